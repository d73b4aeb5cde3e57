/*
 * Singleton that posts a JSON string to a path and reports the result to an IRequestCallback. init
 * builds a static client and Retrofit once. The client carries a JSON content-type interceptor and
 * a JsonResponseInterceptor, and the body comes from createBody, so it follows the same
 * compatibility flag. The response is handled on the computation scheduler, and the result or
 * error is posted to the callback on the main thread.
 */
package com.garnelin.request.request;

import android.content.Context;

import com.garnelin.request.ContentTypeInterceptor;
import com.garnelin.request.JsonResponseInterceptor;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.models.service.ApiService;
import com.garnelin.request.response.JsonResponse;
import com.garnelin.request.utils.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 使用Json Path (application/json; charset=UTF-8)请求
 */
public class JsonPathRequest extends BaseRequest {

    public static volatile JsonPathRequest instance;

    /**
     * OkHttpClient 请求 ( 所有的请求使用相同Client )
     */
    public static volatile OkHttpClient client;

    /**
     * Retrofit请求构造器 ( 所有的请求使用相同构造器 )
     */
    public static volatile Retrofit retrofit;

    /**
     * Double-checked creation: an unlocked volatile read first, then a second read under the class
     * lock.
     */
    public static JsonPathRequest getInstance() {
        if (instance == null) {
            synchronized (JsonPathRequest.class) {
                if (instance == null) {
                    instance = new JsonPathRequest();
                }
            }
        }
        return instance;
    }

    //  region 初始化

    @Override
    public void init(Context context, String baseUrl) {
        // super.init must come first. It sets fitLowerVersion, which getInterceptors passes to
        // JsonResponseInterceptor when createClient runs.
        super.init(context, baseUrl);

        //  初始化OkHttpClient
        if (null == client) {
            synchronized (JsonPathRequest.class) {
                if (null == client) {
                    client = createClient(context);
                }
            }
        }

        //  初始化retrofit
        if (null == retrofit) {
            synchronized (JsonPathRequest.class) {
                if (null == retrofit) {
                    // Created once. The baseUrl given to later init calls is ignored while this
                    // Retrofit exists.
                    retrofit = new retrofit2.Retrofit.Builder()
                            .baseUrl(baseUrl)
                            //  使用自定义Client
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                            .build();
                }
            }
        }
    }

    //  endregion

    //  region 请求关键类方法

    @Override
    public final List getInterceptors() {
        // With the JSON content-type interceptor in the list, createClient adds no
        // ContextHeaderInterceptor. On an exception the empty list leaves only the logging and
        // context-header interceptors.
        try {
            List interceptors = new ArrayList();
            //  添加Body内容拦截器 ,  Json类型
            interceptors.add(new ContentTypeInterceptor("application/json;charset=utf-8"));
            //  添加格式化拦截器
            interceptors.add(new JsonResponseInterceptor(fitLowerVersion));
            return interceptors;
        } catch (Exception e) {
            Logger.error(e);
        }
        return Collections.emptyList();
    }

    //  endregion

    /**
     * 请求方法
     *
     * @param path   请求的path
     * @param params 请求参数
     */
    public void request(String path, String params, Map<String, String> headers, IRequestCallback callback) {
        Logger.debug("Json Request path : " + path + " , Params : " + params + " , Header : " + headers);
        try {
            // createBody wraps params with the media type chosen from the API level and the flag
            // before the call is made. A null retrofit, before init, ends in the catch below.
            retrofit.create(ApiService.class)
                    //  请求入口
                    .requestJsonPath(path, createBody(params), headers)
                    //  耗时事务交给IO线程处理
                    .subscribeOn(Schedulers.io())
                    //  接收数据后 , 改为计算线程
                    .observeOn(Schedulers.computation())
                    //  在计算线程处理数据
                    .doOnNext(jsonResponse -> {
                        // Runs on the computation thread. If it throws, the error passes on to
                        // onErrorComplete.
                        handleResponse(callback, jsonResponse);
                    })
                    .observeOn(Schedulers.io())
                    //  处理错误
                    .onErrorComplete(throwable -> {
                        Logger.debug("Json Path onErrorComplete");
                        // Returning true swallows the error after it is reported, so the bare
                        // subscribe() needs no error handler.
                        handleError(callback, throwable);
                        //  true is terminate
                        return true;
                    })
                    .observeOn(Schedulers.io())
                    .subscribe();
        } catch (Exception e) {
            handleError(callback, e);
        }
    }

    /**
     * Only code 1 counts as success, and the message comes from the response in both cases. data
     * goes through String.valueOf, so a null data field arrives as "null".
     */
    private void handleResponse(IRequestCallback callback, JsonResponse response) {
        Logger.debug("Json Path 请求成功 , 响应数据 : " + response);
        //  判断是否针对错误码的操作
        if (response.code == 1) {
            postResult(RequestCode.Success, callback, String.valueOf(response.data), response.message);
        } else {
            postResult(RequestCode.Failed, callback, String.valueOf(response.data), response.message);
        }
    }

}
