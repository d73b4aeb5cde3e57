/*
 * Immutable login result. normalChannelLoginResult fills userId from uid and token from sid, or
 * from token when sid is absent; toString prints both fields.
 */
package com.zennerel.sdk.models;

/**
 * 登录结果 : 用户ID与登录凭证
 */
public class MergeUserResult {

    private final String userId;
    private final String token;

    public MergeUserResult(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "MergeUserResult{userId='" + userId + "', token='" + token + "'}";
    }
}
