package com.garnelin.request.models.response.form;

import com.google.gson.JsonObject;

/**
 * data 为 Json Object 的响应
 */
public class FormJsonDataResponseResult extends FormResponseResult {
    public JsonObject data;
}
