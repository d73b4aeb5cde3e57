/*
 * Defines string keys for event tracking in two nested holders: EventProperty holds property key
 * names such as device_id, start_time and duration, and EventName holds event name strings grouped
 * into initialization, login and registration, payment and floating-window actions.
 */
package com.zennerel.extension.eventtracking.base.models;

/**
 * Only the string values are seen by anything that reads these constants, so a Java name can be
 * renamed without changing a value. Several names do not match their values: PHONE_LOGIN holds
 * "smsLoginButtonValidClicks", while OPEN_PHONE_SMS_INPUT_PAGE holds "smsLoginButtonTriggers".
 * Editing a value changes the key itself, not just its label.
 */
public class EventConstants {

    // ===== 全埋点属性 ======
    public static class EventProperty {

        // 设备 ID
        public static final String DEVICE_ID = "device_id";

        // 启动时间
        public static final String START_TIME = "start_time";

        // 停留时长
        public static final String DURATION = "duration";

    }

    // ===== 业务数据埋点 ======
    public static class EventName {

        // --- 初始化 ---

        // 初始化次数
        public static final String INIT = "numberOfInitializations";

        // --- 登录注册 ---

        // 运营商登录按钮（有效点击）
        public static final String ALIYUN_PHONE_LOGIN = "oneClickLoginValidTriggers";

        // 运营商一键登录打开页面
        public static final String OPEN_ALIYUN_PHONE_LOGIN_PAGE = "AliOneclickLoginPageVisits";

        // 手机登录页面打开
        public static final String OPEN_PHONE_LOGIN_PAGE = "mobileLoginPageVisits";

        // 手机短信登录按钮（有效点击）
        public static final String PHONE_LOGIN = "smsLoginButtonValidClicks";

        // 手机号短信登录（跳转到输入手机号和验证码一体的页面）
        public static final String OPEN_PHONE_SMS_INPUT_PAGE = "smsLoginButtonTriggers";

        // 手机号短信验证码弹窗时长
        public static final String PHONE_SMS_AUTH_PAGE_DURATION = "verificationCodePopupTotalDuration";

        // 手机号短信验证码弹窗重发验证码打开次数
        public static final String PHONE_SMS_AUTH_RESEND = "verificationCodePopupResendClicks";

        // 跳过开通会员绑定手机号弹窗
        public static final String SKIP_PHONE_BINDING = "notBindNowButtonTriggers";

        // 打开绑定手机号页面
        public static final String OPEN_PHONE_BINDING_PAGE = "bindMobileButtonTriggers";

        // 打开绑定手机号弹窗提示
        public static final String OPEN_PHONE_BINDING_TIPS_PAGE = "bindMobilePromptPopupVisits";

        // 打开实名认证弹窗
        public static final String OPEN_REAL_NAME_AUTH_PAGE = "realNameAuthenticationPopupVisits";

        // 真实可点实名认证按钮
        public static final String REAL_NAME_AUTH = "realNameAuthenticationButtonValidClicks";

        // --- 支付 ---

        // 打开支付页面
        public static final String OPEN_PAYMENT_PAGE = "paymentPageVisits";

        // 关闭支付页面
        public static final String CLOSE_PAYMENT_PAGE = "paymentPageCloseButtonClicks";

        // 支付页面确认支付按钮（有效点击）
        public static final String START_PAYMENT = "paymentPageConfirmPaymentValidClicks";

        // --- 悬浮窗 ---

        // 打开确认隐藏悬浮根页面
        public static final String OPEN_FLOAT_WINDOW_HIDDEN_PAGE = "hideFloatPageVisits";

        // 悬浮窗隐藏按钮
        public static final String CONFIRM_FLOAT_WINDOW_HIDDEN = "hideButtonClicks";

        // 悬浮窗取消隐藏按钮
        public static final String CANCEL_FLOAT_WINDOW_HIDDEN = "cancelButtonClicks";

    }
}
