/*
 * Hosts the native game runtime and wires it to the channel SDK. onCreate builds both and
 * registers the game-callable entry points; afterwards every lifecycle, result and back event is
 * forwarded to the SDK manager. SDK events reach the game through a single "sdkEvent" external
 * call, and isRunGame tells other code whether the game view is up.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;

/**
 * 游戏Activity : 创建 SDKManager , 转发生命周期 , 并在游戏与SDK之间传递调用与事件 .
 * 事件 : 6 初始化成功 , 0 登录 {isOk, channelName, token, uid} , 3 注销 .
 */
public class MainActivity extends Activity {

    private SDKManager sdkManager;
    private EgretNativeAndroid nativeAndroid;
    /**
     * True from the end of onCreate until onDestroy starts.
     */
    private boolean isRunGame = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the SDK manager because both the event listener and setNative use it.
        nativeAndroid = new EgretNativeAndroid(this);
        sdkManager = new SDKManager(this, savedInstanceState, (type, data) -> {
            // Each event is turned into the string {"type": type, "data": data}. Any exception
            // while building or sending it is printed and that event is dropped.
            try {
                JSONObject event = new JSONObject();
                event.put("type", type);
                event.put("data", data);
                nativeAndroid.callExternalInterface("sdkEvent", event.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        sdkManager.setNative(nativeAndroid);
        // Entry points the game calls by name. Login and logout ignore the message, while pay and
        // subUserInfo pass the raw message string through unchanged.
        nativeAndroid.setExternalInterface("sdkLogin", message -> sdkManager.sdkLogin());
        nativeAndroid.setExternalInterface("sdkLogout", message -> sdkManager.sdkLogout());
        nativeAndroid.setExternalInterface("sdkPay", message -> sdkManager.sdkPay(message));
        nativeAndroid.setExternalInterface("subUserInfo", message -> sdkManager.subUserInfo(message));
        // The SDK's onCreate runs after the runtime and entry points are registered and before the
        // content view is set.
        sdkManager.onCreate(savedInstanceState);
        setContentView(nativeAndroid.getRootFrameLayout());
        isRunGame = true;
    }

    public boolean getIsRunGame() {
        return isRunGame;
    }

    public EgretNativeAndroid getNativeAndroid() {
        return nativeAndroid;
    }

    @Override
    protected void onStart() {
        // Each lifecycle callback runs the framework's step first, then the SDK's.
        super.onStart();
        sdkManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkManager.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkManager.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The flag drops before the SDK is torn down, and super.onDestroy runs last, after the SDK
        // cleanup.
        isRunGame = false;
        sdkManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity does not finish on back unless the SDK's handler
        // does so.
        sdkManager.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkManager.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdkManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdkManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sdkManager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        sdkManager.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        sdkManager.onWindowFocusChanged(hasFocus);
    }
}
