/*
 * Builds a JSON request body with cached device fields and posts it with a signature header,
 * reusing the Activity and postMergeRequest provided by BaseHttp. The constructor reads the device
 * facts once into commonJson. initCommonRequestParams copies them, with the SDK and game versions,
 * into a fresh JSONObject. request sends params exactly as given, so the common fields reach the
 * server only when the caller built params from initCommonRequestParams. Results are reposted to
 * the Activity's UI thread.
 */
package com.zennerel.extension.net.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.common.manager.SimulatorManager;
import com.zennerel.extension.common.utils.DeviceUtils;
import com.zennerel.extension.common.utils.OSUtils;
import com.zennerel.extension.common.utils.UdIdUtils;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.models.HttpCode;
import com.zennerel.extension.net.utils.HttpSignUtils;

import java.util.Iterator;

import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONObject;

public class MergeHttpManager extends BaseHttp {

    /**
     * A snapshot taken in the constructor. networkType and isWifi keep their construction-time
     * values for this instance's lifetime.
     */
    private final JSONObject commonJson;
    private final String appKey;

    public MergeHttpManager(Activity activity, String key) {
        super(activity);
        appKey = key;
        commonJson = new JSONObject();
        try {
            commonJson.put("udid", UdIdUtils.createUdId(mActivity));
            // Android ID, IMEI, and the emulator and Wi-Fi flags are filled only when
            // pre-authorization was granted. Otherwise they are "" or "0".
            commonJson.put("androidId", CacheConfig.isGrantedPreAuthor(mActivity) ? DeviceUtils.getAndroidId(mActivity) : "");
            commonJson.put("oaid", MsaManager.getInstance().getOaId(mActivity));
            commonJson.put("imei", CacheConfig.isGrantedPreAuthor(mActivity) ? DeviceUtils.getDeviceId(mActivity) : "");
            commonJson.put("brand", DeviceUtils.getBrand());
            commonJson.put("model", DeviceUtils.getModel());
            commonJson.put("networkType", DeviceUtils.getNetworkState(mActivity));
            commonJson.put("isSimulator", CacheConfig.isGrantedPreAuthor(mActivity) && SimulatorManager.getInstance().isSimulator(mActivity) ? "1" : "0");
            commonJson.put("isEmulator", CacheConfig.isGrantedPreAuthor(mActivity) && SimulatorManager.getInstance().isSimulator(mActivity) ? "1" : "0");
            commonJson.put("mobileVersion", Build.VERSION.RELEASE);
            commonJson.put("isWifi", (CacheConfig.isGrantedPreAuthor(mActivity) && DeviceUtils.isWifi(mActivity).equals("1")) ? "1" : "0");

            // romType is filled only on API 23 or higher with READ_PHONE_STATE granted. In every
            // other case it is "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    commonJson.put("romType", OSUtils.getVersion());
                } else {
                    commonJson.put("romType", "");
                }
            } else {
                commonJson.put("romType", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new object on each call, so callers can add their own keys without touching
     * commonJson. A null version argument leaves that key out, because org.json's put with null
     * omits the key.
     */
    public JSONObject initCommonRequestParams(String usSdkVersion, String usGameVersion) {
        JSONObject params = new JSONObject();
        try {
            params.put("usSdkVersion", usSdkVersion);
            params.put("usGameVersion", usGameVersion);
            for (Iterator<String> it = commonJson.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, commonJson.opt(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Unlike HttpManager, this method has no connectivity check and adds no fields, and params is
     * not modified. A null method only omits the signature header.
     */
    public void request(String url, String method, JSONObject params, IHttpCallback httpCallback) {
        //参数签名
        String sign = null;
        if (method != null) {
            sign = HttpSignUtils.signRequestParams(appKey, method, params);
        }

        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        Request.Builder builder = new Request.Builder();
        if (sign != null) {
            builder.addHeader(HttpConfigs.getHeaderAuthSignKey(mActivity), sign);
        }
        okhttp3.Request request = builder
                .url(url)
                .post(okhttp3.RequestBody.create(mediaType, params.toString()))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Charset", "utf-8")
                .addHeader("Accept-Language", "zh-CN")
                .addHeader("contentType", "utf-8")
                .build();

        // Each outcome is reposted to the Activity's UI thread, so the caller's callback never
        // runs on the thread that reported it.
        postMergeRequest(request, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode code, String method, String resultData) {
                mActivity.runOnUiThread(() -> httpCallback.onSuccess(code, method, resultData));
            }

            @Override
            public void onFailed(HttpCode code, String msg) {
                mActivity.runOnUiThread(() -> httpCallback.onFailed(code, msg));
            }
        });
    }
}
