/*
 * Holds the names of server API methods as string constants. Each value joins sdk, an area such as
 * user, activity, welfare, pay, vip, game or realName, and an action with dots. The class has no
 * state or logic. Every field is a static final String set from a literal, so the Java compiler
 * inlines the values into classes that use them, and a changed value reaches those classes only
 * after they are recompiled. Constant names do not always echo their values; SERVICE_INIT, for
 * instance, holds sdk.game.switchState, so find an endpoint by its value.
 */
package com.fenvatro.sdk.models;

/**
 * 方法
 *
 */

public class ApiMethod {
    /**
     * 手机短信登录
     */
    public static  final String SERVICE_MOBILE_SMS_LOGIN = "sdk.user.mobileSmsLogin";
    /**
     * 第三方认证登录
     */
    public static  final String SERVICE_THIRD_OAUTH_LOGIN = "sdk.user.mobileOneKeyLogin";
    /**
     * 账号登录
     * */
    public static  final String SERVICE_ACCOUNT_LOGIN = "sdk.user.login";
    /*
    手机号令牌登录
    * */
    public static final String SERVICE_PHONE_TOKEN_LOGIN = "sdk.user.mobileTokenLogin";

    /**
     * 请求获取红包列表
     */
    public static  final String SERVICE_USER_RECEIVE_PACKET_DETAILS = "sdk.activity.detailList";
    /**
     * 领取红包
     */
    public static  final String SERVICE_RECEIVE_RED_BAG = "sdk.activity.getReward";
    /**
     * 获取绑定码
     */
    public static  final String SERVICE_GET_BIND_CODE = "sdk.activity.getBindCode";
    /**
     * 定时领取红包列表
     */
    public static final String SERVICE_LOAD_TIMED_PACKET_USER_LIST = "sdk.welfare.getRewardGainLog";
    /**
     * 加载定时红包类型
     */
    public static final String SERVICE_INIT_WEAL = "sdk.welfare.initLottery";
    /**
     * 领取定时红包
     */
    public static final String SERVICE_GAIN_TIMED_PACKET = "sdk.welfare.gainReward";
    /**
     * 报名领取优惠券
     */
    public static final String SERVICE_APPLY_COUPON = "sdk.welfare.lotterySignUp";
    /**
     * 领取存量主播红包
     */
    public static final String SERVICE_GAIN_ANCHOR_PACKET = "sdk.activity.gainReward";
    /**
     * 兑换金币红包
     */
    public static final String SERVICE_EXCHANGE_RED_BAG = "sdk.activity.exchange";
    /**
     * 兑换主播红包
     */
    public static final String SERVICE_ANCHOR_EXCHANGE_RED_BAG = "sdk.activity.exchange_liver";
    /**
     * 发放活动
     */
    public static final String SERVICE_SEND_REWARD = "sdk.activity.sendRewardV2";
    /**
     * 获取支付状态
     */
    public static final String SERVICE_GET_PAY_STATE = "sdk.pay.getPayState";
    /**
     * 渠道返回支付信息
     */
    public static final String SERVICE_IMPL_GET_PAY_INFO = "sdk.pay.channelReturn";
    /**
     * 获取订单信息
     */
    public static final String SERVICE_GET_APP_ORDER = "sdk.pay.getAppOrder";
    /**
     * VIP红包消息
     */
    public static final String SERVICE_VIP_PACKET_LIST = "sdk.vip.redEnvelopeList";
    /*
    * VIP状态
    * */
    public static final String SERVICE_GET_VIP_INFO = "sdk.vip.info";
    /**
     * 领取VIP红包
     */
    public static final String SERVICE_RECEIVE_VIP_PACKET = "sdk.vip.getRedEnvelopeReward";
    /**
     * 上报VIP首次合格
     */
    public static final String SERVICE_FIRST_QUALIFY_REPORT = "sdk.vip.clickVipBtn";
    /**
     * 上报游戏配置信息
     */
    public static final String SERVICE_REPORT_GAME_ROLE_INFO = "sdk.game.enterGame";
    /**
     * 重置密码
     */
    public static final String SERVICE_RESET_PASSWORD = "sdk.user.updatePwd";
    /**
     * 根据手机重置密码
     */
    public static final String SERVICE_RESET_PASS_BY_MOBILE = "sdk.user.resetPwd";
    /**
     * 发送带验证码的短信
     */
    public static final String SERVICE_SEND_SMS_WITH_VERIFYING = "sdk.user.checkMobileSendSms";
    /**
     * 检测短信验证码和手机号是否对应
     */
    public static final String SERVICE_CHECK_MOBILE_SMS_CODE = "sdk.user.checkSmsMatchMobile";
    /**
     * 绑定手机号
     */
    public static final String SERVICE_BIND_PHONE = "sdk.user.bindMobile";

    /**
     * SDK初始化
     */
    public static final String SERVICE_INIT = "sdk.game.switchState";
    /**
     * 通知服务端初始化
     */
    public static final String SERVICE_NOTIFY_INIT = "sdk.game.initsdk";
    /*
     * 实名认证
     * */
    public static final String SERVICE_REAL_NAME = "sdk.user.realName";
    /*
     * 实名认证用户开始游戏计时
     * */
    public static final String SERVICE_REAL_NAME_TIME_COUNT = "sdk.realName.timing";
    /*
     * 检查支付结果
     * */
    public static final String SERVICE_CHECK_RESULT = "sdk.pay.query";
    /*
     * 红包 -> 获取领取记录
     * */
    public static final String SERVICE_GET_USER_GAIN = "sdk.activity.userGain";
    /*
     * 红包 -> 我的奖励详情列表
     * */
    public static final String SERVICE_GET_MINE = "sdk.activity.my";
    /*
     * 活动接口
     * */
    public static final String SERVICE_GET_GIFT_LIST = "sdk.activity.getGiftList";
    /**
     * Shares the activity-interface heading with the gift list constant above, and both values sit
     * in the sdk.activity area. The value is sent under the name getCdk rather than anything
     * matching GIFT_CODE, so search by value when tracing this call.
     */
    public static final String SERVICE_GET_GIFT_CODE = "sdk.activity.getCdk";
    /*
     * 存量主播
     * */
    public static final String SERVICE_GET_LIVE_REWARD_LIST = "sdk.activity.getLiverRewardList";
    /**
     * Listed under the anchor heading with the reward list above it. Its value is in the
     * sdk.activity area, whereas SERVICE_LOAD_TIMED_PACKET_USER_LIST names
     * sdk.welfare.getRewardGainLog, so the two gain logs are requested under different method
     * names.
     */
    public static final String SERVICE_GET_LIVE_ANCHOR_GAIN_DETAIL_LIST = "sdk.activity.geRewardGainLog";
    /*
     * 活动公共配置
     * */
    public static final String SERVICE_ACTIVITIES_CONFIG = "sdk.activity.publicConfig";
}
