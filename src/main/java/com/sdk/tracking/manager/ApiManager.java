/*
 * Singleton that posts stored tracking events to the server. init must run first: it records the
 * activity and request URL and sets up the shared HttpManager with the app credentials and the
 * current tracking session id. sendEvents then serializes a list of TrackEvent objects into one
 * JSON array and sends it through HttpManager under the service name sdk.game.event. It reports
 * back to the caller either the set of ids the server lists as accepted or a failure message.
 */
package com.sdk.tracking.manager;

import android.app.Activity;

import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.models.HttpCode;
import com.zennerel.extension.common.interfaces.Func;
import com.zennerel.extension.eventtracking.manager.IdentityManager;
import com.zennerel.extension.eventtracking.models.TrackEvent;
import com.sdk.tracking.utils.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiManager {
    private Activity mActivity;
    private String apiRequestUrl;

    private HttpManager mManager;

    private static ApiManager instance;

    private ApiManager(){ }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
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
     * Null until init has run.
     */
    public HttpManager getHttpManager() {
        return mManager;
    }

    /**
     * Any exception during setup is logged and swallowed, which may leave the fields only partly
     * set.
     */
    public void init(Activity activity , String appId, String appKey, String sdkVersion, String requestUrl) {
        try {
            mActivity = activity;
            apiRequestUrl = requestUrl;

            mManager = HttpManager.getInstance();
            // The session id is read once here and fixed into HttpManager's common request
            // parameters.
            mManager.init(mActivity , apiRequestUrl, appId, appKey, sdkVersion, IdentityManager.getInstance().getSessionId());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void sendEvents(List<TrackEvent> events, Func<Set<String>, String> callback) {
        // A null list returns without calling back, while an empty list still sends "[]".
        if (events == null) { return; }
        try {
            JSONArray array = new JSONArray();
            for (TrackEvent event : events) {
                JSONObject object = new JSONObject();

                String dbId = event.getDbId();
                String sessionId = event.getSessionId();
                String eventId = event.getEventId();
                String udId = event.getUid();
                String timestamp = event.getTimestamp();
                JSONObject properties = event.getProperties();

                object.put("db_id", dbId);
                object.put("session_id", sessionId);
                object.put("event_id", eventId);
                object.put("uid", udId);
                object.put("timestamp", timestamp);
                // properties is nested as a JSON object, not as text.
                object.put("properties", properties);

                array.put(object);
            }

            String action = "sdk.game.event";
            HashMap<String, String> params = new HashMap<>();
            // The whole array goes as one string value under "events", which HttpManager then
            // nests inside its data JSON.
            params.put("events", array.toString().trim());
            mManager.request(apiRequestUrl, action, params, new IHttpCallback() {
                @Override
                public void onSuccess(HttpCode code, String message, String data) {
                    Logger.debug("sendEvents --> onSuccess , Code : " + code + " , Msg : " + message + " , Data : " + data);
                    if (callback == null) { return; }
                    Set<String> idSet = new HashSet<>();
                    try {
                        JSONObject object = new JSONObject(data);
                        // sucIds is read with optString and reparsed, so it may be a JSON array or
                        // a string holding one. A missing key gives "", which fails to parse and
                        // ends in onFailure. For example, data {"sucIds":["3","7"]} gives the set
                        // {"3","7"}.
                        JSONArray array = new JSONArray(object.optString("sucIds"));
                        for (int idx = 0; idx < array.length(); idx++) {
                            idSet.add(array.getString(idx));
                        }
                    } catch (JSONException e) {
                        callback.onFailure("ApiManager#sendEvents 返回成功，但数据解析失败。");
                        return;
                    }
                    callback.onSuccess(idSet);
                }

                @Override
                public void onFailed(HttpCode code, String message) {
                    Logger.debug("sendEvents --> onFailed , Code : " + code + " , Msg : " + message);
                    if (callback == null) { return; }
                    callback.onFailure(message);
                }
            });
        } catch (Exception e) {
            Logger.error(e);
            if (callback != null) {
                callback.onFailure("ApiManager#sendEvents 请求失败。");
            }
        }
    }
}
