/*
 * Turns a list of tracking events into one upload request and passes the server's answer back
 * through a callback. init must run first: it keeps the Activity and request URL and builds the
 * HttpManager. It then gives that HttpManager the session id from IdentityManager and the oaId
 * from MsaManager. sendEvents then serializes the events into a JSON array and sends it under
 * SERVICE_SEND_EVENTS. It reports the ids the server lists in sucIds, or a failure message.
 */
package com.zennerel.extension.eventtracking.manager;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.Func;
import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.eventtracking.models.TrackEvent;
import com.zennerel.extension.eventtracking.utils.Logger;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.manager.HttpManager;
import com.zennerel.extension.net.models.HttpCode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类名: ApiManager
 * @包路径: com.zennerel.extension.eventtracking.manager
 * @功能描述: 用于网络请求的管理类
 */
public class ApiManager {
    /**
     * Created lazily by getInstance with double-checked locking; the private constructor leaves
     * getInstance as the only way to get an instance.
     */
    private static ApiManager instance = null;

    private HttpManager mManager;
    private Activity mActivity;
    private String apiRequestUrl;

    private ApiManager() { }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * @函数描述: 获取 HTTP 请求实体类
     * @返回值: HttpManager
     * @异常: 无
     */
    public HttpManager getHttpManager() {
        return mManager;
    }

    /**
     * @函数描述: 初始化
     * @参数1 : activity
     * @参数2 : appId      应用Id，敬请联系对接人申请
     * @参数3 : appKey     应用密钥，敬请联系对接人申请
     * @参数4 : sdkVersion SDK 版本
     * @参数5 : apiRequestUrl  接口请求地址
     * @返回值: 无
     * @异常: 无
     */
    public void init(Activity activity, String appId, String appKey, String sdkVersion, String apiRequestUrl) {
        try {
            mActivity = activity;
            this.apiRequestUrl = apiRequestUrl;

            // If any step here throws, the exception is only logged and mManager can stay null; a
            // later sendEvents then throws on the request call and reports its generic failure
            // message from the outer catch.
            mManager = new HttpManager(activity, appId, appKey, sdkVersion);
            // The session id is read once, at this point; a later IdentityManager.setSessionId is
            // not passed on to this HttpManager by this class.
            mManager.setEventSessionId(IdentityManager.getInstance().getSessionId());
            mManager.setOaId(MsaManager.getInstance().getOaId(mActivity));
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * @函数描述: 发送数据事件
     * @参数1 : events 事件记录
     * @参数2 : callback 请求状态
     * @返回值: 无
     * @异常: 无
     */
    public void sendEvents(List<TrackEvent> events, Func<Set<String>, String> callback) {
        // A null list returns without calling the callback at all, while an empty list still sends
        // an events value of [].
        if (events == null) {
            return;
        }
        // 设置请求所需的参数
        try {
            JSONArray eventArray = new JSONArray();
            for (TrackEvent event : events) {
                // One object per event; a field whose value is null is left out, because
                // JSONObject.put with a null value removes the key, and properties stays a nested
                // object, not a string.
                JSONObject eventObject = new JSONObject();
                String dbId = event.getDbId();
                String sessionId = event.getSessionId();
                String eventId = event.getEventId();
                String uid = event.getUid();
                String timestamp = event.getTimestamp();
                JSONObject properties = event.getProperties();
                eventObject.put("db_id", dbId);
                eventObject.put("session_id", sessionId);
                eventObject.put("event_id", eventId);
                eventObject.put("uid", uid);
                eventObject.put("timestamp", timestamp);
                eventObject.put("properties", properties);
                eventArray.put(eventObject);
            }

            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("events", eventArray.toString().trim());
            // 请求
            mManager.request(apiRequestUrl, ApiMethod.SERVICE_SEND_EVENTS, dataMap, new IHttpCallback() {
                // The reply's data must be a JSON object whose sucIds holds an array, inline or as
                // a string; for {"sucIds":["3","7"]} the callback gets the set {3, 7}, the same
                // Set<String> type DBManager.deleteEvents takes. A missing sucIds yields an empty
                // string, which fails to parse and is reported as a failure rather than an empty
                // set.
                @Override
                public void onSuccess(HttpCode code, String msg, String data) {  // 成功回调
                    Logger.log("sendEvents --> onSuccess , Code : " + code + " , Msg : " + msg + " , Data : " + data);
                    if (callback == null) {
                        return;
                    }
                    Set<String> ids = new HashSet<>();
                    try {
                        JSONObject dataObject = new JSONObject(data);
                        JSONArray idArray = new JSONArray(dataObject.optString("sucIds"));
                        for (int i = 0; i < idArray.length(); i++) {
                            String id = idArray.getString(i);
                            ids.add(id);
                        }
                    } catch (JSONException e) {
                        callback.onFailure("ApiManager#sendEvents 返回成功，但数据解析失败。");
                        return;
                    }
                    callback.onSuccess(ids);
                }

                @Override
                public void onFailed(HttpCode code, String msg) { // 失败回调
                    Logger.log("sendEvents --> onFailed , Code : " + code + " , Msg : " + msg);
                    if (callback == null) {
                        return;
                    }
                    callback.onFailure(msg);
                }
            });
        } catch (Exception e) {
            // Errors while building the request are logged and reported to the callback as a failure.
            Logger.error(e);
            if (callback != null) {
                callback.onFailure("ApiManager#sendEvents 请求失败。");
            }
        }
    }

}
