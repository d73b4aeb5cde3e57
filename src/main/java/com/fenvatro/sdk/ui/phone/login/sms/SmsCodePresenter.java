/*
 * Validates input and talks to the HTTP layer for the SMS code screen. getSmsCode checks that the
 * number is non-empty and well formed, requests a code, caches the number and the send time, and
 * then calls requestSmsCodeSuccess on the view. login rejects an empty code, records a tracking
 * event, posts the phone and code to the SMS login endpoint, and on success passes the raw
 * response to FawSdkManager.onLoginResult before detaching. login writes its fields into the
 * params map held by the shared HttpRequestManager instance.
 */
package com.fenvatro.sdk.ui.phone.login.sms;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.SmsLoginRequestCallback;
import com.fenvatro.sdk.EventTrackerHolder;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class SmsCodePresenter extends PBasePresneter<SmsCodeContract.View> implements SmsCodeContract.Presenter {

    public SmsCodePresenter(Activity activity, SmsCodeContract.View view) {
        super(activity, view);
    }

    @Override
    public void getSmsCode(final String phoneNumber) {
        // An empty number and a badly formatted number each get their own toast and return before
        // loading is shown or any request is made.
        if (TextUtils.isEmpty(phoneNumber)) {
            mView.toastMessage("请输入手机号");
            return;
        }
        if (!CheckUtils.checkPhoneFormat(phoneNumber)) {
            mView.toastMessage("请输入正确的手机号");
            return;
        }
        mView.showLoading("正在发送手机验证码...");
        // The phone number is passed as both of the first two arguments, with "send" as the
        // action.
        HttpRequestManager.getInstance().checkMobileSendSms(phoneNumber, phoneNumber, "send", new IApiCallback() {
            @Override
            public void onSuccess(String json) {
                // Caches the last number and the send time, in milliseconds since the epoch, under
                // these keys in the shared-preferences file named here.
                SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "PhoneCodeLoginLastSendCodePhone", phoneNumber);
                SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "PhoneCodeLoginLastSendCodeCountTime", System.currentTimeMillis());
                mView.hideLoading();
                // Loading is hidden before the view is told, and the view then restarts its
                // countdown for this number.
                mView.requestSmsCodeSuccess(phoneNumber);
            }

            @Override
            public void onFailed(String error) {
                mView.toastMessage(error);
            }
        });
    }

    @Override
    public void login(String phoneNumber, String smsCode) {
        // The code is only checked for emptiness; its length and characters are not checked here.
        if (TextUtils.isEmpty(smsCode)) {
            mView.toastMessage("请输入验证码");
            return;
        }
        mView.showLoading("正在验证中...");

        EventTrackerHolder tracker = EventTrackerHolder.INSTANCE;
        if (!tracker.isReady()) {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
        } else {
            tracker.eventTrackManager.trackEventPhoneLogin();
        }

        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String json) {
                // On success, the user sees a toast, loading is hidden, and the raw response JSON
                // goes to FawSdkManager with an empty second argument.
                mView.toastMessage("登录成功");
                mView.hideLoading();
                FawSdkManager.getInstance().onLoginResult(json, "");
                EventTrackerHolder tracker = EventTrackerHolder.INSTANCE;
                if (!tracker.isReady()) {
                    Logger.warn("埋点失败，EventTrackManager 未初始化");
                } else {
                    // Finishes the duration event that the dialog started in initView.
                    tracker.eventTrackManager.trackEventPageFinish("verificationCodePopupTotalDuration");
                }
                onDetached();
            }

            @Override
            public void onFailed(String error) {
                mView.toastMessage(error);
            }
        };
        // The params map lives on the shared manager instance, so it is replaced with a new map
        // from MapFactory before the three fields are added.
        coreManager.params = MapFactory.createMap(coreManager);
        coreManager.params.put("username", phoneNumber);
        coreManager.params.put("mobile", phoneNumber);
        coreManager.params.put("code", smsCode);
        // SmsLoginRequestCallback wraps callback; onSuccess or onFailed is reached through that
        // wrapper.
        coreManager.sendRequest("sdk.user.mobileSmsLogin", coreManager.params, new SmsLoginRequestCallback(callback));
    }
}
