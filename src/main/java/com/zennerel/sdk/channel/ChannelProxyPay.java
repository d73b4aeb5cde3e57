/*
 * One abstract pay hook receiving the game's payment parameters.
 */
package com.zennerel.sdk.channel;

import com.zennerel.sdk.models.MergePayParams;

/**
 * 渠道支付插件 , 配置ID为2 .
 */
public abstract class ChannelProxyPay {

    public abstract void pay(MergePayParams params);
}
