package com.fenvatro.sdk.interfaces.callback;

/**
 * Extends IApiCallback with one extra hook for showing a text message.
 */
public interface IPacketExchangeCallback extends IApiCallback {

    /**
     * 显示提示信息
     * @param message 提示信息
     */
    void onShowMessage(String message);
}
