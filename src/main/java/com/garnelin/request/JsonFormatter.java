/*
 * Pretty-prints JSON with Gson, leaving HTML characters such as < and & unescaped; input Gson
 * cannot parse, including null, is returned as given.
 */
package com.garnelin.request;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Json 格式化 ( 缩进显示 ) , 无法解析时返回原文
 */
public class JsonFormatter {
    public static String format(String json) {
        try {
            return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
                    .toJson(JsonParser.parseString(json));
        } catch (Exception e) {
            return json;
        }
    }
}
