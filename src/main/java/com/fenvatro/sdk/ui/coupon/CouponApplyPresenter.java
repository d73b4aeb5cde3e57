/*
 * Sends a lottery sign-up request for the current player's role when the coupon dialog's apply
 * button is tapped. applyCoupon reads the account and role data held by the FawSdkManager
 * singleton and builds the request parameters on the shared HttpRequestManager. The result comes
 * back to the view through an IApiCallback wrapped in LotterySignUpRequestCallback. Without both a
 * server id and a role id, no request is made and the view only shows a prompt.
 */
package com.fenvatro.sdk.ui.coupon;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.LotterySignUpRequestCallback;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class CouponApplyPresenter extends PBasePresneter<CouponApplyContract.View>
        implements CouponApplyContract.Presenter {

    public CouponApplyPresenter(Activity context, CouponApplyContract.View mView) {
        super(context, mView);
    }

    @Override
    public void applyCoupon() {
        mView.showLoading("正在报名中...");
        UserAccount account = FawSdkManager.getInstance().userAccount;
        FawUserExtraData extraData = FawSdkManager.getInstance().extraData;
        // A non-empty server id and role id are both required, because the sign-up is sent for one
        // specific role.
        if (extraData != null && extraData.getServerId() != null &&
                !TextUtils.isEmpty(extraData.getServerId()) && extraData.getRoleId() != null &&
                !TextUtils.isEmpty(extraData.getRoleId())) {
            HttpRequestManager sdkCoreManager = HttpRequestManager.getInstance();
            // Success and failure each toast a message and then call onDetached.
            IApiCallback callback = new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    mView.toastMessage("报名成功，开始升级吧!");
                    onDetached();
                }

                @Override
                public void onFailed(String error) {
                    mView.toastMessage(error);
                    onDetached();
                }
            };
            // params is a shared field on the HttpRequestManager singleton, and it is rebuilt before
            // every request. Building it and sending the request must stay together, so another
            // request cannot replace the map in between.
            sdkCoreManager.params = MapFactory.createMap(sdkCoreManager);
            sdkCoreManager.params.put("uid", account.getUid());
            sdkCoreManager.params.put("username", account.getUserName());
            sdkCoreManager.params.put("serverId", extraData.getServerId());
            sdkCoreManager.params.put("roleId", extraData.getRoleId());
            sdkCoreManager.params.put("roleName", extraData.getRoleName());
            sdkCoreManager.params.put("roleLevel", extraData.getRoleLevel());
            // LotterySignUpRequestCallback wraps callback, so the toasts above run once it reports
            // the result.
            sdkCoreManager.sendRequest("sdk.welfare.lotterySignUp", sdkCoreManager.params,
                    new LotterySignUpRequestCallback(callback));
        }
        else {
            mView.toastMessage("请先进入游戏游玩后,再进行报名.");
        }
    }

}
