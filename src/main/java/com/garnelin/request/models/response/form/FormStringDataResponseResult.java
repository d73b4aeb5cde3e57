package com.garnelin.request.models.response.form;

/**
 * data 非 Json Object 的响应
 */
public class FormStringDataResponseResult extends FormResponseResult {
    public String data;
}
