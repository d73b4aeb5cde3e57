/*
 * Sends signed POST requests through one shared OkHttp client and hands each result back to the
 * caller on the Activity's UI thread. The constructor runs init, which builds the client and
 * caches device facts such as Android ID, brand, model, and the emulator and Wi-Fi flags. The
 * client has timeouts, logging, a retry interceptor and the platform's default certificate checks.
 * Each request overload first checks connectivity. It then builds either a signed form body
 * through dealRequestParams or a JSON body with a signature header, and passes the request to
 * postRequest. postRequest enqueues the call, turns the JSON reply into success or failure
 * callbacks, and notifies the special error callback for some server answers.
 */
package com.zennerel.extension.net.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.manager.SimulatorManager;
import com.zennerel.extension.common.utils.DeviceUtils;
import com.zennerel.extension.common.utils.OSUtils;
import com.zennerel.extension.common.utils.UdIdUtils;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.interfaces.ISpecialErrorCallback;
import com.zennerel.extension.net.models.HttpCode;
import com.zennerel.extension.net.utils.HttpSignUtils;
import com.zennerel.extension.net.utils.Logger;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * Http请求管理
 */
public class HttpManager {

    private Activity mActivity;
    private String appId;
    private String appKey;
    private String sdkVersion;
    private String gameVersion;//游戏版本号
    private String androidId;
    /**
     * Set to "" by the constructor. It changes only through setOaId, and is sent as "oaid" in both
     * request formats.
     */
    private String oaId;//设备oaid
    private String imei;

    /**
     * Sent as the form field "channel". setChannelId ignores null or empty values, so this default
     * stays until a non-empty channel is set.
     */
    private String channelId = "10000";//渠道标识

    /**
     * Reset to 0 by postRequest. The retry interceptor counts retries per request in a local
     * counter. With reTryConnectTime 3, a request that keeps failing is sent at most 4 times:
     * the first try plus 3 retries.
     */
    private int connectTime;//已经重连的次数
    private final int reTryConnectTime = 3;//重连次数

    private String brand;
    private String model;

    private OkHttpClient mClient;

    private boolean isSimulator, isWifi;//是模拟器

    private ISpecialErrorCallback mSpecialErrorCallback;//特殊错误码处理

    private String eventTrackSessionId;
    private String eventTrackUdidId;

