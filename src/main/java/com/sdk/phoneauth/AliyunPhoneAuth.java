/*
 * Singleton wrapper around the Alibaba Cloud one-tap phone number auth helper. init must run
 * first: it builds the helper with the app secret, routes the SDK's logs to Logcat and starts an
 * environment check on the main thread that sets envAvailable on success. startAuth then
 * configures the auth page and its listeners and requests a login token. Results reach the
 * PhoneAuthCallback as a token, a sign-in switch or a cancel. Environment-related failure codes
 * also mark the environment unavailable.
 */
package com.sdk.phoneauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PnsLoggerHandler;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.zennerel.extension.common.manager.SimulatorManager;
import com.zennerel.extension.phoneauth.aliyun.AliyunPhoneAuthUIConfig;
import com.zennerel.extension.phoneauth.base.common.AuthSDKConfig;
import com.zennerel.extension.phoneauth.base.interfaces.ActionCallback;
import com.zennerel.extension.phoneauth.base.interfaces.PhoneAuthCallback;

/**
 * 阿里云一键登录SDK
 */
public class AliyunPhoneAuth {
    /**
     * Main-looper handler. The environment check, page dismissal, loading hide, toasts and delayed
     * failure handling are all posted here so they run on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only in init with a non-null config; until then isEnvAvailable returns false and
     * showToast has no context.
     */
    private Context mAppContext;
    /**
     * Activity from the latest startAuth, used for the simulator check in failure handling.
     */
    private Activity mActivity;
    /**
     * Null until init runs with a non-null config. startAuth, dismiss and hideLoginLoading
     * dereference it, so they must be called after such an init.
     */
    private PhoneNumberAuthHelper mAuthHelper;
    /**
     * Replaced on each startAuth, so only the latest caller receives results; each delivery method
     * returns early when it is null.
     */
    private PhoneAuthCallback mAuthCallback;
    private AuthSDKConfig authSDKConfig;
    private AliyunPhoneAuthUIConfig mPhoneAuthUIConfig;
    /**
     * Starts false and is set true by init's environment check. Environment-related failures
     * during startAuth set it false again.
     */
    private boolean envAvailable = false;
    
    private AliyunPhoneAuth() {
    }
    
    /**
     * The holder class creates the instance on first getInstance, and class initialization
     * guarantees it happens once.
     */
    public static AliyunPhoneAuth getInstance() {
        return SingletonHolder.instance;
    }
    
    static class SingletonHolder {
        static AliyunPhoneAuth instance = new AliyunPhoneAuth();
    }
    
    //环境是否可用（模拟器上始终不可用）
    public boolean isEnvAvailable() {
        if (mAppContext == null) {
            return false;
        }
        if (SimulatorManager.getInstance().isSimulator(mAppContext)) {
            return false;
        }
        return envAvailable;
    }
    
    public void setEnvAvailable(boolean available) {
        this.envAvailable = available;
    }
    
