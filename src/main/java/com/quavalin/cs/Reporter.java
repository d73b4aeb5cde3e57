/*
 * Sends one tracking event per call as an asynchronous OkHttp POST to a fixed report address,
 * logging the label first. The body is counter=load plus a data field of eleven pipe-separated
 * values: fixed game, zone, channel, type, result, ip and version values around the label, exts,
 * the time in seconds and the static uuid. The reply is only logged, on OkHttp's background
 * thread, and callers get no result.
 */
package com.quavalin.cs;

import android.util.Log;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Reporter {

    /**
     * Sent as the last data field; if it is still empty when tracking, that field is blank.
     */
    public static String uuid = "";
    public static String oaid = "0";
    public static final String TRACK_LAUNCH = "LAUNCH";
    public static final String TRACK_SDKINIT = "SDKINIT";
    public static final String TRACK_SDK_LOGINUI = "UPDATE_SDK_LOGINUI";
    public static final String TRACK_SDK_LOGIN_CALL = "SDK_LOGIN_CALL";
    public static final String TRACK_SDK_LOGIN_END = "SDK_LOGIN_END";
    public static final String TRACK_CHECK_UPDATE = "CHECK_UPDATE";
    public static final String TRACK_START_UPDATE = "START_UPDATE";
    public static final String TRACK_UPDATE_FAIL = "UPDATE_FAIL";
    public static final String TRACK_UPDATE_FINISH = "UPDATE_FINISH";
    public static final String TRACK_GAME_LOADING = "SDK_GAME_LOADING";

    public static void track(String label) {
        // The literal text exts is sent as the extra field.
        track(label, "exts");
    }

    public static void track(String label, String exts) {
        String strurl = "https://report.example/report?appv=1.0";
        if (strurl.isEmpty()) {
            return;
        }

        Log.i("Report", "track:" + label);

        // Milliseconds times 0.001, rounded to the nearest second: 1500 ms gives 2.
        String now = Math.round(new Date().getTime() * 0.001) + "";

        String game = "8233";
        String zone = "0";
        String channel = "";
        String type = "load";
        String event = label;
        String result = "true";
        String ip = "127.0.0.1";
        String v = "1";
        String gamewKey = uuid;
        String data = game + "|" + zone + "|" + channel + "|" + type + "|" + event + "|" + result + "|" + exts + "|" + ip + "|" + now + "|" + v + "|" + gamewKey;
        String post_bodystr = "counter=load&data=" + data;


        OkHttpClient client = new OkHttpClient();//创建OKhttp对象
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), post_bodystr);
        Request request = new Request.Builder().url(strurl)//请求接口
                .post(body)
                .build();//创建Request 对象
        Call call = client.newCall(request);
        //开启异步线程访问网络
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Log.i("Report", "onResponse--" + response.body().string());
                } else {
                    Log.e("Report", "Unexpected response: " + response);
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("Report", "onFailure--");
                e.printStackTrace();
            }
        });
    }

}
