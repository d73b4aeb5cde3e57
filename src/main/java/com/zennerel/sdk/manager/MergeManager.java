/*
 * Central entry point: the game sets its listener and calls initSdk with its Activity, then routes
 * login, logout, pay, role data, exit and lifecycle events through this singleton to the user and
 * pay plugins. initSdk loads SdkParams and then, on the main thread, either opens the update
 * screen or calls initPlugin. initPlugin must run before payPlugin or PluginUser can be used.
 * Channel results come back through normalChannelLoginResult, onLogoutResult, onPayResult and the
 * other result methods, which keep currentUser up to date and pass each result to the
 * IMergeListener.
 */
package com.zennerel.sdk.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.Base64;
import android.widget.Toast;

import com.zennerel.sdk.channel.ChannelProxyPay;
import com.zennerel.sdk.interfaces.IMergeListener;
import com.zennerel.sdk.interfaces.channel.IChannelLoginResultCallback;
import com.zennerel.sdk.interfaces.dialog.IMessageDialogCallback;
import com.zennerel.sdk.models.DialogConfig;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.MergeUserResult;
import com.zennerel.sdk.models.SdkParams;
import com.zennerel.sdk.plugin.PluginActivityLifeCycle;
import com.zennerel.sdk.plugin.PluginFactory;
import com.zennerel.sdk.plugin.PluginSwitchPay;
import com.zennerel.sdk.plugin.PluginUser;
import com.zennerel.sdk.ui.dialog.exit.ExitGameDialog;
import com.zennerel.sdk.ui.dialog.logout.AccountLogoutDialog;
import com.zennerel.sdk.ui.dialog.message.MessageDialog;
import com.zennerel.sdk.ui.update.UpdateGameActivity;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

/**
 * 聚合SDK核心 : 读取聚合配置 , 检查更新 , 加载渠道插件 , 并把渠道结果交给游戏的 IMergeListener .
 */
