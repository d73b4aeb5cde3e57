/*
 * Sends URL-encoded form parameters through a singleton Retrofit client and turns the JSON reply
 * into IHttpCallback results. The client adds a content-type interceptor, a context header
 * interceptor and, when the logging library can be loaded, a body-level logging interceptor.
 * request sorts the parameters by key, calls RequestService.form on an io thread and delivers the
 * ResponseBody on the main thread, where handleBody parses it with FormResponseResult and maps
 * state.code and status to onSuccess or onFailed. Failures from the pre-request check, the
 * transport or parsing all reach the callback through onFailed.
 */
package com.garnelin.request.manager;

import com.garnelin.request.ContextHeaderInterceptor;
import com.garnelin.request.ContentTypeInterceptor;
import com.garnelin.request.LoggingInterceptorInstaller;
import com.garnelin.request.NetworkLogger;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.models.HttpCode;
import com.garnelin.request.models.response.form.FormJsonDataResponseResult;
import com.garnelin.request.models.response.form.FormResponseResult;
import com.garnelin.request.models.response.form.FormStringDataResponseResult;
import com.garnelin.request.models.service.RequestService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 表单请求框架，对表单做网络请求和处理
 */
public class FormRequest extends BaseRequest {

    // 单例变量 ---> volatile禁止指令重排
    private static volatile FormRequest instance;

    /**
     * 获取实例对象
     *
     * @return 单例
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

    /**
     * 私有化构造函数
     */
    private FormRequest() {
        super();
    }

    /**
     * Application interceptors run in the order they are added, so the content type is set first,
     * then the context header, and logging last sees the request with both changes. mContext must
     * already be set, which init does before building the client.
     */
    @Override
    protected OkHttpClient.Builder initBuildClient() {
        // 获取默认的构造器
        OkHttpClient.Builder builder = initDefaultBuilder();
        // 添加自定义表单处理拦截器
        builder.addInterceptor(new ContentTypeInterceptor("application/x-www-form-urlencoded"));
        // 拦截构造上下文
        builder.addInterceptor(new ContextHeaderInterceptor(mContext));
        // 安装日志拦截器
        new LoggingInterceptorInstaller(mContext, builder);
        return builder;
    }

    /**
     * 网络请求表单数据
     *
     * @param host     请求地址
     * @param hashMap1 未使用的参数
     * @param params 请求内容数据
     * @param callback 请求回调
     */
    public void request(String host, HashMap<String, String> hashMap1, HashMap<String, String> params, IHttpCallback callback) {
        // 请求前检查
        String errorMessage = beforeRequestCheck();
        // A failed check is reported synchronously on the calling thread, and no request is made.
        if (errorMessage != null) {
            callback.onFailed(HttpCode.REQUEST_FAILED, errorMessage);
            return;
        }
        // 对参数进行排序后取得LinkedHashMap内容数据
        TreeMap<String, String> treeMap = new TreeMap<>(params);
        // Parameters are sorted by key in natural String order, so "B" precedes "a", and the
        // LinkedHashMap keeps that order in the form. A null key in params makes TreeMap throw.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>(treeMap);
        // 网络请求
        mRetrofit.create(RequestService.class).form(host, linkedHashMap).
                // 请求交换到工作线程里面
                        subscribeOn(Schedulers.io())
                // 调度具体线程操作
                .observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                // 订阅请求
                        subscribe(new Observer<ResponseBody>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // 请求回调结果处理
                                handleBody(responseBody);
                            }

                            @Override
                            public void onError(Throwable e) {
                                NetworkLogger.logWarn("Form Request --> onError , " + e.getLocalizedMessage());
                                // Both transport errors and non-2xx HTTP responses arrive here,
                                // because a Retrofit observable typed as ResponseBody signals an
                                // HttpException for the latter.
                                callback.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                            }

                            @Override
                            public void onComplete() {

                            }

                            /**
                             * 处理请求回调并进行相关回调通知处理
                             *
                             * @param body 请求结果
                             */
                            public void handleBody(ResponseBody body){
                                try {
                                    // string() consumes the whole body and can be called only
                                    // once. parse returns null for an unrecognized structure.
                                    FormResponseResult result = new FormResponseResult().parse(body.string());
                                    if (result == null) {
                                        // 返回数据结构异常
                                        callback.onFailed(HttpCode.REQUEST_FAILED, "返回数据结构异常");
                                        return;
                                    }
                                    // If the result is neither the string-data nor the JSON-data
                                    // subtype, resultData stays null and is passed on as null.
                                    String resultData = null;
                                    if (result instanceof FormStringDataResponseResult) {
                                        resultData = ((FormStringDataResponseResult) result).data;
                                    }
                                    if (result instanceof FormJsonDataResponseResult) {
                                        // String.valueOf turns null JSON data into the text
                                        // "null", while null string data stays null.
                                        resultData = String.valueOf(((FormJsonDataResponseResult) result).data);
                                    }
                                    // state.code 1 is the only success. Otherwise a status above
                                    // 300 selects REQUEST_CALLBACK_ERROR and any other status,
                                    // including exactly 300, selects REQUEST_FAILED. Example: code
                                    // 0 with status 401 gives REQUEST_CALLBACK_ERROR with
                                    // state.message. A missing state makes this access throw,
                                    // which the catch reports as REQUEST_FAILED.
                                    if (result.state.code == 1) {
                                        // 请求成功
                                        callback.onSuccess(HttpCode.REQUEST_SUCCESS, result.state.message, resultData);
                                    } else {
                                        if (result.status > 300) {
                                            // 将data数据结构信息包装
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("msg", result.state.message);
                                            jsonObject.put("data", resultData);
                                            // 回调错误信息
                                            callback.onFailed(HttpCode.REQUEST_CALLBACK_ERROR, result.state.message);
                                        } else {
                                            // 请求失败
                                            callback.onFailed(HttpCode.REQUEST_FAILED, result.state.message);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse or read exceptions are logged and reported to the
                                    // callback as REQUEST_FAILED.
                                    NetworkLogger.logException(e);
                                    callback.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                                }
                            }
                        });
    }

    /**
     * 对HashMap进行排序取得排序后的HashMap数据
     *
     * @param hashMap 原始HashMap
     * @return 排序后的HashMap
     */
    public HashMap<String, String> sortHashMap(HashMap<String, String> hashMap) {
        // Returns a LinkedHashMap that iterates in ascending key order, the same sorting request
        // does inline; because the return type is HashMap, the order holds only while callers
        // iterate this returned object. A null key makes the TreeMap constructor throw
        // NullPointerException.
        TreeMap<String, String> treeMap = new TreeMap<>(hashMap);
        return new LinkedHashMap<>(treeMap);
    }
}
