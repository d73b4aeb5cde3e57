/*
 * Gson model for a reply with code, msg and data; "msg" maps to message, and data keeps any JSON
 * shape.
 */
package com.garnelin.request.models.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Json 请求响应数据模型 : code , msg , data
 */
public class JsonResponseResult {
    public int code;

    @SerializedName("msg")
    public String message;

    public JsonElement data;

    @Override
    public String toString() {
        return "{\"code\":" + code + ",\"msg\":\"" + message + "\",\"data\":" + data + "}";
    }
}
