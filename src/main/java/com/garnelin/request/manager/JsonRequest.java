/*
 * Sends JSON POST requests through one shared instance and reports the outcome to an
 * IHttpCallback. request first checks that a request can be sent. It then sorts the top-level keys
 * of the JSONObject parameters, wraps them as a UTF-8 JSON body and posts them through
 * RequestService with the given headers. The reply arrives as a JsonResponseResult on the Android
 * main thread. Code 1 maps to onSuccess, and any other code or a stream error maps to onFailed.
 * The OkHttp builder adds a JSON content-type interceptor, a JSON status interceptor and a logging
 * installer on top of the default builder.
 */
package com.garnelin.request.manager;

import com.garnelin.request.ContentTypeInterceptor;
import com.garnelin.request.JsonStatusInterceptor;
import com.garnelin.request.LoggingInterceptorInstaller;
import com.garnelin.request.NetworkLogger;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.models.HttpCode;
import com.garnelin.request.models.response.JsonResponseResult;
import com.garnelin.request.models.service.RequestService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class JsonRequest extends BaseRequest {
    /**
     * Private, so the only instance comes from getInstance.
     */
    private JsonRequest() {
        super();
    }

    @Override
    protected OkHttpClient.Builder initBuildClient() {
        // Starts from the default builder and adds the JSON-specific interceptors on top of it.
        OkHttpClient.Builder builder = initDefaultBuilder();
        // OkHttp calls application interceptors in the order they are added, so the content-type
        // interceptor runs before the status interceptor on the way out.
        builder.addInterceptor(new ContentTypeInterceptor("application/json;charset=utf-8"));
        builder.addInterceptor(new JsonStatusInterceptor(mContext));
        // The installer is built with the builder and not stored, so whatever it does to the
        // client happens when it is constructed.
        new LoggingInterceptorInstaller(mContext, builder);

        return builder;
    }

    public void request(String url, JSONObject params, HashMap<String, String> header, final IHttpCallback callback) {
        // A non-null result is the reason the request cannot be sent. It goes to onFailed as the
        // message and no network call is made.
        String check = beforeRequestCheck();
        if (check != null) {
            callback.onFailed(HttpCode.REQUEST_FAILED, check);
            return;
        }

        // Sorting gives the body a fixed key order. For example, {"b":1,"a":2,"C":3} is rebuilt in
        // the order C, a, b, because String comparison puts uppercase before lowercase.
        JSONObject sortedParams = sortJSONObject(params);
        RequestBody requestBody;
        // The flag picks between the static RequestBody.create(MediaType, String) and the Kotlin
        // companion create(String, MediaType). Both build a body from the same text and media
        // type.
        if (isFitLowerVersion) {
            requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), sortedParams.toString());
        } else {
            requestBody = RequestBody.Companion.create(sortedParams.toString(), MediaType.Companion.parse("application/json;charset=utf-8"));
        }

        // The service proxy is created on every call. The url argument is used as the request
        // address through @Url.
        RequestService restService = mRetrofit.create(RequestService.class);
        // The last observeOn decides where the observer runs, so handleResult and every callback
        // method run on the Android main thread.
        restService.json(url, requestBody, header)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonResponseResult>() {
                    // Maps the server's business code onto the callback, and only code 1 is
                    // success. data is turned into text with String.valueOf, so a null data field
                    // arrives as the string "null".
                    private void handleResult(JsonResponseResult jsonResponse) {
                        //  Json 请求的  code : 1 表示正确 , 其他表示错误 .
                        if (jsonResponse.code == 1) {
                            callback.onSuccess(HttpCode.REQUEST_SUCCESS, jsonResponse.message, String.valueOf(jsonResponse.data));
                        } else {
                            callback.onFailed(HttpCode.REQUEST_FAILED, jsonResponse.message);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonResponseResult jsonResponseResult) {
                        handleResult(jsonResponseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers transport failures and body conversion errors. The localized
                        // message can be null and is passed on unchanged.
                        NetworkLogger.logWarn("Json Request --> onError , " + e.getLocalizedMessage());
                        callback.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 排序请求参数
     *
     * @param data 原始参数列表
     * @return 修改排序后的参数列表
     */
    public JSONObject sortJSONObject(JSONObject data) {
        // Any exception while reading or copying entries is logged and the original object is
        // returned, so a failure only loses the ordering.
        try {
            // 从jsonObject中获取所有的key
            Iterator<String> keys = data.keys();
            // 创建一个列表来保存JSONObject中的键值对,<键,值>
            List<Map.Entry<String, Object>> list = new ArrayList<>();

            // 收集键值对到列表中
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = data.get(key);
                // 使用AbstractMap.SimpleEntry存储键值对
                list.add(new AbstractMap.SimpleEntry<>(key, value));
            }

            // 按键排序
            Collections.sort(list, Comparator.comparing(Map.Entry::getKey));

            // 创建一个新的JSONObject来保存排序后的结果
            JSONObject result = new JSONObject();

            // 将排序后的键值对放入新的JSONObject中
            for (Map.Entry<String, Object> entry : list) {
                // Entries go into a new object in sorted order. Only the top level is reordered,
                // and nested objects are put back as the same values with their own key order.
                result.put(entry.getKey(), entry.getValue());
            }
            return result;
        } catch (Exception e) {
            NetworkLogger.logException(e);
            return data;
        }
    }

    //  region 单例

    private static volatile JsonRequest instance;

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance, and the lock ensures only one instance is created.
     */
    public static JsonRequest getInstance() {
        if (null == instance) {
            synchronized (JsonRequest.class) {
                if (null == instance) {
                    instance = new JsonRequest();
                }
            }
        }
        return instance;
    }

    //  endregion
}
