/*
 * Gson model of a form-request response, with a nested state holding code and msg, and a numeric
 * status. parse inspects the raw JSON and deserializes it into one of two subclasses, chosen by
 * whether the data field is a JSON object.
 */
package com.garnelin.request.models.response.form;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * 请求响应数据模型
 *
 */
public class FormResponseResult {

    /**
     * state处理结果
     * <p>
     * code : 结果码
     * msg : 提示信息
     */
    public State state;

    public int status;


    /**
     * Uses only its argument, not this instance. Malformed JSON makes the parser throw, and valid
     * JSON that is not an object, such as [1,2], returns null. For example,
     * {"state":{"code":1},"data":{"id":3}} yields FormJsonDataResponseResult, while "data":"ok" or
     * a missing data field yields FormStringDataResponseResult.
     */
    public FormResponseResult parse(String jsonString){
        FormResponseResult formResponse = null;
        // serializeNulls and disableHtmlEscaping affect only toJson output, so the fromJson calls
        // below read the input the same way with or without them.
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .create();
        JsonElement jsonElement = new JsonParser().parse(jsonString);
        if (jsonElement.isJsonObject()) {
            if (jsonElement.getAsJsonObject().has("data") && jsonElement.getAsJsonObject().get("data").isJsonObject()) {
                //  [HTTP] data 数据格式是 Json Object
                formResponse = gson.fromJson(jsonString, FormJsonDataResponseResult.class);
            } else {
                //  [HTTP] data 数据格式非 Json Object
                formResponse = gson.fromJson(jsonString, FormStringDataResponseResult.class);
            }
        }
        return formResponse;
    }

    /**
     * 响应的状态码
     */
    public static class State {
        public int code;
        @SerializedName("msg")  //  可以把jsonStr里的字段 ,解析到该字段里.
        public String message;

        @Override
        public String toString() {
            return "{\"code\":" + code + ",\"message\":\"" + message + "\"}";
        }
    }

    @Override
    public String toString() {
        return "{\"state\":" + state + ",\"status\":\"" + status + "\"}";
    }
}
