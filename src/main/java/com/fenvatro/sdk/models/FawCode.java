package com.fenvatro.sdk.models;

/**
 * 错误码模型
 *
 */

public class FawCode {
    /**
     * SDK初始化失败
     */
    public static final int COM_INIT_FAIL = -1;
    /**
     * 登录失败
     */
    public static final int COM_LOGIN_FAIL = -2;
    /**
     * 支付失败
     */
    public static final int COM_PAY_FAIL = -3;
    /**
     * 支付取消
     */
    public static final int COM_PAY_CANCEL = -4;
    /**
     * 注销失败
     */
    public static final int COM_LOGOUT_FAIL = -5;
    /**
     * 提交的游戏信息错误
     */
    public static final int COM_SUBMIT_GAME_INFO_FAIL = -6;
    /**
     * 心跳结果失败导致的 注销
     */
    public static final int HEART_BEAN_FAILED_LOGOUT = -7;
    /**
     * 实名认证失败导致的 注销
     */
    public static final int REAL_NAME_FAILED_NOT_ADULT = -8;
}
