// Stand-in for the Aliyun number auth helper: one-click auth is never available here. The
// environment check and every token request fail with a "not available" code, so the SDK falls
// back to its SMS login. No auth page is shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    // 600008: mobile network not available (one of the codes the callers treat as env not supported)
    private static final String NOT_AVAILABLE = "{\"code\":\"600008\",\"msg\":\"一键登录不可用\"}";

    private static PhoneNumberAuthHelper instance;
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener checkListener;
    private TokenResultListener authListener;

    private PhoneNumberAuthHelper() {
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.checkListener = listener;
        return instance;
    }

    public PhoneNumberAuthHelper setAuthSDKInfo(String secret) {
        return this;
    }

    public void closeAuthPageReturnBack(boolean returnBack) {
    }

    public void userControlAuthPageCancel() {
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void checkEnvAvailable(int type) {
        if (checkListener != null) {
            checkListener.onTokenFailed(NOT_AVAILABLE);
        }
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void getLoginToken(Context context, int timeout) {
        if (authListener != null) {
            authListener.onTokenFailed(NOT_AVAILABLE);
        }
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }
}
