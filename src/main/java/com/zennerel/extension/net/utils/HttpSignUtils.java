/*
 * Builds MD5 request signatures from an app id, a method name, the request parameters and an app
 * key. The map-based method sorts the parameter keys, joins them as key=value pairs, URL-encodes
 * the whole string and then hashes it. The JSON-based method hashes a plain concatenation with no
 * sorting or encoding.
 */
package com.zennerel.extension.net.utils;

import com.zennerel.extension.common.utils.Md5Util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class HttpSignUtils {

    // 规则： md5(urlencode(appId+method+param1=value1&param2=value2+appKey))，参数按键名排序
    // 根据传参生成参数签名
    public static String signRequestParams(String appId, String appKey, String requestMethod, HashMap<String, String> requestParams) {
        // Any exception, such as one from a null map, is logged through Logger, and the method
        // then returns an empty string instead of throwing.
        try {
            // Copying into a JSONObject drops entries whose value is null, because JSONObject.put
            // removes the mapping for a null value, so those keys take no part in the signature.
            JSONObject dataJson = new JSONObject();
            for (String key : requestParams.keySet()) {
                dataJson.put(key, requestParams.get(key));
            }
            List<String> keyList = new ArrayList<>();
            for (Iterator<String> iter = dataJson.keys(); iter.hasNext(); ) {
                String key = iter.next();
                keyList.add(key);
            }

            Object[] array = keyList.toArray();
            // Natural String order compares UTF-16 code units and is case-sensitive, so "Zone"
            // sorts before "amount".
            Arrays.sort(array);
            keyList = new ArrayList<>();
            for (Object obj : array) {
                keyList.add(String.valueOf(obj));
            }

            // With appId "A", method "pay", params {b=2, a=1} and appKey "K", the builder ends as
            // "Apaya=1&b=2K": the separator is empty before the first pair and "&" after it.
            StringBuilder builder = new StringBuilder();
            builder.append(appId);
            builder.append(requestMethod);

            String spiltKey = "";
            for (String key : keyList) {
                builder.append(spiltKey).append(key).append("=").append(dataJson.getString(key));
                spiltKey = "&";
            }
            builder.append(appKey);
            String rawData = builder.toString();
            rawData = new String(rawData.getBytes(), StandardCharsets.UTF_8);
            // Encoding runs after the app key is appended, so "=" and "&" become %3D and %26, and
            // the example above is hashed as "Apaya%3D1%26b%3D2K".
            rawData = URLEncoder.encode(rawData, "UTF8");
            return Md5Util.getMd5String(rawData);
        } catch (Exception exception) {
            Logger.error(exception);
        }
        return "";
    }

    // 规则： md5(method+param+appkey)
    // 根据传参生成参数签名
    public static String signRequestParams(String appKey,String requestMethod, JSONObject requestParams) {
        // The JSON object's own string form sits between method and key, so the result depends on
        // the key order JSONObject serialises, and a null object contributes the text "null".
        String data = requestMethod + requestParams + appKey;
        return Md5Util.getMd5String(data);
    }
}