    /**
     * Exceptions from storing the arguments or from init are printed and not rethrown, so
     * construction does not fail on them. Fields that init did not reach stay null.
     */
    public HttpManager(Activity activity, String appid, String appkey, String version) {
        oaId = "";
        Logger.log("AppId : " + appid + " , Reference Sdk Version : " + version);
        try {
            mActivity = activity;
            appId = appid;
            appKey = appkey;
            sdkVersion = version;
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        Logger.log("HttpManager --> init");
        try {
            // The same trust manager instance must go both into the SSL context and into OkHttp's
            // sslSocketFactory call, so it is built once here before the client.
            X509TrustManager trustManager = createTrustManager();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connect, read and write each time out after 10 seconds. Logging runs at BASIC
            // level, which logs only request and response lines.
            mClient = builder.connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .addInterceptor(chain -> {
                        // Retry interceptor: re-sends the same request while the status is outside
                        // 200..299, until the per-request retry count reaches reTryConnectTime.
                        Request request = chain.request();
                        int retryCount = 0;
                        Response response = chain.proceed(request);
                        while (!response.isSuccessful()) {
                            if (retryCount >= reTryConnectTime) {
                                break;
                            }
                            retryCount++;
                            Logger.log("网络请求失败 ， 正在重连 ， 次数 ： " + retryCount);
                            // Releases the failed response's body and connection before the same
                            // request is sent again on the chain.
                            response.close();
                            response = chain.proceed(request);
                        }
                        // Once the retries are used up, the last failed response is returned
                        // unchanged, so postRequest still sees a non-2xx status and reports it.
                        return response;
                    })
                    .sslSocketFactory(createSSLSocketFactory(trustManager), trustManager)
                    .build();
            // These device facts are read once here and reused by every request. A later change,
            // such as switching off Wi-Fi, is not reflected in isWifi.
            androidId = DeviceUtils.getAndroidId(mActivity);
            imei = DeviceUtils.getDeviceId(mActivity);
            brand = DeviceUtils.getBrand();
            model = DeviceUtils.getModel();
            // The emulator flag is true only when pre-authorization was granted and the simulator
            // check also passes. Without the grant the check is skipped and the flag is "0".
            isSimulator = CacheConfig.isGrantedPreAuthor(mActivity) && SimulatorManager.getInstance().isSimulator(mActivity);
            isWifi = DeviceUtils.isWifi(mActivity).equals("1");
            eventTrackUdidId = UdIdUtils.getEventTrackUdid(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //游戏版本号
    public HttpManager setGameVersion(String version) {
        // Only the JSON overload sends gameVersion. If it was never set, it is null, and
        // org.json's put with a null value leaves "usGameVersion" out of the body.
        gameVersion = version;
        return this;
    }

    //设置渠道
    public HttpManager setChannelId(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            channelId = channel;
        }
        return this;
    }

    public HttpManager setOaId(String id) {
        if (!TextUtils.isEmpty(id)) {
            oaId = id;
        }

        // An id starting with this prefix is treated as no value. The check runs after the
        // assignment above, so it resets oaId to "" even though that id was non-empty. A null or
        // empty id keeps the previous value.
        if (id != null && id.startsWith("不支持获取")) {
            oaId = "";
        }
        return this;
    }

    //设置事件追踪SessionId
    public HttpManager setEventSessionId(String sessionId) {
        // Sent as "trackSessionId" only by the form overload, and only when non-empty.
        eventTrackSessionId = sessionId;
        return this;
    }

    /**
     * 设置错误码异常回调
     *
     * @param callback 特殊错误码回调
     */
    public void setSpecialErrorCallback(ISpecialErrorCallback callback) {
        // The callback is invoked directly on OkHttp's worker thread inside postRequest, not
        // posted to the UI thread like the per-request callbacks.
        mSpecialErrorCallback = callback;
    }

    /**
     * 网络请求
     *
     * @param url           请求地址
     * @param method        请求方法
     * @param params        请求参数
     * @param httpCallback 请求结果回调
     */
    public void request(String url, String method, HashMap<String, String> params, IHttpCallback httpCallback) {
        try {
            // isNetWorkConnect returns true when no usable network exists. This failure is
            // reported at once on the calling thread, not through runOnUiThread.
            if (isNetWorkConnect()) {
                httpCallback.onFailed(HttpCode.NET_WORK_CONNECT_FAILED, "网络连接错误");
                return;
            }

            // A null method throws here. The outer catch prints the exception, and the callback is
            // never called.
            if (method.isEmpty()) {
                httpCallback.onFailed(HttpCode.REQUEST_PARAMS_ERROR, "请求接口为空");
                return;
            }

            // null means dealRequestParams has already called onFailed, either because signing
            // failed or because an exception was thrown while building the form.
            FormBody.Builder formBody = dealRequestParams(method, params, httpCallback);
            if (formBody == null) {
                return;
            }

            // FORCE_NETWORK stops a cached answer from being used, so each call reaches the
            // server.
            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody.build())
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("Charset", "utf-8")
                    .build();

            // postRequest reports from an OkHttp background thread, so each outcome is reposted to
            // the Activity's UI thread before the caller sees it.
            postRequest(request, new IHttpCallback() {
                @Override
                public void onSuccess(HttpCode code, String method, String resultData) {
                    mActivity.runOnUiThread(() -> httpCallback.onSuccess(code, method, resultData));
                }

                @Override
                public void onFailed(HttpCode code, String msg) {
                    mActivity.runOnUiThread(() -> httpCallback.onFailed(code, msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络请求
     *
     * @param url         请求地址
     * @param method      请求方法
     * @param params      请求参数
     * @param httpCallback 请求结果回调
     */
    public void request(String url, String method, JSONObject params, IHttpCallback httpCallback) {
        try {
            if (isNetWorkConnect()) {
                httpCallback.onFailed(HttpCode.NET_WORK_CONNECT_FAILED, "网络连接错误");
                return;
            }
            // These fields are written into the caller's own JSONObject. The passed object is
            // therefore changed, and any same-named keys it held are overwritten.
            params.put("udid", UdIdUtils.createUdId(mActivity));
            params.put("usSdkVersion", sdkVersion);
            params.put("usGameVersion", gameVersion);
            params.put("androidId", androidId);
            params.put("oaid", oaId);
            params.put("imei", imei);
            params.put("brand", brand);
            params.put("model", model);
            // Network type is read on every call, unlike isWifi, which was cached in init.
            params.put("networkType", DeviceUtils.getNetworkState(mActivity));
            params.put("isSimulator", isSimulator ? "1" : "0");
            params.put("isEmulator", isSimulator ? "1" : "0");
            params.put("mobileVersion", Build.VERSION.RELEASE);
            params.put("isWifi", !isWifi ? "0" : "1");
            // romType is filled only on API 23 or higher with READ_PHONE_STATE granted. In every
            // other case it is sent as "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    params.put("romType", OSUtils.getVersion());
                } else {
                    params.put("romType", "");
                }
            } else {
                params.put("romType", "");
            }

            // The signer receives params after the device fields above were added. Unlike the form
            // overload, there is no empty-method check here, and a null method just omits the
            // signature header.
            String sign = null;
            if (method != null) {
                sign = HttpSignUtils.signRequestParams(appKey, method, params);
            }
            Logger.log("Sign : " + sign);

            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            Request.Builder builder = new Request.Builder();
            if (sign != null) {
                // The header name is looked up through HttpConfigs for this Activity, not fixed in
                // this class.
                builder.addHeader(HttpConfigs.getHeaderAuthSignKey(mActivity), sign);
            }
            Request request = builder
                    .url(url)
                    .post(okhttp3.RequestBody.create(mediaType, params.toString()))
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept-Charset", "utf-8")
                    .addHeader("Accept-Language", "zh-CN")
                    .addHeader("contentType", "utf-8")
                    .build();

            postRequest(request, new IHttpCallback() {
                @Override
                public void onSuccess(HttpCode code, String method, String resultData) {
                    mActivity.runOnUiThread(() -> httpCallback.onSuccess(code, method, resultData));
                }

                @Override
                public void onFailed(HttpCode code, String msg) {
                    mActivity.runOnUiThread(() -> httpCallback.onFailed(code, msg));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理请求参数
     *
     * @param method 请求方法
     * @param params 请求参数
     * @param callback 回调
     */
    private FormBody.Builder dealRequestParams(String method, HashMap<String, String> params, IHttpCallback callback) {
        try {
            Logger.log("dealRequestParams-->Method : " + method + " , requestParams : " + params);

            // An empty signature is treated as a signing failure. The caller gets DATA_ERROR and
            // this method returns null, which makes request stop.
            String sign = HttpSignUtils.signRequestParams(appId, appKey, method, params);
            if (!"".equals(sign)) {
                FormBody.Builder formBody = new FormBody.Builder();
                formBody.add("appid", appId);
                formBody.add("service", method);
                formBody.add("sign", sign);
                formBody.add("sdkVersion", sdkVersion);
                formBody.add("udid", UdIdUtils.createUdId(mActivity));
                formBody.add("androidId", androidId);

                // The caller's map is sent as one JSON string under "data". For example, {level=3}
                // gives data={"level":"3"}, while an empty map sends data as "". A null map throws
                // and ends in the DATA_ERROR catch below.
                if (params.isEmpty()) {
                    formBody.add("data", "");
                } else {
                    JSONObject data = new JSONObject();
                    for (String key : params.keySet()) {
                        data.put(key, params.get(key));
                    }

                    formBody.add("data", data.toString());
                }

                // The fields from here on go at the top level of the form, beside appid, service
                // and sign. phoneModel and manufacturer are read fresh from DeviceUtils, while
                // brand and model come from the values cached in init.
                formBody.add("isEmulator", isSimulator ? "1" : "0");
                formBody.add("channel", channelId);
                formBody.add("oaid", oaId);
                formBody.add("imei", imei);
                formBody.add("brand", brand);
                formBody.add("model", model);
                formBody.add("isWifi", isWifi ? "1" : "0");
                formBody.add("os", "1");
                formBody.add("phoneModel", DeviceUtils.getModel());
                formBody.add("manufacturer", DeviceUtils.getBrand());
                formBody.add("androidVersion", String.valueOf(Build.VERSION.SDK_INT));

                // These four keys, when present, are also copied to the top level of the form
                // besides appearing inside data. A key present with a null value makes
                // requireNonNull throw, which the catch turns into a DATA_ERROR failure and a null
                // return.
                if (params.containsKey("payCooperation"))
                    formBody.add("payCooperation", Objects.requireNonNull(params.get("payCooperation")));
                if (params.containsKey("forReferer"))
                    formBody.add("forReferer", Objects.requireNonNull(params.get("forReferer")));
                if (params.containsKey("forNewWx"))
                    formBody.add("forNewWx", Objects.requireNonNull(params.get("forNewWx")));
                if (params.containsKey("alipay_xz"))
                    formBody.add("alipay_xz", Objects.requireNonNull(params.get("alipay_xz")));

                // The tracking fields are added only when non-empty, so the server may receive
                // neither, one or both.
                if (!TextUtils.isEmpty(eventTrackSessionId))
                    formBody.add("trackSessionId", eventTrackSessionId);

                if (!TextUtils.isEmpty(eventTrackUdidId))
                    formBody.add("trackUdId", eventTrackUdidId);

                return formBody;
            } else {
                callback.onFailed(HttpCode.DATA_ERROR, "签名错误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(HttpCode.DATA_ERROR, "请求参数异常");
        }

        return null;
    }

    /**
     * 获取请求结果
     *
     * @param request 请求
     * @param callback 回调
     */
    private void postRequest(Request request, IHttpCallback callback) {
        try {
            // Clears the shared reconnect counter; the interceptor keeps its own count per request.
            connectTime = 0;
            // enqueue runs the call and both Callback methods on OkHttp's dispatcher threads, so
            // the callback given here is always invoked off the calling thread.
            mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // I/O errors, including timeouts, reach this method. The retry interceptor
                    // repeats only non-2xx responses, so an exception from proceed ends the call
                    // here without a retry.
                    callback.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (body != null) {
                                // The body is decoded with the platform default charset.
                                String resultData = new String(body.bytes());
                                if ("".equals(resultData)) {
                                    callback.onFailed(HttpCode.DATA_ERROR, "数据转义异常");
                                } else {
                                    JSONObject json = new JSONObject(resultData);

                                    int code;
                                    String msg;

                                    //解析状态码
                                    if (json.has("state")) {
                                        JSONObject state = json.getJSONObject("state");
                                        code = state.getInt("code");
                                        msg = state.getString("msg");
                                    } else {
                                        code = json.getInt("code");
                                        msg = json.getString("msg");
                                    }

                                    //解析特殊状态
                                    int status = 0;
                                    // "status" is optional. It defaults to 0, which never meets
                                    // the status > 300 branch below.
                                    if (json.has("status")) {
                                        status = json.getInt("status");
                                    }

                                    // "data" is required: getString throws when it is missing. So
                                    // even a reply with code 1 but no data field is reported as
                                    // REQUEST_FAILED.
                                    String data = json.getString("data");
                                    //为了兼容处理data当中的json数据
                                    if (data.startsWith("{") && data.endsWith("}"))
                                        data = json.getJSONObject("data").toString();

                                    // Code 1 is the only value treated as success.
                                    if (code == 1) {
                                        callback.onSuccess(HttpCode.REQUEST_SUCCESS, "", data);
                                    } else {
                                        // For example, code 0 with status 401 is delivered through
                                        // onSuccess as REQUEST_CALLBACK_ERROR, carrying
                                        // {"msg":...,"data":...}. Callers must check the code even
                                        // in onSuccess. The special callback is then called
                                        // directly, so it can run before the UI-thread callback
                                        // that was posted.
                                        if (status > 300) {
                                            JSONObject object = new JSONObject();
                                            object.put("msg", msg);
                                            object.put("data", data);
                                            callback.onSuccess(HttpCode.REQUEST_CALLBACK_ERROR, "", object.toString());
                                            if (mSpecialErrorCallback != null) {
                                                mSpecialErrorCallback.onCallBack(HttpCode.REQUEST_CALLBACK_ERROR, msg, data);
                                            }
                                        } else {
                                            // All other non-1 codes are plain failures. Only this
                                            // exact message also triggers the special callback
                                            // with REQUEST_TOKEN_VERIFICATION.
                                            callback.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, msg);
                                            if (msg.equals("令牌校验失败")) {
                                                if (mSpecialErrorCallback != null) {
                                                    mSpecialErrorCallback.onCallBack(HttpCode.REQUEST_TOKEN_VERIFICATION, msg, data);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                callback.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, "Body is Null");
                            }
                        } else {
                            // Reached only after the retry interceptor has given up, so the
                            // reported message is that of the last attempt.
                            callback.onFailed(HttpCode.REQUEST_CALLBACK_FAILED, response.message());
                            response.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(HttpCode.REQUEST_FAILED, e.getLocalizedMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测网络状态
     *
     * @return 无可用网络时返回true
     */
    private boolean isNetWorkConnect() {
        // Returns true, meaning offline, in three cases: when the connectivity service is
        // unavailable, when there is no active network, or when the active network is neither
        // connected nor connecting.
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return mNetworkInfo == null || !mNetworkInfo.isConnectedOrConnecting();
        }

        return true;
    }

    /**
     * 获取系统默认的证书校验
     */
    private X509TrustManager createTrustManager() {
        try {
            // Initializing with a null KeyStore loads the platform's default trusted certificates.
            // The first X509TrustManager found is returned. The method returns null if there is
            // none or if setup throws.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private SSLSocketFactory createSSLSocketFactory(X509TrustManager trustManager) {
        SSLSocketFactory ssfFactory = null;
        try {
            // The TLS context gets no key managers (null) and only the given trust manager. The
            // method returns null when getInstance or init throws.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }
}
