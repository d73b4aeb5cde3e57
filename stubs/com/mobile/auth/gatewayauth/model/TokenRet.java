// Stand-in for the Aliyun number auth token result, parsed from its JSON string.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONObject;

public class TokenRet {

    /**
     * Only code and token are kept; the real TokenRet also has msg.
     */
    private String code;
    private String token;

    public static TokenRet fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = object.optString("code", null);
            ret.token = object.optString("token", null);
            return ret;
        } catch (Exception e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
