/*
 * Switch-pay plugin. MergeManager reaches its pay and onActivityResult through PluginSwitchPay
 * only when isSwitchPay is true.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.content.Intent;

import com.zennerel.sdk.models.MergePayParams;

/**
 * 切支付插件 , 配置ID为10 .
 */
public interface ISwitchPay {

    void init(MergePayParams payParams);

    boolean hasInitialized();

    void pay(MergePayParams payParams);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
