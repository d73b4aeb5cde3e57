/*
 * Sends form POST requests asynchronously through one shared OkHttp client and turns each JSON
 * reply into an IHttpCallback success or failure. The constructor builds the client once. A
 * logging interceptor wraps a retry interceptor, which re-sends any unsuccessful response up to
 * three more times. A network interceptor stamps a seven-day Cache-Control on responses, backed by
 * a 100 MiB disk cache. Subclasses hand a finished Request to postMergeRequest or
 * postChannelRequest. Each method first checks connectivity, then parses the body in its own JSON
 * layout; callbacks fire on OkHttp's background thread.
 */
package com.zennerel.extension.net.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.models.HttpCode;
import com.zennerel.extension.net.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public abstract class BaseHttp {
    protected final Activity mActivity;
    /**
     * Built once in the constructor and shared by every call from this instance, so interceptors,
     * timeouts and the disk cache apply to all requests.
     */
    protected final OkHttpClient mClient;
    // 重连机制，当网络异常时，自动重新连接几次
    protected final int reTryConnectTime = 3;
    /**
     * Retry counter field; each post method resets it to 0 before enqueueing, while the retry
     * interceptor counts attempts per call.
     */
    protected int connectTime;

    public BaseHttp(Activity activity) {
        mActivity = activity;

        // The cache lives in a subfolder of the app's cache directory, so the system may clear it
        // when storage runs low.
        String cachePath = activity.getApplicationContext().getCacheDir().getPath() + "/OkHttp Cache";

        // Logs only request and response lines.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        // 隐藏掉header里的属性
        logging.redactHeader("Authorization");

        // Application interceptors run in the order they are added: logging sees only the outer
        // request and the final response after retries, not each retried attempt.
        mClient = new OkHttpClient.Builder()
                //设置连接超时
                .connectTimeout(10, TimeUnit.SECONDS)
                //设置读取超时
                .readTimeout(10, TimeUnit.SECONDS)
                //设置写入超时
                .writeTimeout(10, TimeUnit.SECONDS)
                //设置请求日志信息
                .addInterceptor(logging)
                .addInterceptor(chain -> {
                    //获取请求对象
                    Request request = chain.request();
                    //获取响应对象
                    Response response = chain.proceed(request);
                    //判断是否请求失败 , 最多重连3次
                    int retryCount = 0;
                    // Counts attempts per intercepted call, not in the shared connectTime field.
                    // Example: a server that keeps returning 500 is hit 4 times (1 + 3), and the
                    // fourth 500 is returned to the caller.
                    while (!response.isSuccessful() && retryCount < reTryConnectTime) {
                        retryCount++;
                        Logger.log("网络请求失败 ， 正在重连 ， 次数 ： " + retryCount);
                        // Each discarded response must be closed before proceeding again, or its
                        // connection and body stay held.
                        response.close();
                        response = chain.proceed(request);
                    }
                    return response;
                })
                .addNetworkInterceptor(chain -> {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    return response.newBuilder()
                            .removeHeader("Pragma")
                            .removeHeader("Cache-Control")
                            //cache for 7 days
                            .header("Cache-Control", "max-age=" + 7 * 24 * 60 * 60)
                            .build();
                })
                .cache(new Cache(new File(cachePath), 104857600L))
                .build();
    }

    /**
     * Expects a top-level body of the form {"code":…, "msg":…, "data":…}, where code 1 means
     * success and any other code is passed on as REQUEST_CALLBACK_FAILED with the server's msg.
     */
    protected void postMergeRequest(Request requestModel, IHttpCallback callback) {
        // The helper returns true when the device is offline, so this branch fails fast without
        // creating a call.
        if (isNetWorkConnect()) {
            callback.onFailed(HttpCode.NET_WORK_CONNECT_FAILED, "网络连接错误");
            return;
        }
        if (mClient != null) {
            // Only resets the field; the retry interceptor keeps its own local counter.
            connectTime = 0;
            mClient.newCall(requestModel).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            ResponseBody resultBody = response.body();
                            if (resultBody != null) {
                                // Decodes with the platform default charset, which is UTF-8 on
                                // Android.
                                String data = new String(resultBody.bytes());
                                if ("".equals(data)) {
                                    callback.onFailed(HttpCode.DATA_ERROR, "数据转义异常");
                                } else {
                                    JSONObject result = new JSONObject(data);
                                    Logger.debug("Post Merge Request --> Result Json : " + result);
                                    // getInt and getString throw JSONException if a key is missing
                                    // or "data" is null; the catch below reports that as
                                    // REQUEST_FAILED.
                                    int code = result.getInt("code");
                                    String msg = result.getString("msg");
                                    String resultData = result.getString("data");
                                    if (code == 1) {
                                        callback.onSuccess(HttpCode.REQUEST_SUCCESS, msg, resultData);
                                    } else {
                                        callback.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, msg);
                                    }
                                }
                            } else {
                                callback.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, "Body is Null");
                            }
                        } else {
                            // The status message comes from the response line, so it can still be
                            // read after the body is closed.
                            response.close();
                            callback.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, response.message());
                        }
                    } catch (Exception e) {
                        callback.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                    }
                }
            });

        } else {
            callback.onFailed(HttpCode.REQUEST_FAILED, "Client Is Null");
        }
    }

    /**
     * Like postMergeRequest, but code and msg sit inside a nested "state" object, and a top-level
     * "status" chooses between two failure codes.
     */
    protected void postChannelRequest(Request requestModel, IHttpCallback callback) {
        if (isNetWorkConnect()) {
            callback.onFailed(HttpCode.NET_WORK_CONNECT_FAILED, "网络连接错误");
            return;
        }
        if (mClient != null) {
            connectTime = 0;
            mClient.newCall(requestModel).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            ResponseBody resultBody = response.body();
                            if (resultBody != null) {
                                String data = new String(resultBody.bytes());
                                if ("".equals(data)) {
                                    callback.onFailed(HttpCode.DATA_ERROR, "数据转义异常");
                                } else {
                                    JSONObject result = new JSONObject(data);
                                    Logger.debug("Post Channel Request --> Result Json : " + result);
                                    // optJSONObject returns null when "state" is absent, and the
                                    // following getInt then throws, which ends up as
                                    // REQUEST_FAILED via the catch.
                                    int code = result.optJSONObject("state").getInt("code");
                                    String msg = result.optJSONObject("state").getString("msg");
                                    String resultData = result.getString("data");
                                    // optInt falls back to 0 when "status" is missing, which sends
                                    // failures to the REQUEST_CALLBACK_FAILED branch.
                                    int status = result.optInt("status");
                                    if (code == 1) {
                                        callback.onSuccess(HttpCode.REQUEST_SUCCESS, msg, resultData);
                                    } else {
                                        // Example: code 0 with status 401 gives
                                        // REQUEST_CALLBACK_ERROR, while code 0 with status 200
                                        // gives REQUEST_CALLBACK_FAILED; both carry msg.
                                        if (status > 300) {
                                            JSONObject input = new JSONObject();
                                            input.put("msg", msg);
                                            input.put("data", resultData);
                                            callback.onFailed(HttpCode.REQUEST_CALLBACK_ERROR, msg);
                                        } else {
                                            callback.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, msg);
                                        }
                                    }
                                }
                            } else {
                                callback.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, "Body is Null");
                            }
                        } else {
                            response.close();
                            callback.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, response.message());
                        }
                    } catch (Exception e) {
                        callback.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                    }
                }
            });

        } else {
            callback.onFailed(HttpCode.REQUEST_FAILED, "Client Is Null");
        }
    }

    /**
     * Returns true when there is no usable connection, meaning no active network or one that is
     * neither connected nor connecting; callers treat true as "fail now".
     */
    private boolean isNetWorkConnect() {
        ConnectivityManager systemService = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected;
        if (systemService != null) {
            @SuppressLint("MissingPermission") final NetworkInfo networkInfo = systemService.getActiveNetworkInfo();
            connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        } else {
            // With no ConnectivityManager the device is treated as offline, so every request is
            // refused.
            return true;
        }
        return !connected;
    }

}
