/*
 * Wraps the gateway PhoneNumberAuthHelper in a lazily created singleton for one-tap phone-number
 * sign-in. init must run first: it keeps the application context, registers the secret and queues
 * an environment check whose success sets envAvailable. startAuth then stores the activity and
 * callback, configures the auth page, installs token and click listeners and requests a login
 * token. Results reach PhoneAuthCallback as a token, a sign-in switch or a cancellation. Helper
 * calls that touch the auth page are posted to the main looper.
 */
package com.zennerel.extension.phoneauth.aliyun;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zennerel.extension.common.manager.SimulatorManager;
import com.zennerel.extension.phoneauth.base.common.AuthSDKConfig;
import com.zennerel.extension.phoneauth.base.interfaces.ActionCallback;
import com.zennerel.extension.phoneauth.base.interfaces.PhoneAuthCallback;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class AliyunPhoneAuth {
    static class SingletonHolder {
        static AliyunPhoneAuth instance = new AliyunPhoneAuth();
    }

    public static AliyunPhoneAuth getInstance() {
        return SingletonHolder.instance;
    }

    private Context mAppContext;
    private PhoneNumberAuthHelper mAuthHelper;
    private PhoneAuthCallback mAuthCallback;
    private Activity mActivity;
    private AuthSDKConfig authSDKConfig;
    private AliyunPhoneAuthUIConfig mPhoneAuthUIConfig;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private AliyunPhoneAuth() {
    }


    /**
     * Only the environment check in init sets this to true; some failures in onSignInFailure set
     * it back to false.
     */
    private boolean envAvailable = false;

    /**
     * Returns false before init or on an emulator, whatever envAvailable holds, so callers can
     * check it before startAuth.
     */
    public boolean isEnvAvailable() {

        if (mAppContext == null) {   //防止未初始化导致的奔溃
            return false;
        }

        // 模拟器场景认为环境不可用
        boolean emulator = SimulatorManager.getInstance().isSimulator(mAppContext);
        if(emulator){
            return false;
        }

        return envAvailable;
    }

    public void setEnvAvailable(boolean envAvailable) {
        this.envAvailable = envAvailable;
    }

    public void init(Context context, AuthSDKConfig config) {
        authSDKConfig = config;
        // A null config returns before mAppContext is set, which keeps isEnvAvailable returning
        // false.
        if (authSDKConfig == null) {
            return;
        }

        String appSecret = config.getAppSecret();

        // The application context is kept instead of the one passed in, so the long-lived
        // singleton does not hold an activity.
        mAppContext = context.getApplicationContext();
        mAuthHelper = PhoneNumberAuthHelper.getInstance(mAppContext, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                setEnvAvailable(true);
                log("PhoneAuthAccount#checkEnvSuccess = " + s);
            }

            @Override
            public void onTokenFailed(String s) {
                // A failed check leaves envAvailable unchanged.
                log("PhoneAuthAccount#checkEnvFailed = " + s);
            }
        });
        mAuthHelper.setAuthSDKInfo(appSecret);
        mAuthHelper.closeAuthPageReturnBack(true);
        mAuthHelper.userControlAuthPageCancel();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // login token auth type
                mAuthHelper.checkEnvAvailable(2);
            }
        });
    }

    public void startAuth(Activity activity, PhoneAuthCallback authCallback) {
        mAuthCallback = authCallback;
        mActivity = activity;
        mAuthHelper.closeAuthPageReturnBack(true);
        mAuthHelper.userControlAuthPageCancel();
        // A fresh UI config is built on each call with the current activity; a switch picked on
        // the page goes to onSwitchSignIn, which notifies the caller and dismisses the page.
        mPhoneAuthUIConfig = new AliyunPhoneAuthUIConfig(activity, mAuthHelper);
        mPhoneAuthUIConfig.setAuthSDKConfig(authSDKConfig);
        mPhoneAuthUIConfig.configAuthPage(new ActionCallback<Integer>() {
            @Override
            public void onComplete(Integer value) {
                onSwitchSignIn(value);
            }
        });
        // Sign-in token results are routed here: only code 600000 leads to onAuthSuccess, a parse
        // exception goes to onSignInFailure, and other success codes are only logged.
        mAuthHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                log("PhoneAuthAccount#showPhoneAuthPageSuccess = " + s);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if (TextUtils.equals("600000", tokenRet.getCode())) {
                        String token = tokenRet.getToken();
                        onAuthSuccess(token);
                    }
                } catch (Exception e) {
                    onSignInFailure(-1, e.toString());
                }
            }

            @Override
            public void onTokenFailed(String s) {
                log("PhoneAuthAccount#showPhoneAuthPageFailure = " + s);
                onSignInFailure(-1, s);
            }
        });
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String s, Context context, String s1) {
                log("setUIClickListener # onClick");
                // These three codes only produce a log line; the cancellation callback comes from
                // onSignInFailure instead.
                if (TextUtils.equals(s, "700000") || TextUtils.equals(s, "700010") || TextUtils.equals(s, "700011")) {
                    log("一键登录取消");
                }
            }
        });
        mAuthHelper.getLoginToken(activity, 5000);
    }

    private void onAuthSuccess(String token) {
        // Each callback helper returns silently when startAuth was given no callback.
        if (mAuthCallback == null) {
            return;
        }
        mAuthCallback.onTokenSuccess(token, null);
    }

    private void onSwitchSignIn(int operatorType) {
        log("登录方式切换：type = " + operatorType);
        if (mAuthCallback == null) {
            return;
        }
        mAuthCallback.onSignInSwitch(operatorType);
        // The page is quit only after the caller has been notified.
        dismiss();
    }

    private void onAuthCancel() {
        if (mAuthCallback == null) {
            return;
        }
        // The same 257 code and message end the cancel, emulator and unsupported-environment paths
        // in onSignInFailure.
        mAuthCallback.onTokenFailure(257, "用户取消登录");
        dismiss();
    }

    private void onSignInFailure(int code, String msg) {
        log("onSignInFailure = " + msg);
        final TokenRet tokenRet = TokenRet.fromJson(msg);
        // The decision runs on the main thread 100 ms later; a null parse hides the loading
        // indicator, and so do unlisted codes, which leave the page open.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tokenRet == null) {
                    hideLoginLoading();
                    return;
                }

                if (TextUtils.equals(tokenRet.getCode(), "700000")) { // 用户取消登录事件
                    onAuthCancel();
                } else if (TextUtils.equals(tokenRet.getCode(), "600015")
                        && SimulatorManager.getInstance().isSimulator(mActivity)) { //模拟器请求
                    // Marking the environment unavailable makes isEnvAvailable return false until
                    // the check in init succeeds again.
                    setEnvAvailable(false);
                    onAuthCancel();
                } else if (checkEnvNotSupported(tokenRet.getCode())) {
                    setEnvAvailable(false);
                    onAuthCancel();
                } else {
                    hideLoginLoading();

                }
            }
        }, 100L);
    }

    /**
     * 判断当前环境阿里云是否不支持
     */
    private boolean checkEnvNotSupported(String returnCode) {
        // Plain string equality, so a null code matches none of these and counts as supported.
        return TextUtils.equals(returnCode, "600002")
                || TextUtils.equals(returnCode, "600004")
                || TextUtils.equals(returnCode, "600005")
                || TextUtils.equals(returnCode, "600006")
                || TextUtils.equals(returnCode, "600007")
                || TextUtils.equals(returnCode, "600008")
                || TextUtils.equals(returnCode, "600009")
                || TextUtils.equals(returnCode, "600010")
                || TextUtils.equals(returnCode, "600011")
                || TextUtils.equals(returnCode, "600012")
                || TextUtils.equals(returnCode, "600013")
                || TextUtils.equals(returnCode, "600014")
                || TextUtils.equals(returnCode, "600015") //模拟器
                ;
    }

    private void showToast(String msg) {
        // Posted to the main looper, so the toast can be requested from any thread.
        mMainHandler.post(() -> Toast.makeText(mAppContext, msg, Toast.LENGTH_SHORT).show());
    }

    private void log(String msg) {
        // Logs at error level under a fixed tag, whatever the message's severity.
        Log.e("AliyunPhoneAuth", msg);
    }

    public void dismiss() {
        // Both listeners are removed and the login page quit on the main thread; the next
        // startAuth installs new listeners.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAuthHelper.setUIClickListener(null);
                mAuthHelper.setAuthListener(null);
                mAuthHelper.quitLoginPage();
            }
        });
    }

    public void hideLoginLoading() {
        mMainHandler.post(() -> {
            mAuthHelper.hideLoginLoading();
        });
    }
}
