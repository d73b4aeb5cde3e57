/*
 * Fetches the binding code for the current login account's user name through ApiManager and passes
 * it to the view. A successful response is parsed as a JSON object, and its "code" string goes to
 * setWeChatBindingCode. A parse error, a missing key or an API failure is shown to the user as a
 * toast carrying the error message instead.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.binding;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import org.json.JSONObject;

public class WeChatBindingPresenter extends PBasePresneter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {
    public WeChatBindingPresenter(Activity mActivity, WeChatBindingContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void getWeChatBindingCode() {
        // getCurrentLoginAccount must return an account here, because the user name is read before
        // the request starts.
        ApiManager.getInstance().getWeChatBindCode(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    Logger.debug("Code : " + code);
                    mView.setWeChatBindingCode(code);
                } catch (Exception e) {
                    mView.toastMessage(e.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.toastMessage(msg);
            }
        });
    }
}
