/*
 * Signs and sends form-encoded service calls for one app id and key, and delivers results on the
 * UI thread. The constructor gathers device and channel parameters once into commonRequestParams.
 * Every request adds that map's entries after appid, service and sign, plus the caller's
 * parameters as a JSON "data" string. The finished request goes through
 * BaseHttp.postChannelRequest. Its callbacks are re-posted to the activity's UI thread before
 * reaching the caller.
 */
package com.zennerel.extension.net.manager;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.common.manager.SimulatorManager;
import com.zennerel.extension.common.utils.DeviceUtils;
import com.zennerel.extension.common.utils.UdIdUtils;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.models.HttpCode;
import com.zennerel.extension.net.utils.HttpSignUtils;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONObject;

public class ChannelHttpManger extends BaseHttp {
    private final String appId;
    private final String appKey;
    private final HashMap<String, String> commonRequestParams;
    /**
     * The constructor always overwrites this default with its channelId argument.
     */
    private String channelId = "10000";
    private String sdkVersion;
    private final String eventTrackUdidId;
    private String eventTrackSessionId;
    
    public ChannelHttpManger(Activity activity, String appId, String appKey, String channelId, String sdkVersion) {
        super(activity);
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
        this.sdkVersion = sdkVersion;
        // Must be assigned before initCommonRequestParams, which reads it to add trackUdId.
        eventTrackUdidId = UdIdUtils.getEventTrackUdid(mActivity);
        commonRequestParams = initCommonRequestParams();
    }

    /**
     * The session id is null while the constructor runs, so this setter is the only way
     * trackSessionId enters the shared parameter map. An empty value leaves any earlier id in
     * place.
     */
    public void setEventTrackSessionId(String eventTrackSessionId) {
        this.eventTrackSessionId = eventTrackSessionId;
        // 公共参数已在构造时生成，这里同步更新
        if (!TextUtils.isEmpty(eventTrackSessionId)) {
            commonRequestParams.put("trackSessionId", eventTrackSessionId);
        }
    }

    /**
     * Reads sdkVersion, channelId and the event-track ids from fields, so it must run after they
     * are set. Android id, emulator flag, IMEI and Wi-Fi state are blanked or "0" unless
     * CacheConfig reports pre-authorisation granted.
     */
    private HashMap<String, String> initCommonRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        try {
            // 初始化公共参数
            params.put("sdkVersion", sdkVersion);
            params.put("udid", UdIdUtils.createUdId(mActivity));
            // android id，判断是否需要去获取
            params.put("androidId", CacheConfig.isGrantedPreAuthor(mActivity) ? DeviceUtils.getAndroidId(mActivity) : "");
            //是否为模拟器，模拟器为"1"，其他为"0"
            params.put("isEmulator", CacheConfig.isGrantedPreAuthor(mActivity) && SimulatorManager.getInstance().isSimulator(mActivity) ? "1" : "0");
            // 渠道号
            params.put("channel", channelId);
            // oaid
            params.put("oaid", MsaManager.getInstance().getOaId(mActivity));
            // imei
            params.put("imei", CacheConfig.isGrantedPreAuthor(mActivity) ? DeviceUtils.getDeviceId(mActivity) : "");
            // 品牌
            params.put("brand", DeviceUtils.getBrand());
            // 设备型号
            params.put("model", DeviceUtils.getModel());
            // 是否使用wifi连接 是为"1"，否为"0"
            params.put("isWifi", CacheConfig.isGrantedPreAuthor(mActivity) && DeviceUtils.isWifi(mActivity).equals("1") ? "1" : "0");
            // 设备系统
            params.put("os", "1");
            // 手机型号
            params.put("phoneModel", DeviceUtils.getModel());
            // 手机制造商
            params.put("manufacturer", DeviceUtils.getBrand());
            // android系统版本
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

            // Skipped during construction because the session id is still null then.
            if (!TextUtils.isEmpty(eventTrackSessionId)) {
                params.put("trackSessionId", eventTrackSessionId);
            }

            if (!TextUtils.isEmpty(eventTrackUdidId)) {
                params.put("trackUdId", eventTrackUdidId);
            }
        } catch (Exception e) {
            // A helper that throws here stops the remaining puts, so the returned map can lack
            // later keys such as brand or androidVersion.
            e.printStackTrace();
        }

        return params;
    }

    /**
     * requestMethod becomes the "service" field; requestParams feed both the signature and the
     * "data" JSON.
     */
    public void request(String requestUrl, String requestMethod, HashMap<String, String> requestParams, IHttpCallback callback) {
        if (requestMethod.isEmpty()) {
            callback.onFailed(HttpCode.REQUEST_PARAMS_ERROR, "请求接口为空");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        try {
            builder.add("appid", appId);
            builder.add("service", requestMethod);

            // The signature covers only appId, appKey, the service name and the caller's
            // parameters, not the common device parameters added next.
            String sign = HttpSignUtils.signRequestParams(appId, appKey, requestMethod, requestParams);
            builder.add("sign", sign);

            // A null value in the common map makes requireNonNull throw, and the whole request
            // then fails with REQUEST_PARAMS_ERROR before anything is sent.
            for (String key : commonRequestParams.keySet()) {
                builder.add(key, Objects.requireNonNull(commonRequestParams.get(key)));
            }

            // An empty map sends data as an empty string; otherwise, for example {"uid":"7"} is
            // sent as data={"uid":"7"}.
            if (requestParams.isEmpty()) {
                builder.add("data", "");
            } else {
                JSONObject reqParams = new JSONObject();
                for (String key : requestParams.keySet()) {
                    reqParams.put(key, requestParams.get(key));
                }
                builder.add("data", reqParams.toString());

            }
        } catch (Exception e) {
            // Building or signing failed, so the callback fires on the calling thread rather than
            // through runOnUiThread.
            e.printStackTrace();
            callback.onFailed(HttpCode.REQUEST_PARAMS_ERROR, "网络请求异常," + e.getLocalizedMessage());
            return;
        }

        // FORCE_NETWORK makes OkHttp skip the disk cache for this call and always ask the server.
        Request requestModel = new Request.Builder()
                .url(requestUrl)
                .post(builder.build())
                .cacheControl(CacheControl.FORCE_NETWORK)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Charset", "utf-8")
                .build();

        // Wraps the caller's callback because postChannelRequest reports on an OkHttp worker
        // thread; each result is re-posted to the activity's UI thread.
        postChannelRequest(requestModel, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode code, String msg, String data) {
                mActivity.runOnUiThread(() -> callback.onSuccess(code, msg, data));
            }

            @Override
            public void onFailed(HttpCode code, String msg) {
                mActivity.runOnUiThread(() -> callback.onFailed(code, msg));
            }
        });
    }
}
