/*
 * Gson model adding free-form data to the inherited state and status; toString prints all three
 * unquoted as JSON-like text.
 */
package com.garnelin.request.response;

import com.garnelin.request.models.response.form.FormResponseResult;
import com.google.gson.JsonElement;

/**
 * 表单请求响应 : state(code, msg) , status , data
 */
public class FormResponse extends FormResponseResult {
    public JsonElement data;

    @Override
    public String toString() {
        return "{\"state\":" + state + ",\"status\":" + status + ",\"data\":" + data + "}";
    }
}
