/*
 * Base class for a channel SDK adapter: subclasses implement the channel's login, pay, logout,
 * exit and Activity hooks, and report outcomes through the public on* methods, which forward to
 * MergeManager. init must run first, because it stores the Activity and hands the channel's
 * decoded extension settings to initChannelSdk. Login results take one of two routes, depending on
 * whether PluginUser says the channel has a separate real-name step.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.zennerel.extension.common.utils.Base64;
import com.zennerel.sdk.interfaces.channel.IChannelLoginResultCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.models.MergeUserResult;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

public abstract class PluginSdk {

    /**
     * Fetched once at construction; the forwarding methods all go through this reference.
     */
    private final MergeManager sdkImpl;
    protected Activity mActivity;

    public PluginSdk() {
        sdkImpl = MergeManager.getInstance();
    }

    /**
     * The channel info must be a JSON object whose "extension" field holds Base64-encoded JSON
     * text. A missing field, bad Base64 or bad JSON is logged and initChannelSdk is skipped.
     * mActivity is set even then, because it is assigned before anything can throw.
     */
    public void init(Activity activity) {
        try {
            mActivity = activity;
            String channelInfo = MergeManager.getInstance().getChannelInfo();
            JSONObject jsonObject = new JSONObject(channelInfo);
            String extension = jsonObject.getString("extension");
            // new String(byte[]) decodes the bytes with the platform default charset.
            extension = new String(Base64.decode(extension));
            Logger.log("Extension : " + extension);
            JSONObject extensionJson = new JSONObject(extension);
            // 预留方法 , 供渠道初始化接口使用
            initChannelSdk(extensionJson);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    protected abstract void initChannelSdk(JSONObject extension);

    public void showToast(String message) {
        sdkImpl.showToast(message);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public MergeUserResult getUserResult() {
        return MergeManager.getInstance().getCurrentUser();
    }


    /**
     * mergeSDK 初始化成功后 , 必须调用这个方法 , 与mergeSDK的onInit方法相对应
     */
    public void onInit() {
        sdkImpl.onInit();
    }

    /**
     * 当登录渠道的接口登录回来后 , 要调用到这个方法 , 参数是用户登录信息
     */
    public void onLoginResult(JSONObject data) {
        // Every login overload ends in onLoginResult(String, callback). The JSONObject versions
        // pass toString(), and the versions without a callback supply one that only logs the
        // result.
        onLoginResult(data.toString(),
                new IChannelLoginResultCallback() {
                    @Override
                    public void result(MergeUserResult result) {
                        Logger.log("onLoginResultCallback ==> result : " + result);
                    }
                });
    }

    public void onLoginResult(JSONObject data, IChannelLoginResultCallback finishCallback) {
        onLoginResult(data.toString(), finishCallback);
    }

    public void onLoginResult(String data) {
        onLoginResult(data,
                new IChannelLoginResultCallback() {
                    @Override
                    public void result(MergeUserResult result) {
                        Logger.log("onLoginResultCallback ==> result : " + result);
                    }
                });
    }

    /**
     * When PluginUser reports a separate real-name method, the data goes to PluginUser.realName
     * and finishCallback is not used on this path. Otherwise MergeManager handles the login and
     * receives finishCallback.
     */
    public void onLoginResult(String data, IChannelLoginResultCallback finishCallback) {
        if (PluginUser.getInstance().supportRealNameMethod()) {
            Logger.log("渠道支持单独调用实名认证接口,调用渠道实名认证接口");
            PluginUser.getInstance().realName(data);
        } else {
            Logger.log("渠道不支持单独调用实名认证接口,回调实名认证成功给CP");
            sdkImpl.normalChannelLoginResult(data, finishCallback);
        }
    }

    public void onRealNameResult(JSONObject data) {
        // Uses the same log-only callback as the login overloads that take no callback.
        sdkImpl.onRealNameResult(data.toString(), new IChannelLoginResultCallback() {
            @Override
            public void result(MergeUserResult result) {
                Logger.log("onLoginResultCallback ==> result : " + result);
            }
        });
    }

    public void onRealNameResult(JSONObject data, IChannelLoginResultCallback finishCallback) {
        sdkImpl.onRealNameResult(data.toString(), finishCallback);
    }

    public void onLogoutResult() {
        sdkImpl.onLogoutResult();
    }

    public void onPayResult(String mergeOrderId) {
        // Uses a fixed payStatus of 3.
        onPayResult(mergeOrderId, 3);
    }

    public void onPayResult(String mergeOrderId, int payStatus) {
        sdkImpl.onPayResult(mergeOrderId, payStatus);
    }

    // 渠道支持退出情况下
    public void onExitResult() {
        sdkImpl.onExitResult();
    }

    public void onShareResult() {

    }

    // 统一回调结果
    public void onResult(int code, String msg) {
        // Passes any code and message straight through; PluginShare and PluginSwitchPay report
        // their own load failures through this same MergeManager.onResult.
        sdkImpl.onResult(code, msg);
    }

    protected abstract void exit(Activity activity);

    protected abstract void login();

    protected abstract void realName(String data);

    protected abstract void logout();

    protected abstract void pay(MergePayParams payParams);

    protected abstract void submitExtraData(MergeUserExtraData extraData);

    /**
     * Every concrete subclass must implement these lifecycle hooks. Nothing in this class calls
     * them, so they run only when some caller forwards the Activity event.
     */
    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onSaveInstanceState(Activity activity, Bundle bundle);

    public abstract void onRestoreInstanceState(Activity activity, Bundle bundle, PersistableBundle persistableBundle);

    public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity activity, Intent data);

}
