/*
 * Names the keys under which the SDK stores small local values. These include one-time flags, such
 * as whether activation was reported or whether a dialog was already shown; image URLs for the
 * coupon and VIP pop-ups; and the time and phone number of the last verification code sent. The
 * class has no logic, and each value is itself the stored key. Changing a value therefore leaves
 * entries saved under the old string unreachable, and any two constants holding the same string
 * address the same entry.
 */
package com.fenvatro.sdk.models;

/**
 * 缓存KEY值
 *
 */

public class CacheKey {
    /**
     * 是否首次上报激活
     */
    public static final String IS_FIRST_ACTIVE_APP_REPORT = "isFirstActiveAppReport";

    /**
     * 是否登录成功首次上报角色信息
     */
    public static final String IS_LOGIN_SUCCESS_FIRST_REPORT_ROLE_INFO = "isShowTimedPacketFloatAnim";

    /**
     * 是否已经显示了开服信息
     */
    public static final String IS_ALREADY_SHOW_OPENING = "isAlreadyShowOpening";

    /**
     * 此次登录中是否已经显示过实名认证
     */
    public static final String IS_ALREADY_SHOW_REAL_NAME = "isAlreadyShowRealName";

    /**
     * 兑换二次确认
     */
    public static final String IS_EXCHANGE_CONFIRM_REAL_NAME = "isExchangeConfirmRealName";

    /**
     * 优惠券是否需要申请弹窗
     */
    public static final String IS_NEED_SHOW_COUPON_APPLY_DIALOG = "isNeedShowCouponApplyDialog";

    /**
     * 优惠券内容图片URL
     */
    public static final String COUPON_CONTENT_IMAGE_URL = "CouponContentImageUrl";

    /**
     * 定时红包的动画是否显示过
     */
    public static final String TIMED_PACKET_FLOAT_ANIM_SHOWED = "isShowTimedPacketFloatAnim";

    /**
     * 是否已经显示了绑定支付宝信息
     */
    public static final String IS_ALREADY_SHOW_BINDING_ALIPAY = "isAlreadyShowBindingAlipay";

    /**
     * 是否需要显示VIP弹窗
     */
    public static final String IS_NEED_SHOW_VIP_POP_DIALOG = "isNeedShowVipPopDialog";

    /**
     * VIP弹窗内容图片URL
     */
    public static final String VIP_POP_CONTENT_IMAGE_URL = "VipPopContentImageUrl";

    /**
     * 随手关弹窗相关
     */
    public static final String IS_FIRST_PAY = "isFirstPay";
    /**
     * Declared as final static rather than static final, which means the same in Java. Its value
     * begins with Shell and does not mirror the constant name, so any code that looks up this
     * entry must use exactly this string.
     */
    public final static String HIDE_FLOAT_WITHOUT_TIP = "ShellHideFloatWithoutTip";//免提示隐藏悬浮窗

    /**
     *  重置密码（忘记密码），使用手机发送验证码时的上次发送时间
     */
    public static final String FORGET_PASS_LAST_SEND_CODE_COUNT_TIME = "ForgetPassLastSendCodeCountTime";
    /**
     * 手机验证码登录上次发送验证码的时间戳
     */
    public static final String PHONE_CODE_LOGIN_LAST_SEND_CODE_COUNT_TIME = "PhoneCodeLoginLastSendCodeCountTime";
    /**
     * 和上次发送验证码的时间所对应的手机号
     */
    public static final String PHONE_CODE_LOGIN_LAST_SEND_CODE_PHONE = "PhoneCodeLoginLastSendCodePhone";
    /**
     * 绑定手机号 始终忽略绑定手机号提示
     */
    public static final String IS_ALWAYS_IGNORE_BINDING_PHONE_TIP = "isAlwaysIgnoreBindingPhoneTip";
}