public class MergeManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile MergeManager instance;

    /**
     * onInit and the login, logout, pay, role and exit result methods call this without a null
     * check, so setSdkListener must run before they fire; only onResult skips a null listener.
     */
    private IMergeListener mListener;
    /**
     * Set by initSdk and read by initPlugin, showLogout and showToast; null before initSdk.
     */
    private Activity gameActivity;
    /**
     * Fallback appid in getChannelInfo when the config is null or lacks CHANNEL_APP_ID.
     */
    public String appId;
    /**
     * Fallback cpLoginKey in getChannelInfo when the config is null or lacks CHANNEL_APP_KEY.
     */
    private String appKey;
    /**
     * Loaded in initSdk; every reader in this class treats null as no config and uses its default.
     */
    public SdkParams config;
    /**
     * Set by the login parsing and cleared by onLogoutResult.
     */
    private MergeUserResult currentUser;
    /**
     * Pay plugin loaded with id 2 in initPlugin; while it is null, showPay reports 404104.
     */
    private ChannelProxyPay payPlugin;
    /**
     * Set true by initSdk when UPDATE_TYPE routes the start to the update screen.
     */
    private boolean isUpdateGame;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two managers.
     */
    public static MergeManager getInstance() {
        if (instance == null) {
            synchronized (MergeManager.class) {
                if (instance == null) {
                    instance = new MergeManager();
                }
            }
        }
        return instance;
    }

    public void setSdkListener(IMergeListener listener) {
        mListener = listener;
    }

    /**
     * 初始化在主线程的下一轮执行 , 保证游戏在 initSdk 返回后设置的监听也能收到结果 .
     */
    public void initSdk(Activity activity, String appId, String appKey) {
        Logger.log("initSdk , appId : " + appId);
        this.gameActivity = activity;
        this.appId = appId;
        this.appKey = appKey;
        this.config = PluginFactory.getInstance().getSdkParams(activity);
        // Posting defers the rest to a later turn of the main looper, so this block runs on the
        // main thread even when initSdk is called from another thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no config or no UPDATE_TYPE the type is "0" and plugins load at once. Both "1"
            // and "2" open UpdateGameActivity and skip initPlugin here; "2" also makes
            // isForceUpdate true.
            String updateType = config == null ? "0" : config.getValue("UPDATE_TYPE", "0");
            if ("1".equals(updateType) || "2".equals(updateType)) {
                setUpDateGame(true);
                gameActivity.startActivity(new Intent(gameActivity, UpdateGameActivity.class));
                return;
            }
            initPlugin();
        });
    }

    /**
     * 加载并初始化渠道插件 ; 可选更新被关闭后由更新页面再次调用 .
     */
    public void initPlugin() {
        payPlugin = (ChannelProxyPay) PluginFactory.getInstance().initPlugin(2);
        // Uses the Activity stored by initSdk; calling initPlugin before initSdk would pass null.
        PluginUser.getInstance().init(gameActivity);
    }

    /**
     * 渠道参数 : {"extension": Base64({"appid":..,"cpLoginKey":..})} , 取自聚合配置 .
     */
    public String getChannelInfo() {
        // Each value falls back to the initSdk argument. Example: appId a1, appKey k1 and no
        // config give an extension holding the Base64 of {"appid":"a1","cpLoginKey":"k1"}.
        try {
            JSONObject extension = new JSONObject();
            extension.put("appid", config == null ? appId : config.getValue("CHANNEL_APP_ID", appId));
            extension.put("cpLoginKey", config == null ? appKey : config.getValue("CHANNEL_APP_KEY", appKey));
            JSONObject channelInfo = new JSONObject();
            // NO_WRAP keeps the Base64 text on one line, with no newline inside the JSON string
            // value.
            channelInfo.put("extension", Base64.encodeToString(extension.toString().getBytes(), Base64.NO_WRAP));
            return channelInfo.toString();
        } catch (Exception e) {
            Logger.error(e);
            // Any failure yields an empty JSON object instead of throwing to the caller.
            return "{}";
        }
    }

    public boolean isSwitchLogin() {
        return false;
    }

    public int getSdkChannelId() {
        // 0 when there is no config; otherwise MERGE_CHANNEL, which defaults to 2 in
        // SdkParams.getChannelId.
        return config == null ? 0 : config.getChannelId();
    }

    /**
     * Returns false, so showPay sends payment to payPlugin.
     */
    public boolean isSwitchPay() {
        return false;
    }

    public int getSdkPayChannelId() {
        // The pay channel id is the same as the login channel id.
        return getSdkChannelId();
    }

    public boolean isForceUpdate() {
        // Only UPDATE_TYPE "2" counts as forced; "1" opens the update screen as an optional
        // update.
        return config != null && "2".equals(config.getValue("UPDATE_TYPE", "0"));
    }

    public String getUpdateDownloadUrl() {
        // Empty string when there is no config or no UPDATE_DOWNLOAD_URL.
        return config == null ? "" : config.getValue("UPDATE_DOWNLOAD_URL", "");
    }

    public void setUpDateGame(boolean isUpdateGame) {
        this.isUpdateGame = isUpdateGame;
    }

    public void showLogin() {
        PluginUser.getInstance().login();
    }

    public void showLogout() {
        // A channel with its own logout handles it; otherwise the SDK's AccountLogoutDialog opens
        // over the Activity stored by initSdk.
        if (PluginUser.getInstance().supportLogoutMethod()) {
            PluginUser.getInstance().logout();
        } else {
            new AccountLogoutDialog(gameActivity).show();
        }
    }

    /**
     * 没有聚合订单服务 , 聚合订单号取游戏订单号 .
     */
    public void showPay(MergePayParams payParams, boolean isCheckLogin) {
        // Replaces any merge order id the caller set before either pay route reads it; for
        // example, orderId CP001 gives mergeOrderId CP001.
        payParams.setMergeOrderId(payParams.getOrderId());
        if (isSwitchPay()) {
            PluginSwitchPay.getInstance().pay(payParams);
        } else if (payPlugin != null) {
            payPlugin.pay(payParams);
        } else {
            // Reached when initPlugin has not run or left payPlugin null; the game learns of it
            // through onResult.
            onResult(404104, "pay , 渠道支付插件加载失败");
        }
    }

    public void submitExtraData(MergeUserExtraData extraData) {
        PluginUser.getInstance().submitExtraData(extraData);
    }

    public void showExitGame(Activity activity) {
        // Makes the same choice as showLogout, but the dialog uses the Activity passed in rather
        // than gameActivity.
        if (PluginUser.getInstance().supportExitMethod()) {
            PluginUser.getInstance().exit(activity);
        } else {
            new ExitGameDialog(activity).show();
        }
    }

    public void showToast(String message) {
        // Before initSdk there is no Activity, so the toast is dropped; runOnUiThread lets callers
        // on any thread show it.
        if (gameActivity != null) {
            gameActivity.runOnUiThread(() -> Toast.makeText(gameActivity, message, Toast.LENGTH_SHORT).show());
        }
    }

    public void showMessageDialog(Activity activity, DialogConfig config, IMessageDialogCallback callback) {
        new MessageDialog(activity, config, callback).show();
    }

    public MergeUserResult getCurrentUser() {
        return currentUser;
    }

    public void onInit() {
        // Unlike onResult, this has no null check, so the listener must be set first.
        mListener.onInit();
    }

    public void onResult(int code, String message) {
        Logger.log("onResult , code : " + code + " , message : " + message);
        // This class sends 404103 for a failed login parse and 404104 for a missing pay plugin
        // through here.
        if (mListener != null) {
            mListener.onResult(code, message);
        }
    }

    /**
     * 渠道登录数据 {"state":{..},"data":{"uid":..,"sid":..}} , 没有聚合登录校验服务时直接取渠道的用户ID与凭证 (渠道交给游戏的凭证是 sid) .
     */
    public void normalChannelLoginResult(String data, IChannelLoginResultCallback callback) {
        try {
            JSONObject json = new JSONObject(data);
            // Accepts either a wrapped {"data":{...}} payload or a flat user object. Example:
            // {"data":{"uid":"u1","sid":"s1"}} and {"uid":"u1","token":"s1"} both give userId u1
            // and token s1. With neither sid nor token, the token is an empty string.
            JSONObject user = json.optJSONObject("data") != null ? json.getJSONObject("data") : json;
            currentUser = new MergeUserResult(user.optString("uid"), user.optString("sid", user.optString("token")));
            // currentUser is stored before the game is told, so getCurrentUser already returns it
            // inside onLoginResult; the game hears of the login before the channel callback does.
            mListener.onLoginResult(currentUser);
            callback.result(currentUser);
        } catch (Exception e) {
            Logger.error(e);
            // Malformed JSON, or a runtime exception thrown by either callback, ends up here as
            // code 404103.
            onResult(404103, "登录失败 , " + e.getMessage());
        }
    }

    public void onRealNameResult(String data, IChannelLoginResultCallback callback) {
        // Real-name results carry the same payload, so they go through the same parsing and
        // callbacks.
        normalChannelLoginResult(data, callback);
    }

    public void onLogoutResult() {
        // Cleared first, so getCurrentUser already returns null while the game handles onLogout.
        currentUser = null;
        mListener.onLogout();
    }

    public void onPayResult(String orderId, int payStatus) {
        Logger.log("onPayResult , orderId : " + orderId + " , payStatus : " + payStatus);
        // payStatus is only logged; the game receives the order id whatever the status.
        mListener.onPayResult(orderId);
    }

    public void onSubmitRoleInfoResult(String message) {
        mListener.onSubmitRoleInfoResult(message);
    }

    public void onExitResult() {
        mListener.onExitResult();
    }

    /**
     * Each lifecycle method forwards to PluginActivityLifeCycle first and PluginUser second; keep
     * that order when adding a hook.
     */
    public void onCreate(Activity activity) {
        PluginActivityLifeCycle.getInstance().onCreate(activity);
        PluginUser.getInstance().onCreate(activity);
    }

    public void onStart(Activity activity) {
        PluginActivityLifeCycle.getInstance().onStart(activity);
        PluginUser.getInstance().onStart(activity);
    }

    public void onResume(Activity activity) {
        PluginActivityLifeCycle.getInstance().onResume(activity);
        PluginUser.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        PluginActivityLifeCycle.getInstance().onPause(activity);
        PluginUser.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        PluginActivityLifeCycle.getInstance().onStop(activity);
        PluginUser.getInstance().onStop(activity);
    }

    public void onRestart(Activity activity) {
        PluginActivityLifeCycle.getInstance().onRestart(activity);
        PluginUser.getInstance().onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        PluginActivityLifeCycle.getInstance().onDestroy(activity);
        PluginUser.getInstance().onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PluginActivityLifeCycle.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        PluginUser.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        // Only this hook also reaches the switch-pay plugin, and only while isSwitchPay is true.
        if (isSwitchPay()) {
            PluginSwitchPay.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        PluginActivityLifeCycle.getInstance().onNewIntent(activity, intent);
        PluginUser.getInstance().onNewIntent(activity, intent);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        PluginActivityLifeCycle.getInstance().onConfigurationChanged(activity, newConfig);
        PluginUser.getInstance().onConfigurationChanged(activity, newConfig);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PluginActivityLifeCycle.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        PluginUser.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        PluginActivityLifeCycle.getInstance().onSaveInstanceState(activity, outState);
        PluginUser.getInstance().onSaveInstanceState(activity, outState);
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        PluginActivityLifeCycle.getInstance().onRestoreInstanceState(activity, savedInstanceState, persistentState);
        PluginUser.getInstance().onRestoreInstanceState(activity, savedInstanceState, persistentState);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        PluginActivityLifeCycle.getInstance().onWindowFocusChanged(activity, hasFocus);
        PluginUser.getInstance().onWindowFocusChanged(activity, hasFocus);
    }
}
