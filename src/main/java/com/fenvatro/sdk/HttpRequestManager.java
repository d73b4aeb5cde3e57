/*
 * Builds, signs and sends form requests to the SDK server, and holds the app credentials and
 * device parameters they need. init must run first: it stores appId, appKey and the server
 * address, fills commonParams, and sets up FormRequest and the event tracker. Each endpoint method
 * puts its body into the shared params field and calls sendRequest. sendRequest signs the body,
 * merges in commonParams and posts the body as a JSON data field, with a per-endpoint
 * IRequestCallback wrapper carrying the reply.
 */
package com.fenvatro.sdk;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.account.UserAccount;
import com.garnelin.mobile.MobileManager;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.request.FormRequest;
import com.garnelin.request.utils.MapUtils;
import com.garnelin.simulator.jni.EmulatorDetectUtil;
import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.utils.ChannelUtils;
import com.zennerel.extension.common.utils.Md5Util;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.UdIdUtils;
import com.zennerel.extension.eventtracking.base.interfaces.IEventTrackManager;
import com.sdk.tracking.utils.Logger;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

public final class HttpRequestManager {
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built instance; the
     * second null check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static volatile HttpRequestManager instance = null;

    public static HttpRequestManager getInstance() {
        if (instance == null) {
            synchronized (HttpRequestManager.class) {
                if (instance == null) {
                    instance = new HttpRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 请求渠道号
     */
    @SuppressWarnings({"MismatchedReadAndWriteOfArray", "FieldCanBeLocal"})
    public String channel = "10000";

    //SDK初始化相关变量-------------------------------------------------------------------------
    /**
     * 请求 Activity
     */
    public Activity activity;
    /**
     * 游戏APPID
     */
    public String appId;
    /**
     * 游戏APPKEY
     */
    public String appKey;
    /**
     * Event Track UDID
     */
    public String udid;
    /**
     * Event Track 会话 SessionId
     */
    public String sessionId;
    /**
     * 公共参数
     */
    public HashMap commonParams;
    /**
     * 请求参数
     */
    public HashMap params;

    /**
     * The SDK server's address: manifest meta-data SDK_SERVER_URL, or the SDK's own address.
     */
    public String serverUrl = "https://sdk.example";

    /**
     * Order matters: serverUrl is read from meta-data before FormRequest and the tracker receive
     * it, MobileManager is initialised before its getters fill the parameters, and sessionId
     * exists before it is copied into trackSessionId.
     */
    @SuppressWarnings("CharsetObjectCanBeUsed")
    public final void init(Activity activity, String appId, String appKey) {
        this.activity = activity;
        this.appId = appId;
        this.appKey = appKey;
        this.serverUrl = MetaDataUtils.getMetaData(activity, "SDK_SERVER_URL", serverUrl);
        MobileManager.getInstance().init(activity);
        this.channel = ChannelUtils.readChannel(activity.getApplicationContext());
        udid = UdIdUtils.getEventTrackUdid(activity);
        // Each call to init starts a new random tracking session id.
        sessionId = UUID.randomUUID().toString();
        //初始化公共信息
        HashMap<String, String> p = new HashMap<>();
        // An exception while filling stops at that entry and is logged; commonParams still gets
        // the entries added before it, so a failure at imei leaves brand, model and every later
        // key out of all requests.
        try {
            p.put("sdkVersion", "5.5.3.1");
            p.put("udid", UdIdUtils.createUdId(this.activity));
            p.put("androidId", MobileManager.getInstance().getAndroidId());
            // Emulator detection and OAID are queried only when CacheConfig.isGrantedPreAuthor is
            // true; otherwise the fixed values "0" and "unKnow" are sent.
            p.put("isEmulator",  (CacheConfig.isGrantedPreAuthor(this.activity) ? (EmulatorDetectUtil.isSimulator(this.activity) ? "1" : "0") : "0"));
            p.put("channel", channel);
            p.put("oaid", CacheConfig.isGrantedPreAuthor(this.activity) ? MobileManager.getInstance().getOaId() : "unKnow");
            p.put("imei", MobileManager.getInstance().getImei());
            p.put("brand", MobileManager.getInstance().getBrand());
            p.put("model", MobileManager.getInstance().getModel());
            // Any Wi-Fi value other than "1" is sent as "0".
            p.put("isWifi", MobileManager.getInstance().isWifi().equals("1") ? "1" : "0");
            p.put("os", "1");
            p.put("phoneModel", MobileManager.getInstance().getModel());
            p.put("manufacturer", MobileManager.getInstance().getBrand());
            p.put("androidVersion", String.valueOf(Build.VERSION.SDK_INT));

            if (p.containsKey("payCooperation")) {
                p.put("payCooperation", Objects.requireNonNull(p.get("payCooperation")));
            }
            if (p.containsKey("forReferer")) {
                p.put("forReferer", Objects.requireNonNull(p.get("forReferer")));
            }
            if (p.containsKey("forNewWx")) {
                p.put("forNewWx", Objects.requireNonNull(p.get("forNewWx")));
            }
            if (p.containsKey("alipay_xz")) {
                p.put("alipay_xz", Objects.requireNonNull(p.get("alipay_xz")));
            }
            if (!TextUtils.isEmpty(sessionId)) {
                p.put("trackSessionId", sessionId);
            }
            if (!TextUtils.isEmpty(udid)) {
                p.put("trackUdId", udid);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        commonParams = p;

        //初始化请求框架
        FormRequest.getInstance().init(activity, serverUrl);

        //初始化数据统计框架
        EventTrackerHolder eventTrack = EventTrackerHolder.INSTANCE;
        try {
            // A null manager only logs a warning and leaves initialized untouched; the rest of
            // init continues.
            IEventTrackManager eventTrackManager = eventTrack.eventTrackManager;
            if (eventTrackManager == null) {
                com.fenvatro.sdk.utils.Logger.warn("eventTrackManager 实例化失败，");
            } else {
                eventTrackManager.init(activity, appId, appKey, sessionId, serverUrl);
                eventTrack.initialized = true;
            }
        } catch (Exception e) {
            com.fenvatro.sdk.utils.Logger.error(e);
        }
        // trackEventInit runs only when the holder reports ready; this check still runs even if
        // the manager's init threw above.
        if (EventTrackerHolder.INSTANCE.isReady()) {
            EventTrackerHolder.INSTANCE.eventTrackManager.trackEventInit();
        } else {
            com.fenvatro.sdk.utils.Logger.warn("埋点失败，EventTrackManager 未初始化");
        }
    }

    // region 发送验证码 ------------------------------------------------------------------------
    /**
     * 发送验证码
     *
     * <p>
     * <string>sdk.user.checkMobileSendSms</string>
     */
    public final void checkMobileSendSms(String userName, String mobile, String event, IApiCallback callback) {
        // params is a shared field rebuilt by every endpoint method, so it holds only the most
        // recent request's body.
        params = new HashMap<>();
        if (userName != null) {
            params.put("username", userName);
        }
        params.put("mobile", mobile); // 手机号
        params.put("event", event); // 请求类型
        if (FawSdkManager.getInstance().userAccount != null) {
            params.put("sid", FawSdkManager.getInstance().userAccount.getSid());
        }
        IRequestCallback requestCallback = new SmsCodeRequestCallback(callback);
        sendRequest("sdk.user.checkMobileSendSms", params, requestCallback);
    }
    // endregion 发送验证码 ------------------------------------------------------------------------

    /**
     * 获取直播领取信息
     */
    public final void getLiverRewardList(IApiCallback callback) {
        // Precondition: FawSdkManager must already hold a userAccount, because its name and uid
        // are read directly.
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        params = new HashMap<>();
        params.put("username", userAccount.getUserName());
        params.put("uid", userAccount.getUid());
        if (FawSdkManager.getInstance().extraData != null) {
            params.put("roleId", FawSdkManager.getInstance().extraData.getRoleId());
            params.put("serverId", FawSdkManager.getInstance().extraData.getServerId());
            params.put("roleLevel", FawSdkManager.getInstance().extraData.getRoleLevel());
            params.put("roleCreateTime", FawSdkManager.getInstance().extraData.getRoleCreateTime());
        }
        IRequestCallback requestCallback = new ApiResponseCallback(callback);
        sendRequest("sdk.activity.getLiverRewardList", params, requestCallback);
    }


    /**
     * 获取领取直播领
     */
    public final void getReward(String uid, String userName, int rewardType, int rewardId, String serverId, String serverName, String roleId, String roleLevel, String roleName, String roleCreateTime, IApiCallback callback) {
        // The int ids are sent as decimal strings, so rewardType 2 becomes "2"; roleCreateTime is
        // sent under the key createTime.
        params = new HashMap<>();
        params.put("username", userName);
        params.put("rewardType", String.valueOf(rewardType));
        params.put("rewardId", String.valueOf(rewardId));// 领取的id
        params.put("createTime", roleCreateTime);
        params.put("roleId", roleId);
        params.put("roleLevel", roleLevel);
        params.put("roleName", roleName);
        params.put("serverId", serverId);
        params.put("serverName", serverName);
        params.put("uid", uid);
        IRequestCallback requestCallback = new GenericRequestAdapter(callback);
        sendRequest("sdk.activity.getReward", params, requestCallback);
    }

    //region 请求接口

    /**
     * 发送请求
     * */
    public final void sendRequest(String service, HashMap hashMap, IRequestCallback callback) {

        // An empty service name fails at once through the callback, without contacting the server.
        if (service.isEmpty()) {
            String value = "请求接口为空";
            callback.onFailed(RequestCode.Failed, value);
            return;
        }

        HashMap<String, String> requestMap;

        //排序数据
        HashMap sortMap = (HashMap) MapUtils.sort(hashMap);

        //请求字典
        requestMap = new HashMap<>();

        try {

            //包体数据初始化
            requestMap.put("appid", appId);
            requestMap.put("service", service);
            // The signature covers only appId, service, the body and appKey; common parameters are
            // added after it and are not part of it.
            requestMap.put("sign", sign(service, sortMap));

            //插入公共参数
            for (Object key : commonParams.keySet()) {
                String value = (String) commonParams.get(key);
                if (value == null) {
                    com.fenvatro.sdk.utils.Logger.warn("Key : " + key + " , Value is Null");
                } else {
                    requestMap.put((String) key, value);
                }
            }

            //插入Body参数
            if (sortMap.isEmpty()) {
                requestMap.put("data", "");
            } else {
                JSONObject dataObj = new JSONObject();
                for (Object key : sortMap.keySet()) {
                    dataObj.put((String) key, sortMap.get(key));
                }
                String dataJsonStr = dataObj.toString();
                requestMap.put("data", dataJsonStr);
            }
        } catch (Exception e) {
            // Any exception while building the map is reported through onFailed with its message,
            // and nothing is sent.
            String value = "数据请求异常 , " + e.getLocalizedMessage();
            callback.onFailed(RequestCode.Failed, value);
            return;
        }

        // Posts to serverUrl with no extra headers; LoggingRequestCallback receives the service
        // name along with the caller's callback.
        FormRequest.getInstance().request(serverUrl, requestMap, new HashMap<String, String>(), new LoggingRequestCallback(service, callback));
    }

    /**
     * Sign 签名
     * */
    @SuppressWarnings("CharsetObjectCanBeUsed")
    public final String sign(String service, HashMap hashMap) {
        // Stays empty if any step throws, so the request still goes out with an empty sign after
        // the error is logged.
        String sign = "";
        try {
            //参数
            JSONObject param = new JSONObject();
            for (Object key : hashMap.keySet()) {
                param.put((String) key, hashMap.get(key));
            }
            //Key
            List<String> keyList = new ArrayList<>();
            Iterator keys = param.keys();
            while (keys.hasNext()) {
                Object key = keys.next();
                keyList.add(String.valueOf(key));
            }
            //排序key
            Object[] keyArray = keyList.toArray();
            // Keys sort in natural String order, by UTF-16 code unit, so uppercase keys come
            // before lowercase ones.
            Arrays.sort(keyArray);
            //数据签名参数
            List<String> sortList = new ArrayList<>();
            for (Object key : keyArray) {
                sortList.add(String.valueOf(key));
            }
            //签名字符
            StringBuilder signStr = new StringBuilder();
            // The text is appId, then service, then key=value pairs joined by &, then appKey, with
            // no separators between these parts; for example appId A, service s, body {b:2, a:1}
            // and appKey K give Asa=1&b=2K, and an empty body gives AsK.
            signStr.append(appId);
            signStr.append(service);
            String separator = "";
            for (Object key : sortList) {
                signStr.append(separator);
                signStr.append(key);
                signStr.append("=");
                signStr.append(param.getString((String) key));
                separator = "&";
            }
            signStr.append(appKey);
            String signText = signStr.toString();
            signText = new String(signText.getBytes(), StandardCharsets.UTF_8);
            // The text is URL-encoded before hashing, so = and & reach MD5 as %3D and %26; for
            // example Asa=1&b=2K becomes Asa%3D1%26b%3D2K.
            signText = URLEncoder.encode(signText, "UTF8");
            sign = Md5Util.getMd5String(signText);
        } catch (Exception e) {
            Logger.error(e);
        }
        return sign;
    }
    //endregion 请求接口

}
