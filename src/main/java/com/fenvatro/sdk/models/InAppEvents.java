package com.fenvatro.sdk.models;

/**
 * 描述：事件
 * <p/>
 */
public class InAppEvents {
    /**
     * 刷新我的数据
     */
    public static final String REFRESH_MINE_DATA = "refreshMineData";
    /**
     * 刷新本地的账号信息
     */
    public static final String REFRESH_LOCAL_ACCOUNT_DATA = "refreshLocalAccountData";
    /**
     * 刷新 红包绑定支付宝数据
     */
    public static final String REFRESH_USER_ALIPAY_DATA = "refreshUserAliPayData";
    /**
     * 红包绑定同意用户协议
     */
    public static final String AGREE_USER_TREATY = "agreeUserTreaty";
    /**
     * 绑定手机验证码发送成功
     */
    public static final String BINDING_PHONE_SEND_CODE_SUCCESS = "bindingPhoneSendCodeSuccess";

    /**
     * 红包发送类型
     */
    public static final String ANCHOR_SELECT_TYPE = "AnchorSendSelectType";


    /**
     * 红包发送个数
     */
    public static final String ANCHOR_SELECT_COUNT = "AnchorSendSelectCount";

}
