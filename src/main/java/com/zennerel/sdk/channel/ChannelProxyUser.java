/*
 * Bridges a channel's login SDK to the merge layer: IUser calls such as exit and realName map onto
 * channel-facing abstract methods, and the protected onChannel methods pass results back through
 * PluginSdk or MergeManager. Subclasses implement login, logout, role data, exit and real-name
 * handling; the lifecycle callbacks are empty so a subclass overrides only those it needs.
 */
package com.zennerel.sdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.zennerel.sdk.interfaces.plugin.IUser;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.plugin.PluginSdk;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

/**
 * 渠道用户插件的基类 , 配置ID为1 . 渠道通过 onChannel* 方法把结果交回聚合层 .
 */
public abstract class ChannelProxyUser extends PluginSdk implements IUser {

    @Override
    public abstract void login();

    @Override
    public abstract void logout();

    @Override
    public abstract void submitExtraData(MergeUserExtraData extraData);

    public abstract boolean supportExitGameMethod();

    public abstract void realName(JSONObject userData);

    public abstract void exitGame(Activity activity);

    /**
     * exit and supportExitMethod only rename the call onto exitGame and supportExitGameMethod.
     */
    @Override
    public void exit(Activity activity) {
        exitGame(activity);
    }

    @Override
    public boolean supportExitMethod() {
        return supportExitGameMethod();
    }

    @Override
    public void realName(String data) {
        // Text that is not valid JSON is logged and the JSONObject overload is not called.
        try {
            realName(new JSONObject(data));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Empty: this user plugin does no payment itself; ChannelProxyPay declares a separate pay
     * hook.
     */
    @Override
    protected void pay(MergePayParams payParams) {
    }

    /**
     * Each onChannel method here forwards to the PluginSdk callback of the matching name, e.g.
     * onChannelLoginResult to onLoginResult.
     */
    protected void onChannelInit() {
        onInit();
    }

    protected void onChannelLoginResult(JSONObject data) {
        onLoginResult(data);
    }

    protected void onChannelLogoutResult() {
        onLogoutResult();
    }

    protected void onChannelExitGameResult() {
        onExitResult();
    }

    protected void onChannelPayResult(String orderId) {
        onPayResult(orderId);
    }

    protected void onChannelResult(int code, String message) {
        onResult(code, message);
    }

    protected void onChannelRealNameResult(JSONObject data) {
        onRealNameResult(data);
    }

    protected void onChannelSubmitGameInfoResult() {
        // Unlike the others, this reports straight to MergeManager with an empty string instead of
        // a PluginSdk method.
        MergeManager.getInstance().onSubmitRoleInfoResult("");
    }

    /**
     * All lifecycle overrides below are empty, so a subclass gets no callback work unless it
     * overrides one.
     */
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent data) {
    }
}
