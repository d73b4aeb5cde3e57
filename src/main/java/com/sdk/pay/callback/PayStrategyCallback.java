package com.sdk.pay.callback;

/**
 * 支付策略结果回调
 */
public interface PayStrategyCallback {

    void onSuccess();

    /**
     * @param code 769 失败，770 取消，771 结果未知
     */
    void onFailure(int code, String msg);
}
