/*
 * Abstract base that each channel SDK extends. Calls from the game and every activity lifecycle
 * callback land here, and the mandatory ones are abstract. State shared with subclasses is the
 * host activity, the channel name, a login flag, an event listener and the native game runtime,
 * the last of these set through setNative.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PersistableBundle;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;

/**
 * 平台SDK基类 : 游戏通过 SDKManager 调用的全部接口 . 渠道不支持的接口保持空实现 .
 * 构造方法不调用 _sdkInit , 由子类在自己的字段初始化之后调用 .
 */
public abstract class BasePlatformSDK {

    /**
     * Receives SDK events as an integer type with a JSON payload; the implementer decides how to
     * pass them on.
     */
    public interface OnSdkEventrListener {
        void onSdkEvent(int type, JSONObject data);
    }

    protected Activity mContext;
    protected String channelName;
    /**
     * Starts false and is not changed by this base class.
     */
    protected boolean isLogin = false;
    protected OnSdkEventrListener mSdkEventListener;
    protected EgretNativeAndroid mNativeAndroid;

    /**
     * Stores only the activity; the other fields keep their defaults until a subclass or setNative
     * assigns them.
     */
    public BasePlatformSDK(Activity context, Bundle bundle) {
        mContext = context;
    }

    protected abstract void _sdkInit();

    public void setNative(EgretNativeAndroid nativeAndroid) {
        mNativeAndroid = nativeAndroid;
    }

    public abstract void subUserInfo(String strParam);

    public abstract void sdkPay(String strParam);

    public abstract void sdkLogin();

    public abstract void sdkLogout();

    public abstract void onBackPressed();

    public abstract void finish();

    public abstract void onCreate();

    /**
     * Bundle-taking variant with an empty default, separate from the abstract no-argument onCreate
     * that every subclass must implement.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void onSaveInstanceState(Bundle outState);

    /**
     * Forwards with a null persistent state, so subclasses handle both restore paths in the
     * two-argument method.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState, null);
    }

    public abstract void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState);

    /**
     * Lifecycle hooks are protected, so only this package and subclasses can forward them.
     */
    protected abstract void onStart();

    protected abstract void onResume();

    protected abstract void onPause();

    protected abstract void onStop();

    protected abstract void onRestart();

    protected abstract void onDestroy();

    protected abstract void onWindowFocusChanged(boolean hasFocus);

    public void adjustEvent(String eventName) {
    }

    public void sdkShare() {
    }

    public void submitGiftCode(String obj) {
    }

    public void submitUserOnlineTime(int onlyMinutes, int totalMinutes) {
    }

    public void wxSharedImage(Bitmap obj, int programType) {
    }

    public void showUserCenter() {
    }

    public void showCustomerService() {
    }

    public void showQiYuDialog() {
    }

    public void translateText(String obj) {
    }

    public void attachBaseContext(Context context) {
    }

    public void getRealNameInfo(String trueNameInfo) {
    }

    public void authorizeAgain(String trueNameInfo) {
    }

    public void destroySDK() {
    }

    public void showStoreReview() {
    }

    public void bindAccount(String obj) {
    }

    public void showPrivacyPolicy() {
    }

    public void openSocialMediaPage(String obj) {
    }

    public void louDouEvent(String obj) {
    }

    public void activityEvent(String obj) {
    }

    public void noticeGetPriceList(String obj) {
    }

    public void sdkDianZan() {
    }

    public void goToSite() {
    }
}
