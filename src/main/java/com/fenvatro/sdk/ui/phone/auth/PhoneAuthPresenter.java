/*
 * Drives one-key phone login from start to server result. showPhoneAuthLogin first checks whether
 * the AliyunPhoneAuth environment is available. If it is, it starts the auth page with
 * authCallback; if not, it falls back to the phone login screen. A token from the callback goes to
 * loginByToken, which sends carrier and token to sdk.user.mobileOneKeyLogin and reports success to
 * FawSdkManager.onLoginResult. Each branch that leaves this flow asks UiManager for the next
 * screen and then calls onDetached.
 */
package com.fenvatro.sdk.ui.phone.auth;

import android.app.Activity;

import com.fenvatro.sdk.OneKeyLoginRequestCallback;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.EventTrackerHolder;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.sdk.phoneauth.AliyunPhoneAuth;
import com.zennerel.extension.phoneauth.base.interfaces.PhoneAuthCallback;

public class PhoneAuthPresenter extends PBasePresneter<PhoneAuthContract.View> implements PhoneAuthContract.Presenter {

    /**
     * 阿里云一键登录回调
     */
    public final PhoneAuthCallback authCallback = new PhoneAuthCallback() {
        @Override
        public void onAuthCancel() {
            //一键登录取消回调
            Logger.debug("onAuthCancel");
        }

        @Override
        public void onServiceNotAvailable() {
            //该设备不支持一键登录
            Logger.debug("onServiceNotAvailable");
            UiManager.getInstance().showPhoneLogin(false);
            onDetached();
        }

        @Override
        public void onSignInSwitch(int type) {
            //用户点击一键登录界面其他登录方式
            //0：显示手机验证码登录 / 1：显示账号密码登录
            Logger.debug("onSignInSwitch --> type : " + type);
            // Only 0 and 1 are handled; any other type, say 2, is just logged and the presenter
            // stays attached.
            if (type == 0) {
                //手机验证码登录
                UiManager.getInstance().showPhoneLogin(true);
                onDetached();
            } else if (type == 1) {
                //账号密码登录
                UiManager.getInstance().showAccountLogin();
                onDetached();
            }
        }

        @Override
        public void onTokenFailure(int code, String msg) {
            //获取Token失败
            Logger.debug("onTokenFailure --> code : " + code + " , msg : " + msg);
            // The SDK's failure message is shown before falling back to the phone login screen
            // with false.
            mView.toastMessage(msg);
            UiManager.getInstance().showPhoneLogin(false);
            onDetached();
        }

        @Override
        public void onTokenSuccess(String token, String carrier) {
            //获取Token成功
            Logger.debug("onTokenSuccess --> token : " + token + " , carrier : " + carrier);
            // Detaching is left to the server callbacks in loginByToken.
            loginByToken(token, carrier);
        }
    };

    public PhoneAuthPresenter(Activity activity, PhoneAuthContract.View view) {
        super(activity, view);
    }

    @Override
    public void showPhoneAuthLogin() {
        // When this check fails, startAuth is never called and the user goes straight to the phone
        // login screen.
        if (AliyunPhoneAuth.getInstance().isEnvAvailable()) {
            EventTrackerHolder eventTrackerHolder = EventTrackerHolder.INSTANCE;
            // Tracking is optional: if the holder is not ready, only a warning is logged and the
            // auth page still opens.
            if (!eventTrackerHolder.isReady()) {
                Logger.warn("埋点失败，EventTrackManager 未初始化");
            } else {
                eventTrackerHolder.eventTrackManager.trackEventOpenAliyunPhoneAuthPage();
            }
            AliyunPhoneAuth.getInstance().startAuth(mActivity, authCallback);
        } else {
            UiManager.getInstance().showPhoneLogin(false);
            onDetached();
        }
    }

    /**
     * Token登录服务器
     *
     * @param token   token
     * @param carrier 运营商
     */
    public final void loginByToken(String token, String carrier) {
        mView.showLoading("正在请求登录...");
        EventTrackerHolder eventTrackerHolder = EventTrackerHolder.INSTANCE;
        if (!eventTrackerHolder.isReady()) {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
        } else {
            eventTrackerHolder.eventTrackManager.trackEventAliyunLogin();
        }
        HttpRequestManager sdkCoreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onFailed(String msg) {
                mView.toastMessage(msg);
                UiManager.getInstance().showPhoneLogin(false);
                onDetached();
            }

            @Override
            public void onSuccess(String data) {
                // Server data goes to onLoginResult with an empty second argument, and only then
                // does the presenter detach.
                mView.toastMessage("登录成功");
                //通知回调
                FawSdkManager.getInstance().onLoginResult(data, "");
                onDetached();
            }
        };
        (sdkCoreManager.params = MapFactory.createMap(sdkCoreManager)).put("carrier", carrier);
        sdkCoreManager.params.put("token", token);
        sdkCoreManager.sendRequest("sdk.user.mobileOneKeyLogin", sdkCoreManager.params, new OneKeyLoginRequestCallback(callback));
    }
}
