/*
 * Sends the Alipay binding request for the dialog and reacts to the result. binding shows a
 * loading message, builds fresh params on the shared HttpRequestManager, adds the username and the
 * entered account, and sends them to the bindZfb method with the callback wrapped in
 * AlipayBindingRequestCallback. On failure only the error text is toasted. On success it toasts,
 * detaches, and posts a ChannelEvent with REFRESH_USER_ALIPAY_DATA.
 */
package com.fenvatro.sdk.ui.alipay.binding;

import android.app.Activity;

import com.fenvatro.sdk.AlipayBindingRequestCallback;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class AliPayBindingPresenter extends PBasePresneter<AliPayBindingContract.View> implements AliPayBindingContract.Presenter {
    public AliPayBindingPresenter(Activity mActivity, AliPayBindingContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void binding(String account) {
        mView.showLoading("正在绑定");
        HttpRequestManager sdkCoreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onFailed(String errorMessage) {
                // Unlike onSuccess, this path does not call onDetached, so the dialog is left in
                // place with the error shown.
                mView.toastMessage(errorMessage);
            }

            @Override
            public void onSuccess(String resultData) {
                mView.toastMessage("绑定成功");

                // onDetached runs before the refresh event is posted.
                onDetached();
                postMessage(new ChannelEvent(ChannelCode.REFRESH_USER_ALIPAY_DATA));
            }
        };
        // The params live on the shared HttpRequestManager and are rebuilt here before the username
        // and account are added.
        sdkCoreManager.params = MapFactory.createMap(sdkCoreManager);
        // The username comes from FawSdkManager's userAccount, not from the dialog's locked name
        // field.
        sdkCoreManager.params.put("username", FawSdkManager.getInstance().userAccount.getUserName());
        sdkCoreManager.params.put("zfbAccount", account);
        sdkCoreManager.sendRequest("sdk.activity.bindZfb", sdkCoreManager.params, new AlipayBindingRequestCallback(callback));
    }
}