    /**
     * 初始化
     */
    public void init(Context context, AuthSDKConfig _authSDKConfig) {
        this.authSDKConfig = _authSDKConfig;
        // A null config leaves the helper and context unset, so isEnvAvailable stays false.
        if (authSDKConfig == null) return;
        //设置 secret
        String secret = authSDKConfig.getAppSecret();
        mAppContext = context.getApplicationContext();
        // This listener only handles the environment check. A failure is logged and leaves
        // envAvailable unchanged. startAuth later installs a separate listener for login tokens.
        mAuthHelper = PhoneNumberAuthHelper.getInstance(mAppContext, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                setEnvAvailable(true);
                log("PhoneAuthAccount#checkEnvSuccess = " + s);
            }
            
            @Override
            public void onTokenFailed(String s) {
                log("PhoneAuthAccount#checkEnvFailed = " + s);
            }
        });
        mAuthHelper.setAuthSDKInfo(secret);
        mAuthHelper.closeAuthPageReturnBack(true);
        mAuthHelper.userControlAuthPageCancel();

        // All six SDK log levels are forwarded unchanged to log.
        mAuthHelper.getReporter().setLoggerHandler(new PnsLoggerHandler() {
            @Override
            public void monitor(String msg) {
                log(msg);
            }
            
            @Override
            public void verbose(String msg) {
                log(msg);
            }
            
            @Override
            public void info(String msg) {
                log(msg);
            }
            
            @Override
            public void debug(String msg) {
                log(msg);
            }
            
            @Override
            public void warning(String msg) {
                log(msg);
            }
            
            @Override
            public void error(String msg) {
                log(msg);
            }
        });
        mAuthHelper.getReporter().setLoggerEnable(true);
        
        // The check runs on the main thread; the flag flips later through the listener above.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAuthHelper.checkEnvAvailable(2);
            }
        });
    }
    
    /**
     * 获取号码认证token
     *
     * @param activity        当前 Activity
     * @param authCallback    认证回调
     */
    public void startAuth(Activity activity, PhoneAuthCallback authCallback) {
        mAuthCallback = authCallback;
        mActivity = activity;
        mAuthHelper.closeAuthPageReturnBack(true);
        mAuthHelper.userControlAuthPageCancel();
        // A fresh UI config is built per call for the given activity, then given the config saved
        // by init.
        mPhoneAuthUIConfig = new AliyunPhoneAuthUIConfig(activity, mAuthHelper);
        mPhoneAuthUIConfig.setAuthSDKConfig(authSDKConfig);
        //设置UI
        mPhoneAuthUIConfig.configAuthPage(new ActionCallback<Integer>() {
            @Override
            public void onComplete(Integer data) {
                onSwitchSignIn(data);
            }
        });
        mAuthHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // 结果中可能包含登录 token，不写入日志
                log("PhoneAuthAccount#showPhoneAuthPageSuccess");
                // Only code "600000" leads to onAuthSuccess; any other parsed code produces no
                // callback here. A parse exception's text is passed to onSignInFailure, which
                // tries to parse it as JSON in turn.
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
        //取消事件
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                log("setUIClickListener # onClick");
                if (TextUtils.equals(code, "700000") || TextUtils.equals(code, "700010") || TextUtils.equals(code, "700011")) {
                    log("一键登录取消");
                }
            }
        });
        //拉起授权页
        mAuthHelper.getLoginToken(activity, 5000);
    }
    
    /**
     * 认证成功
     *
     * @param token token
     */
    private void onAuthSuccess(String token) {
        // The token is delivered with null as the second argument.
        if (mAuthCallback == null) return;
        mAuthCallback.onTokenSuccess(token, null);
    }
    
    /**
     * 登录方式切换
     */
    private void onSwitchSignIn(int type) {
        log("登录方式切换：" + "type = " + type);
        // The switch is logged even without a callback, but the page is dismissed only when a
        // callback exists.
        if (mAuthCallback == null) return;
        mAuthCallback.onSignInSwitch(type);
        dismiss();
    }
    
    /**
     * 用户取消
     */
    private void onAuthCancel() {
        if (mAuthCallback == null) return;
        // Callers see code 257 with this fixed message both for a real cancel and for the
        // environment failures routed here.
        mAuthCallback.onTokenFailure(257, "用户取消登录");
        dismiss();
    }
    
    /**
     * 错误判断
     *
     * @param errorCode 错误码
     * @param message   错误消息
     */
    private void onSignInFailure(int errorCode, String message) {
        log("onSignInFailure = " + message);
        // Parsed before posting so the runnable can capture it. The branch is then chosen on the
        // main thread about 100 ms later.
        final TokenRet tokenRet = TokenRet.fromJson(message);
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // "600015" is also in the checkEnvNotSupported list, so it marks the environment
                // unavailable and cancels whether or not the device is a simulator. For example,
                // message {"code":"600008"} reaches the checkEnvNotSupported branch: envAvailable
                // becomes false, the callback gets 257, and the page is dismissed.
                if (tokenRet == null) {
                    //无法解析返回结果
                    hideLoginLoading();
                } else if (TextUtils.equals(tokenRet.getCode(), "700000")) {
                    //用户取消登录
                    onAuthCancel();
                } else if (TextUtils.equals(tokenRet.getCode(), "600015") && SimulatorManager.getInstance().isSimulator(mActivity)) {
                    //在模拟器上返回 600015 时标记环境不可用
                    setEnvAvailable(false);
                    //用户取消登录
                    onAuthCancel();
                } else if (checkEnvNotSupported(tokenRet.getCode())) {
                    //环境不支持时标记环境不可用
                    setEnvAvailable(false);
                    //用户取消登录
                    onAuthCancel();
                } else {
                    //其他情况隐藏按钮的 Loading.
                    hideLoginLoading();
                }
            }
        }, 100);
    }
    
    /**
     * 验证环境是否支持
     */
    private boolean checkEnvNotSupported(String resultCode) {
        // True only for the listed codes; a null code compares unequal to each of them and yields
        // false.
        return TextUtils.equals(resultCode, "600002") || TextUtils.equals(resultCode, "600004") || TextUtils.equals(resultCode, "600005")
                || TextUtils.equals(resultCode, "600006") || TextUtils.equals(resultCode, "600007") || TextUtils.equals(resultCode, "600008")
                || TextUtils.equals(resultCode, "600009") || TextUtils.equals(resultCode, "600010") || TextUtils.equals(resultCode, "600011")
                || TextUtils.equals(resultCode, "600012") || TextUtils.equals(resultCode, "600013") || TextUtils.equals(resultCode, "600014")
                || TextUtils.equals(resultCode, "600015") || TextUtils.equals(resultCode, "600017") || TextUtils.equals(resultCode, "600018")
                || TextUtils.equals(resultCode, "600021") || TextUtils.equals(resultCode, "600025") || TextUtils.equals(resultCode, "600026")
                || TextUtils.equals(resultCode, "600031") || TextUtils.equals(resultCode, "600032") || TextUtils.equals(resultCode, "600033")
                || TextUtils.equals(resultCode, "600034") || TextUtils.equals(resultCode, "600035") || TextUtils.equals(resultCode, "600036")
                || TextUtils.equals(resultCode, "300001");
    }
    
    /**
     * Both listeners are cleared before quitLoginPage, so results arriving after dismissal no
     * longer reach this instance's handlers.
     */
    public void dismiss() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                //移除授权页监听并退出授权页
                mAuthHelper.setUIClickListener(null);
                mAuthHelper.setAuthListener(null);
                mAuthHelper.quitLoginPage();
            }
        });
    }
    
    /**
     * 隐藏登录的 Loading。
     */
    public void hideLoginLoading() {
        // Posting lets this be called from any thread.
        mMainHandler.post(() -> {
            mAuthHelper.hideLoginLoading();
        });
    }
    
    /**
     * log
     *
     * @param msg msg
     */
    private void log(String msg) {
        // Every message, including routine SDK output, is written at error level under this tag.
        Log.e("AliyunPhoneAuth", msg);
    }
    
    private void showToast(String msg) {
        // Posting lets any thread show the toast; it relies on the application context set by
        // init.
        mMainHandler.post(() -> Toast.makeText(mAppContext, msg, Toast.LENGTH_SHORT).show());
    }
}
