/*
 * Builds and sends signed form requests. init stores the app id, key and SDK version, derives the
 * tracking ids, reads the channel, builds the common device parameters once and initializes
 * FormRequest with the base URL; it must come before request. request assembles the form fields
 * appid, service and sign, the common parameters, and a data field holding the caller's parameters
 * as JSON. It hands these to FormRequest and maps the outcome onto IHttpCallback.
 * signRequestParams derives the sign field from the app id, the service name, the sorted
 * parameters and the app key.
 */
package com.sdk.tracking.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.garnelin.mobile.MobileManager;
import com.garnelin.request.interfaces.IRequestCallback;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.models.HttpCode;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.request.FormRequest;
import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.manager.SimulatorManager;
import com.zennerel.extension.common.utils.ChannelUtils;
import com.zennerel.extension.common.utils.Md5Util;
import com.zennerel.extension.common.utils.UdIdUtils;
import com.sdk.tracking.utils.Logger;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class HttpManager {

    private Context mContext;
    private String appId;
    private String appKey;
    /**
     * Default used only until init replaces it with the value ChannelUtils reads.
     */
    private String channelId = "10000";
    private String sdkVersion;

    private String eventTrackSessionId;

    private String eventTrackUdidId;

    /**
     * Built once in init, so values such as the tracking session id stay as they were at init
     * time.
     */
    private HashMap<String, String> commonRequestParams;

    private static volatile HttpManager instance;

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context , String requestUrl, String appId, String appKey, String sdkVersion, String eventTrackSessionId) {
        mContext = context;

        this.appId = appId;
        this.appKey = appKey;
        this.sdkVersion = sdkVersion;
        this.eventTrackSessionId = eventTrackSessionId;
        this.eventTrackUdidId = UdIdUtils.getEventTrackUdid(mContext);

        this.channelId = ChannelUtils.readChannel(mContext);

        // Must come after the assignments above, because initCommonRequestParams reads sdkVersion,
        // channelId and both tracking ids.
        commonRequestParams = initCommonRequestParams();
        FormRequest.getInstance().init(context , requestUrl);
    }

    public void request(String requestUrl, String requestMethod, HashMap<String, String> requestParams, final IHttpCallback callback) {
        // An empty service name fails at once, with no network call.
        if (requestMethod.isEmpty()) {
            callback.onFailed(HttpCode.REQUEST_FAILED,"请求接口为空");
            return;
        }

        HashMap<String, String> httpParams = new HashMap<>();
        try {
            //第一层应用的信息
            httpParams.put("appid", appId);
            httpParams.put("service", requestMethod);
            // The signature covers only the raw caller parameters, not the common parameters or
            // the data JSON built below.
            httpParams.put("sign", signRequestParams(appId, appKey, requestMethod, requestParams));
            for (String key : commonRequestParams.keySet()) {
                String value = commonRequestParams.get(key);
                // A null common value is skipped rather than sent.
                if (value == null) {
                    Logger.warn("Key : " + key + " , Value is Null");
                    continue;
                }
                httpParams.put(key, value);
            }
            // With no caller parameters, the data field is an empty string rather than "{}".
            if (requestParams.isEmpty()) {
                httpParams.put("data", "");
            } else {
                JSONObject object = new JSONObject();
                for (String key : requestParams.keySet()) {
                    object.put(key, requestParams.get(key));
                }
                httpParams.put("data", object.toString());
            }
        } catch (Exception e) {
            // Any error while assembling is reported through onFailed instead of being thrown. One
            // example is a call before init, which leaves commonRequestParams null.
            callback.onFailed(HttpCode.REQUEST_FAILED,"数据请求异常 , " + e.getLocalizedMessage());
            return;
        }

        FormRequest.getInstance().request(requestUrl, httpParams, new HashMap<>(), new IRequestCallback() {
            @Override
            public void onSuccess(RequestCode code, String message, String data) {
                Logger.debug(requestMethod + " Request Success Code : " + code + " , Message : " + message + " , Data : " + data);
                // Every FormRequest success becomes REQUEST_SUCCESS and every failure becomes
                // REQUEST_FAILED, so the original RequestCode survives only in the debug log.
                callback.onSuccess(HttpCode.REQUEST_SUCCESS,message,data);
            }

            @Override
            public void onFailed(RequestCode code, String message) {
                Logger.debug(requestMethod + " Request Failed Code : " + code + " , Message : " + message);
                callback.onFailed(HttpCode.REQUEST_FAILED,message);
            }
        });
    }

    /**
     * The text to sign is appId, then the service name, then key=value pairs joined by & in sorted
     * key order, then appKey; it is URL-encoded as UTF-8 and MD5-hashed. For example, appId "a",
     * service "s" and params {b:"2", a:"1"} give "asa=1&b=2" followed by the key. Returns "" if
     * anything throws.
     */
    public String signRequestParams(String appId, String appKey, String requestMethod, HashMap<String, String> requestParams) {
        try {
            JSONObject object = new JSONObject();
            for (String key : requestParams.keySet()) {
                // Copying through JSONObject drops keys whose value is null, because putting null
                // removes the mapping, so such keys are left out of the signature.
                object.put(key, requestParams.get(key));
            }
            List<String> keyList = new ArrayList<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                keyList.add(keys.next());
            }
            Object[] array = keyList.toArray();
            // The keys are Strings, so the sort uses their natural, case-sensitive order, where
            // "Z" comes before "a".
            Arrays.sort(array);
            List<String> newKeyList = new ArrayList<>();
            for (Object key : array) {
                newKeyList.add(String.valueOf(key));
            }

            StringBuilder resultBuilder = new StringBuilder();
            resultBuilder.append(appId).append(requestMethod);
            String divide = "";
            for (String key : newKeyList) {
                resultBuilder.append(divide).append(key).append("=").append(object.getString(key));
                divide = "&";
            }

            resultBuilder.append(appKey);
            String signData = resultBuilder.toString();
            // Spaces become + and reserved characters become %XX before hashing, so the hash is
            // taken over the encoded form.
            return Md5Util.getMd5String(URLEncoder.encode(new String(signData.getBytes(), StandardCharsets.UTF_8), "UTF8"));
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * Collects the device and app fields sent with every request. An exception stops collection
     * and is printed, and the fields gathered so far are still returned.
     */
    private HashMap<String,String> initCommonRequestParams() {

        HashMap<String,String> params = new HashMap<>();

        try {
            params.put("sdkVersion", sdkVersion);
            params.put("udid", UdIdUtils.createUdId(mContext));
            params.put("androidId", MobileManager.getInstance().getAndroidId());

            // isEmulator is "1" only when pre-authorization is granted and the simulator check
            // also reports true. Without the grant, the simulator check is skipped by
            // short-circuiting and the value is "0".
            boolean notEmulator = !CacheConfig.isGrantedPreAuthor(mContext) || !SimulatorManager.getInstance().isSimulator(mContext);

            params.put("isEmulator", !notEmulator ? "1" : "0");
            params.put("channel", channelId);
            // oaid is sent empty unless pre-authorization is granted.
            params.put("oaid", CacheConfig.isGrantedPreAuthor(mContext) ?  MobileManager.getInstance().getOaId() : "");
            params.put("imei", MobileManager.getInstance().getImei());
            params.put("brand", MobileManager.getInstance().getBrand());
            params.put("model", MobileManager.getInstance().getModel());
            // Any isWifi value other than "1" is sent as "0".
            params.put("isWifi", MobileManager.getInstance().isWifi().equals("1") ? "1" : "0");

            params.put("os", String.valueOf(1));
            params.put("phoneModel", MobileManager.getInstance().getModel());
            params.put("manufacturer", MobileManager.getInstance().getBrand());

            params.put("androidVersion", String.valueOf(Build.VERSION.SDK_INT));

            if (params.containsKey("payCooperation")) {
                params.put("payCooperation", Objects.requireNonNull(params.get("payCooperation")));
            }
            if (params.containsKey("forReferer")) {
                params.put("forReferer", Objects.requireNonNull(params.get("forReferer")));
            }
            if (params.containsKey("forNewWx")) {
                params.put("forNewWx", Objects.requireNonNull(params.get("forNewWx")));
            }
            if (params.containsKey("alipay_xz")) {
                params.put("alipay_xz", Objects.requireNonNull(params.get("alipay_xz")));
            }

            // The tracking ids are added only when non-empty, so these keys may be absent from
            // requests.
            if (!TextUtils.isEmpty(eventTrackSessionId)) {
                params.put("trackSessionId", eventTrackSessionId);
            }

            if (!TextUtils.isEmpty(eventTrackUdidId)) {
                params.put("trackUdId", eventTrackUdidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  params;
    }
}
