/*
 * Validates the phone and code typed into ForgetPassDialog and talks to the server. getSmsCode
 * sends a recovery SMS and records the send time in the Base5aw preferences. initData uses that
 * time to resume the two-minute resend countdown. smsCodeCheck verifies the code and, on success,
 * opens the reset-password screen with the returned account and token.
 */
package com.fenvatro.sdk.ui.pass.forget;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.ApiRequestCallbackRelay;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.ui.pass.reset.ResetPassConfig;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class ForgetPassPresenter extends PBasePresneter<ForgetPassContract.View> implements ForgetPassContract.Presenter {
    public ForgetPassPresenter(Activity activity, ForgetPassContract.View dialog) {
        super(activity, dialog);
    }

    @Override
    public void initData() {
        // 检测是否配置显示其他找回方式
        if (FawSdkManager.getInstance().sdkConfig.isShowOtherWayFindPass()) {
            mView.showOtherWayFindPass();
        }

        // 检测上一次发送时间
        Long lastSendTime = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", "ForgetPassLastSendCodeCountTime", 0L);
        long nowTime = System.currentTimeMillis();
        Logger.debug("Now Time : " + nowTime + " , lastSendCodeCountTime : " + lastSendTime);
        if (lastSendTime != 0) {
            // Seconds left in the two-minute window, minus one, truncated by integer division.
            // Sent 30 s ago gives (120000 - 30000) / 1000 - 1 = 89.
            long remainTimeLong = ((lastSendTime + 2 * 60 * 1000) - nowTime) / 1000 - 1;
            Logger.debug("Remain Time : " + remainTimeLong);
            // Once the window has passed the result is zero or negative, and the button stays
            // enabled.
            if (remainTimeLong > 0) {
                // 开始倒计时
                mView.startCountTime(remainTimeLong);
            }
        }
    }

    @Override
    public void getSmsCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
            return;
        }
        // The format is checked only after emptiness, so an empty field gets its own message.
        if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
            return;
        }
        mView.showLoading("正在发送手机验证码...");
        // On failure only the server message is toasted and no countdown starts.
        HttpRequestManager.getInstance().checkMobileSendSms(null, phone, "find", new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                //保存本次发送时间
                SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "ForgetPassLastSendCodeCountTime", System.currentTimeMillis());
                // The timestamp is saved before the view starts its countdown, so reopening the
                // dialog can resume it.
                mView.requestSmsCodeSuccess();
            }

            @Override
            public void onFailed(String msg) {
                mView.toastMessage(msg);
            }
        });
    }

    @Override
    public void smsCodeCheck(String phone, String smsCode) {
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            mView.toastMessage("请输入验证码");
            return;
        }
        mView.showLoading("正在校验短信验证码...");
        HttpRequestManager sdkCoreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {

            @Override
            public void onSuccess(String data) {
                // Loading is hidden before parsing, since the reset screen takes over on success.
                mView.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws when account or token is missing, which lands in the catch.
                    // The phone typed here is carried to the reset screen.
                    ResetPassConfig resetPassConfig = new ResetPassConfig(jsonObject.getString("account"), jsonObject.getString("token"), phone);
                    UiManager.getInstance().showResetPass(resetPassConfig);
                } catch (Exception e) {
                    Logger.error(e);
                }
                // The presenter detaches whether or not parsing succeeded.
                onDetached();
            }

            @Override
            public void onFailed(String msg) {
                // A failure only toasts, leaving the dialog open so the code can be re-entered.
                mView.toastMessage(msg);
            }
        };
        (sdkCoreManager.params = MapFactory.createMap(sdkCoreManager)).put("mobile", phone);
        sdkCoreManager.params.put("code", smsCode);
        sdkCoreManager.params.put("event", "resetPwd");
        // sid is added only when the SDK holds a user account.
        if (FawSdkManager.getInstance().userAccount != null) {
            sdkCoreManager.params.put("sid", FawSdkManager.getInstance().userAccount.getSid());
        }
        // Responses reach the IApiCallback above through ApiRequestCallbackRelay.
        sdkCoreManager.sendRequest("sdk.user.checkSmsMatchMobile", sdkCoreManager.params, new ApiRequestCallbackRelay(callback));
    }

}
