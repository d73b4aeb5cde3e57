/*
 * Gson model for a code, msg and data reply, with msg landing in message; toString places message
 * between quotes as is.
 */
package com.garnelin.request.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Json 请求响应 : code , msg , data
 */
public class JsonResponse {
    public int code;

    @SerializedName("msg")
    public String message;

    public JsonElement data;

    @Override
    public String toString() {
        return "{\"code\":" + code + ",\"msg\":\"" + message + "\",\"data\":" + data + "}";
    }
}
