/*
 * Carries the SDK configuration that Gson builds from JSON, mapping server keys such as
 * xieyistate, logoState, KF_tel and buoyMenuState onto descriptive fields. appId and appKey have
 * no annotation and keep their field names under Gson's default naming. Flags arrive as strings,
 * and the boolean getters turn some of them into true or false by exact, case-sensitive
 * comparison, against 1 for some fields and open for others. appId, appKey, company and sdkName
 * have setters, so callers can fill in or overwrite them after parsing. showFloatActivityState is
 * public and is read or written directly.
 */
package com.fenvatro.sdk.models;

import com.google.gson.annotations.SerializedName;

/**
 * SDK配置信息
 *
 */
public class SdkConfigInfo {
    /**
     * 应用id
     */
    private String appId;
    /**
     * 应用key
     */
    private String appKey;
    /**
     * 是否显示协议
     */
    @SerializedName("xieyistate")
    private String showUserAgreement;
    /**
     * 是否显示其他方式找回密码
     */
    @SerializedName("otherWayState")
    private String showOtherWayFindPass;
    /**
     * 是否显示SDK LOGO
     */
    @SerializedName("logoState")
    private String showSdkLogo;
    /**
     * 游戏名称
     */
    @SerializedName("gameName")
    private String gameName;
    /**
     * 协议类型
     */
    @SerializedName("agreementType")
    private Integer agreementType;
    /**
     * 公司名称
     */
    @SerializedName("name")
    private String company;
    /**
     * SDK名称
     */
    @SerializedName("shortName")
    private String sdkName;
    /**
     * 浮点view地址
     */
    @SerializedName("buoyIcon")
    private String floatViewUrl;
    /**
     * 浮点view尺寸
     */
    @SerializedName("buoyIconSize")
    private String floatViewSize;
    /**
     * 客服电话
     */
    @SerializedName("KF_tel")
    private String customerServicePhoneNumber;
    /**
     * 客服QQ账号
     */
    @SerializedName("QQofficialAccount")
    private String customerServiceQQAccount;
    /**
     * 客服微信账号
     */
    @SerializedName("VofficialAccountKF")
    private String customerServiceWeChatAccount;
    /**
     * 客服二维码URL
     */
    @SerializedName("Vcode")
    private String qrCodeUrl;
    /**
     * 客服网站网址
     */
    @SerializedName("website")
    private String customerServiceWebSite;
    /**
     * 是否展示上线客服
     */
    @SerializedName("kf_on_line_state")
    private String showOnlineService;
    /**
     * SDK浮点球内的按钮设置
     */
    @SerializedName("buoyMenuState")
    private String floatMenuConfig;
    /**
     * 是否显示红包浮点球
     */
    @Deprecated
    @SerializedName("redBagStatus")
    private String showRedBagFloat;
    /**
     * 是否只显示手机登录
     */
    @SerializedName("banLoginWay")
    private String onlyPhoneLogin;
    /**
     * 活动配置
     */
    @SerializedName("publicityState")
    public String showFloatActivityState;

    public final String getAppId() {
        return appId;
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Overwrites the company read from the JSON name key; getCompany returns whichever value was
     * set last.
     */
    public final void setCompany(String company) {
        this.company = company;
    }

    /**
     * Likewise replaces the shortName value that getSdkName returns.
     */
    public final void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public final String getCustomerServiceWebSite() {
        return customerServiceWebSite;
    }

    public final String getGameName() {
        return gameName;
    }

    /**
     * Returns true only when the banLoginWay value is exactly 1, so 0, an empty string or any
     * other text gives false. The field must be non-null because equals is called on it; if the
     * JSON lacked the key, this throws NullPointerException.
     */
    public final boolean isOnlyPhoneLogin() {
        return onlyPhoneLogin.equals("1");
    }

    public final String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public final String getSdkName() {
        return sdkName;
    }

    /**
     * Same rule as isOnlyPhoneLogin, applied to kf_on_line_state: 1 gives true, anything else
     * gives false, and a null field throws.
     */
    public final boolean isShowOnlineService() {
        return showOnlineService.equals("1");
    }

    /**
     * Compares with open instead of 1, so an otherWayState of open gives true, while 1, OPEN or
     * close give false. A null field throws NullPointerException.
     */
    public final boolean isShowOtherWayFindPass() {
        return showOtherWayFindPass.equals("open");
    }

    /**
     * Same open comparison, applied to logoState; a null field throws as above.
     */
    public final boolean isShowSdkLogo() {
        return showSdkLogo.equals("open");
    }

    /**
     * Lists every field in declaration order, including appKey and the deprecated showRedBagFloat.
     * Null fields print as null, and agreementType prints without quotes.
     */
    @Override
    public final String toString() {
        return "SdkConfigInfo{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", showUserAgreement='" + showUserAgreement + '\'' +
                ", showOtherWayFindPass='" + showOtherWayFindPass + '\'' +
                ", showSdkLogo='" + showSdkLogo + '\'' +
                ", gameName='" + gameName + '\'' +
                ", agreementType=" + agreementType +
                ", company='" + company + '\'' +
                ", sdkName='" + sdkName + '\'' +
                ", floatViewUrl='" + floatViewUrl + '\'' +
                ", floatViewSize='" + floatViewSize + '\'' +
                ", customerServicePhoneNumber='" + customerServicePhoneNumber + '\'' +
                ", customerServiceQQAccount='" + customerServiceQQAccount + '\'' +
                ", customerServiceWeChatAccount='" + customerServiceWeChatAccount + '\'' +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                ", customerServiceWebSite='" + customerServiceWebSite + '\'' +
                ", showOnlineService='" + showOnlineService + '\'' +
                ", floatMenuConfig='" + floatMenuConfig + '\'' +
                ", showRedBagFloat='" + showRedBagFloat + '\'' +
                ", onlyPhoneLogin='" + onlyPhoneLogin + '\'' +
                ", showFloatActivityState='" + showFloatActivityState + '\'' +
                '}';
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getCompany() {
        return company;
    }

    public final String getCustomerServicePhoneNumber() {
        return customerServicePhoneNumber;
    }

    public final String getCustomerServiceWeChatAccount() {
        return customerServiceWeChatAccount;
    }
}
