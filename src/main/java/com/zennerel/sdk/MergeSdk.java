/*
 * Single entry object that forwards every call unchanged to the MergeManager singleton and holds
 * no state of its own. setSdkListener supplies where results are reported, initSdk passes the app
 * credentials, and the onMerge methods relay the game Activity's callbacks.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;

/**
 * 聚合SDK对游戏开放的接口 , 交给 MergeManager 处理 .
 */
public class MergeSdk {

    /**
     * volatile keeps another thread from seeing a partly built instance during the double-checked
     * locking below.
     */
    private static volatile MergeSdk instance;

    public static MergeSdk getInstance() {
        // The outer check skips the lock once created; the inner one stops two threads that both
        // passed it from creating two instances.
        if (instance == null) {
            synchronized (MergeSdk.class) {
                if (instance == null) {
                    instance = new MergeSdk();
                }
            }
        }
        return instance;
    }

    public void setSdkListener(IMergeListener listener) {
        MergeManager.getInstance().setSdkListener(listener);
    }

    /**
     * The Activity, appId and appKey go straight to MergeManager; nothing is validated here.
     */
    public void initSdk(Activity activity, String appId, String appKey) {
        MergeManager.getInstance().initSdk(activity, appId, appKey);
    }

    public void showLogin() {
        MergeManager.getInstance().showLogin();
    }

    public void showLogout() {
        MergeManager.getInstance().showLogout();
    }

    /**
     * isCheckLogin is passed through untouched; MergeManager decides what it controls.
     */
    public void showPay(MergePayParams payParams, boolean isCheckLogin) {
        MergeManager.getInstance().showPay(payParams, isCheckLogin);
    }

    public void submitExtraData(MergeUserExtraData extraData) {
        MergeManager.getInstance().submitExtraData(extraData);
    }

    /**
     * Takes the Activity explicitly, unlike showLogin and showLogout, which take no arguments.
     */
    public void showExitGame(Activity activity) {
        MergeManager.getInstance().showExitGame(activity);
    }

    /**
     * onMergeCreate through onMergeWindowFocusChanged each relay one Activity callback to
     * MergeManager's plain name, e.g. onMergeResume to onResume; call each from the matching
     * Activity method.
     */
    public void onMergeCreate(Activity activity) {
        MergeManager.getInstance().onCreate(activity);
    }

    public void onMergeStart(Activity activity) {
        MergeManager.getInstance().onStart(activity);
    }

    public void onMergeResume(Activity activity) {
        MergeManager.getInstance().onResume(activity);
    }

    public void onMergePause(Activity activity) {
        MergeManager.getInstance().onPause(activity);
    }

    public void onMergeStop(Activity activity) {
        MergeManager.getInstance().onStop(activity);
    }

    public void onMergeRestart(Activity activity) {
        MergeManager.getInstance().onRestart(activity);
    }

    public void onMergeDestroy(Activity activity) {
        MergeManager.getInstance().onDestroy(activity);
    }

    public void onMergeActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MergeManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onMergeNewIntent(Activity activity, Intent intent) {
        MergeManager.getInstance().onNewIntent(activity, intent);
    }

    public void onMergeConfigurationChanged(Activity activity, Configuration newConfig) {
        MergeManager.getInstance().onConfigurationChanged(activity, newConfig);
    }

    /**
     * Pass the arrays exactly as received so requestCode, permissions and grantResults stay
     * aligned index by index.
     */
    public void onMergeRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        MergeManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onMergeSaveInstanceState(Activity activity, Bundle outState) {
        MergeManager.getInstance().onSaveInstanceState(activity, outState);
    }

    public void onMergeRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        MergeManager.getInstance().onRestoreInstanceState(activity, savedInstanceState, persistentState);
    }

    public void onMergeWindowFocusChanged(Activity activity, boolean hasFocus) {
        MergeManager.getInstance().onWindowFocusChanged(activity, hasFocus);
    }
}
