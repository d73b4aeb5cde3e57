/*
 * Singleton that sends form-urlencoded POST requests and reports the result to an
 * IRequestCallback. init must run before request. It sets the base state, then builds one static
 * OkHttpClient and one static Retrofit that every request reuses. Requests go out on the IO
 * scheduler, and the parsed FormResponse is handled on the computation scheduler. Every outcome,
 * whether success, a non-1 server code or an exception, reaches the callback on the main thread
 * through the base class helpers.
 */
package com.garnelin.request.request;

import android.content.Context;

import com.garnelin.request.ContentTypeInterceptor;
import com.garnelin.request.FormResponseInterceptor;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.models.service.ApiService;
import com.garnelin.request.response.FormResponse;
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

public class FormRequest extends BaseRequest {

    /**
     * 自己类Volatile实例化
     */
    public static volatile FormRequest instance;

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
    public static FormRequest getInstance() {
        if (instance == null) {
            synchronized (FormRequest.class) {
                if (instance == null) {
                    instance = new FormRequest();
                }
            }
        }
        return instance;
    }

    //  region 初始化

    @Override
    public void init(Context context, String baseUrl) {
        // super.init must run first, because createClient below asks getInterceptors for the
        // fitLowerVersion value that super.init sets.
        super.init(context, baseUrl);
        //  初始化OkHttpClient
        if (client == null) {
            synchronized (FormRequest.class) {
                if (client == null) {
                    client = createClient(context);
                }
            }
        }
        //  初始化retrofit
        if (retrofit == null) {
            synchronized (FormRequest.class) {
                if (retrofit == null) {
                    // Built only once. Later init calls with a different baseUrl keep the first
                    // Retrofit and its base URL.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl)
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
        // Because this list includes a ContentTypeInterceptor, createClient adds no
        // ContextHeaderInterceptor. On an exception the list comes back empty, and the client gets
        // only the logging and context-header interceptors.
        try {
            List interceptors = new ArrayList<>();
            //  添加Body内容拦截器 ,  x-www-form-urlencoded 类型
            interceptors.add(new ContentTypeInterceptor("application/x-www-form-urlencoded"));
            //  添加服务器返回的结果拦截器
            interceptors.add(new FormResponseInterceptor(fitLowerVersion));
            return interceptors;
        } catch (Exception e) {
            Logger.error(e);
        }
        return Collections.emptyList();
    }

    //  endregion

    public void request(String url, Map<String, String> params, Map<String, String> headers, IRequestCallback callback) {
        Logger.debug("Form Url Request url : " + url + " , Params : " + params + " , Header : " + headers);
        try {
            // If init has not run, retrofit is null. The resulting exception lands in the catch
            // below and is reported as a failure.
            retrofit.create(ApiService.class)
                    //  请求入口
                    .requestFormUrl(url, params, headers)
                    //  耗时事务交给IO线程处理
                    .subscribeOn(Schedulers.io())
                    //  接收数据后 , 改为计算线程
                    .observeOn(Schedulers.computation())
                    //  在计算线程处理数据
                    .doOnNext(formResponse -> {
                        // Runs on the computation thread. An exception thrown here becomes a
                        // stream error and is reported by onErrorComplete below.
                        handleResponse(callback, formResponse);
                    })
                    .observeOn(Schedulers.io())
                    //  处理错误
                    .onErrorComplete(throwable -> {
                        Logger.debug("Form Url onErrorComplete");
                        // Returning true completes the stream instead of passing the error on. The
                        // bare subscribe() therefore never receives an error, and every failure
                        // reaches the callback only through handleError.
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
     * Code 1 posts Success and any other code posts Failed, both with state.message. Both branches
     * turn data into text the same way, for example data {"id":3} becomes "{\"id\":3}".
     */
    private void handleResponse(IRequestCallback callback, FormResponse response) {
        Logger.debug("Form Url 请求成功，响应数据 : " + response);
        //  判断是否针对错误码的操作
        if (response.state.code == 1) {
            RequestCode requestCode = RequestCode.Success;
            String responseData = String.valueOf(response.data);
            //  Json Object 与 Json Array 转为 Json 字符串
            if (response.data.isJsonObject()) {
                responseData = response.data.getAsJsonObject().toString();
            } else if (response.data.isJsonArray()) {
                responseData = response.data.getAsJsonArray().toString();
            }
            postResult(requestCode, callback, responseData, response.state.message);
        } else {
            RequestCode requestCode = RequestCode.Failed;
            String responseData = String.valueOf(response.data);
            if (response.data.isJsonObject()) {
                responseData = response.data.getAsJsonObject().toString();
            } else if (response.data.isJsonArray()) {
                responseData = response.data.getAsJsonArray().toString();
            }
            postResult(requestCode, callback, responseData, response.state.message);
        }
    }

}
