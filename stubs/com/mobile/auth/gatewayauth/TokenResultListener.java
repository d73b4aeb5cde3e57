// Stand-in for the Aliyun number auth token listener (results are TokenRet JSON strings).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
