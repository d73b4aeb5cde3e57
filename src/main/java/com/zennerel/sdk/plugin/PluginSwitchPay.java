/*
 * Runs payments through a plugin built by PluginFactory under ID 10 and reports each failure with
 * code 404104 through MergeManager. The instance is built eagerly when the class initializes, so
 * the factory's config must already be loaded when this class is first touched.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.sdk.interfaces.plugin.ISwitchPay;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;

public class PluginSwitchPay {

    private static final PluginSwitchPay INSTANCE = new PluginSwitchPay();

    private ISwitchPay switchPayPlugin;

    public static PluginSwitchPay getInstance() {
        return INSTANCE;
    }

    private PluginSwitchPay() {
        try {
            switchPayPlugin = (ISwitchPay) PluginFactory.getInstance().initPlugin(10);
            Logger.log("SwitchPay Plugin : " + switchPayPlugin);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The plugin is re-initialized with these params on every payment. pay is reached only if
     * hasInitialized() then returns true.
     */
    public void pay(final MergePayParams payParams) {
        if (switchPayPlugin == null) {
            Logger.log("切支付插件加载失败");
            onPayFailure("切支付插件加载失败");
            return;
        }
        switchPayPlugin.init(payParams);
        if (!switchPayPlugin.hasInitialized()) {
            Logger.log("切支付插件初始化失败");
            onPayFailure("切支付插件初始化失败");
            return;
        }
        switchPayPlugin.pay(payParams);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, final Intent data) {
        // The activity argument is not forwarded. Results reach the plugin only while
        // hasInitialized() is true; otherwise they count as a payment failure.
        if (switchPayPlugin == null || !switchPayPlugin.hasInitialized()) {
            Logger.log("切支付onActivityResult调用失败, 插件为空或为初始化");
            onPayFailure("切支付onActivityResult调用失败, 插件为空或为初始化");
            return;
        }
        switchPayPlugin.onActivityResult(requestCode, resultCode, data);
    }

    private void onPayFailure(String msg) {
        MergeManager.getInstance().onResult(404104, msg);
    }
}
