package com.zennerel.extension.phoneauth.base.interfaces;

/**
 * Listener for phone-number login results. All five methods are abstract, so every implementer
 * must handle each outcome.
 */
public interface PhoneAuthCallback {

    /**
     * 取号相关错误信息
     *
     * @param code    错误码
     * @param message 错误描述信息
     */
    void onTokenFailure(int code, String message);

    /**
     * 取号成功返回，获得登录凭证
     *
     * @param loginToken 登录凭证
     * @param orderId    订单号
     */
    void onTokenSuccess(String loginToken, String orderId);

    /**
     * 切换登录方式
     *
     * @param switchList 登录类型
     */
    void onSignInSwitch(int switchList);

    /**
     * 取消授权
     */
    void onAuthCancel();

    /**
     * 服务不可用
     */
    void onServiceNotAvailable();

}
