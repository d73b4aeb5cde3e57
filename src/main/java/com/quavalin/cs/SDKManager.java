/*
 * Holds one PlatformSDK, created in the constructor from the activity and bundle with the event
 * listener attached, and forwards each call to it, covering lifecycle callbacks as well as login,
 * payment, sharing, account and event calls. platformSDK is set once in the constructor and read
 * by every method. setNative passes the Egret native runtime on to PlatformSDK while also keeping
 * it here. Lifecycle hooks such as onCreate, onResume and onDestroy are protected, so only code in
 * this package or a subclass can drive them, whereas the feature calls are public.
 */
package com.quavalin.cs;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PersistableBundle;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class SDKManager {
    private MainActivity mActivity;
    /**
     * Stays null until setNative is called.
     */
    private EgretNativeAndroid mNativeAndroid = null;

    /**
     * Never reassigned after the constructor, so every call reaches the same PlatformSDK.
     */
    private PlatformSDK platformSDK = null;

    // 初始化
    public SDKManager(MainActivity activity, Bundle bundle, BasePlatformSDK.OnSdkEventrListener listener) {
        mActivity = activity;
        platformSDK = new PlatformSDK(activity, bundle);
        // Attached at construction, before setNative or any lifecycle call reaches PlatformSDK.
        platformSDK.setSdkCompletionListener(listener);
    }

    /**
     * Keeps the runtime here and hands the same object to PlatformSDK; a second call replaces it
     * in both places.
     */
    public void setNative(EgretNativeAndroid nativeAndroid) {
        mNativeAndroid = nativeAndroid;
        platformSDK.setNative(nativeAndroid);
    }

    public void adjustEvent(String eventName){
        platformSDK.adjustEvent(eventName);
    }

    public void finish() {
        platformSDK.finish();
    }

    public void onBackPressed() {
        platformSDK.onBackPressed();
    }

    public void sdkLogin() {
        platformSDK.sdkLogin();
    }

    public void sdkLogout() {
        platformSDK.sdkLogout();
    }

    public void sdkShare() {
        platformSDK.sdkShare();
    }

    /**
     * The payment request arrives as one string and is passed on without being parsed here.
     */
    public void sdkPay(String obj) {
        platformSDK.sdkPay(obj);
    }

    public void submitGiftCode(String obj) {
        platformSDK.submitGiftCode(obj);
    }

    public void subUserInfo(String obj) {
        platformSDK.subUserInfo(obj);
    }

    public void submitUserOnlineTime(int onlyMinutes,int totalMinutes) {
        platformSDK.submitUserOnlineTime(onlyMinutes,totalMinutes);
    }

    public void wxSharedImage(Bitmap obj,int programType) {
        platformSDK.wxSharedImage(obj,programType);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        platformSDK.onActivityResult(requestCode, resultCode, data);
    }

    public void showUserCenter() {
        platformSDK.showUserCenter();
    }

    public void showCustomerService() {
        platformSDK.showCustomerService();
    }

    public void showQiYuDialog() {
        platformSDK.showQiYuDialog();
    }

    public void translateText(String obj) {
        platformSDK.translateText(obj);
    }

    public void onNewIntent(Intent intent) {
        platformSDK.onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        platformSDK.onConfigurationChanged(newConfig);
    }

    /**
     * The only forward that checks platformSDK for null first.
     */
    protected void attachBaseContext(Context paramContext) {
        if (platformSDK != null) {
            platformSDK.attachBaseContext(paramContext);
        }
    }

    public void getRealNameInfo(String trueNameInfo) {
        platformSDK.getRealNameInfo(trueNameInfo);
    }

    public void authorizeAgain(String trueNameInfo) {
        platformSDK.authorizeAgain(trueNameInfo);
    }

    public void onSaveInstanceState(Bundle outState) {
        platformSDK.onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        platformSDK.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Goes to PlatformSDK's overload that also takes the persistent state; the one-argument
     * version above does not pass it.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        platformSDK.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    /**
     * Calls PlatformSDK's no-argument onCreate first and then its Bundle overload, once each per
     * create.
     */
    protected void onCreate(Bundle savedInstanceState) {
        platformSDK.onCreate();
        platformSDK.onCreate(savedInstanceState);
    }

    protected void onStart() {
        platformSDK.onStart();
    }

    protected void onResume() {
        platformSDK.onResume();
    }

    protected void onPause() {
        platformSDK.onPause();
    }

    protected void onStop() {
        platformSDK.onStop();
    }

    protected void onRestart() {
        platformSDK.onRestart();
    }

    /**
     * Only forwards the activity's onDestroy; destroySDK is a separate call that this method does
     * not make.
     */
    protected void onDestroy() {
        platformSDK.onDestroy();
    }

    protected void onWindowFocusChanged(boolean hasFocus) {
        platformSDK.onWindowFocusChanged(hasFocus);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        platformSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void destroySDK() {
        platformSDK.destroySDK();
    }

    public void showStoreReview() {
        platformSDK.showStoreReview();
    }

    public void bindAccount(String obj) {
        platformSDK.bindAccount(obj);
    }

    public void showPrivacyPolicy() {
        platformSDK.showPrivacyPolicy();
    }


    public void openSocialMediaPage(String obj) {
        platformSDK.openSocialMediaPage(obj);
    }

    public void louDouEvent(String obj) {
        platformSDK.louDouEvent(obj);
    }


    public void activityEvent(String obj) {
        platformSDK.activityEvent(obj);
    }


    public void noticeGetPriceList(String obj) {
        platformSDK.noticeGetPriceList(obj);
    }

    public void sdkDianZan() {
        platformSDK.sdkDianZan();
    }

    public void goToSite(String obj) {
        platformSDK.goToSite();
    }
}
