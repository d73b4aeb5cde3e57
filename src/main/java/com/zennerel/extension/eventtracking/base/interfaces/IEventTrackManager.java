package com.zennerel.extension.eventtracking.base.interfaces;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 功能描述: 埋点事件管理器
 */
public interface IEventTrackManager {
    /**
     * 初始化
     *
     * @param activity  上下文
     * @param appId     由聚合SDK分配的appId
     * @param appKey    由聚合SDK分配的appKey
     * @param sessionId 由聚合SDK提供的用户登录态统一标识
     */
    void init(Activity activity, String appId, String appKey, String sessionId);

    /**
     * 初始化，必须接收到登录sessionId后才能调用此方法
     *
     * @param activity      上下文
     * @param appId         由聚合SDK分配的appId
     * @param appKey        由聚合SDK分配的appKey
     * @param sessionId     由聚合SDK提供的用户登录态统一标识
     * @param apiRequestUrl 埋点API请求地址
     */
    void init(Activity activity, String appId, String appKey, String sessionId, String apiRequestUrl);

    /**
     * SDK初始化埋点
     */
    void trackEventInit();

    /**
     * 整个流程一般是这样：
     * 1. 在用户点击 退出,注销,关闭,切换账号等按钮后调用
     * trackEventLogout()
     * setLoginUid("")
     * 2. 打开聚合登录页面 trackEventOpenPhoneLoginPage();
     * 3. 在用户正确的登录成功之后调用
     * setLoginUid(postPhoneLogin);
     */

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：阿里云预取号【成功】之后调用
     */
    void trackEventOpenAliyunPhoneAuthPage();

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：阿里云登录【成功】后调用
     */
    void trackEventAliyunLogin();

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：点击短信登录按钮时调用
     */
    void trackEventOpenPhoneLoginPage();

    /**
     * 调用发生在打开聚合登录页面时
     * 调用时机：打开短信验证登录页面时
     */
    void trackEventOpenPhoneSMSAuthPage();

    /**
     * 调用发生在打开聚合登录页面时
     * 调用时机：点击短信登录|重发验证码时调用
     */
    void trackEventSMSResend();

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：短信验证登录成功后发出时调用
     */
    void trackEventPhoneLogin();

    /**
     * 登录成功后调用
     *
     * @param postPhoneLogin 推荐使用登录的手机号作为uid
     */
    void setLoginUid(String postPhoneLogin);


    /**
     * 退出登录时调用
     */
    void trackEventLogout();

    /**
     * 调用发生在阿里云绑定手机号窗口出现时调用
     * 调用时机：打开绑定手机号窗口时调用
     */
    void trackEventOpenPhoneBindingTipsPage();

    /**
     * 调用发生在阿里云打开绑定手机号窗口之后调用
     * 调用时机：打开绑定手机号页面时调用
     */
    void trackEventOpenPhoneBindingPage();

    /**
     * 调用发生在阿里云绑定手机号窗口出现时调用
     * 调用时机：点击跳过绑定手机号时调用
     */
    void trackEventSkipPhoneBinding();

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：打开实名窗口时调用
     */
    void trackEventOpenRealNameAuthPage();

    /**
     * 调用发生在打开聚合登录页面之后
     * 调用时机：实名认证成功后调用
     */
    void trackEventRealNameAuth();

    /**
     * 在打开支付页面后调用
     */
    void trackEventOpenPaymentPage();

    /**
     * 调用发生在打开支付页面后
     * 调用时机：点击关闭支付页面按钮时调用
     */
    void trackEventClosePaymentPage();

    /**
     * 调用发生在打开支付页面后
     * 调用时机：点击发起三方支付后调用
     */
    void trackEventStartPayment();

    /**
     * 赛马浮标出现时调用
     * 调用时机：打开隐藏浮标窗口时调用
     */
    void trackEventOpenFloatWindowHiddenPage();

    /**
     * 赛马浮标出现时调用
     * 调用时机：点击确认隐藏浮标窗口时调用
     */
    void trackEventConfirmFloatWindowHidden();

    /**
     * 赛马浮标出现时调用
     * 调用时机：点击取消隐藏浮标窗口时调用
     */
    void trackEventCancelFloatWindowHidden();

    /**
     * 记录事件
     *
     * @param eventId 事件id
     */
    void trackEvent(String eventId);

    /**
     * 记录事件
     *
     * @param eventId    事件id
     * @param properties 事件属性
     */
    void trackEvent(String eventId, JSONObject properties);

    /**
     * 记录页面开始事件
     *
     * @param eventId 场景名称
     */
    void trackEventPageStart(String eventId);

    /**
     * 记录页面退出事件
     *
     * @param eventId 场景名称
     */
    void trackEventPageFinish(String eventId);

    /**
     * 设置上报事件的周期, 默认为1
     *
     * @param interval 上报周期
     */
    void setUploadInterval(int interval);

    /**
     * In MergeEventManager this becomes true only after init has set up the processor and upload
     * task, and it stays true afterwards. Until then, every trackEvent call is logged and
     * discarded, and trackEventPageFinish still queues a task that tries to record.
     */
    boolean hasInitialized();
}
