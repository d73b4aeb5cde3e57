/*
 * Holds the activity settings read by Gson: the end time, the rule text, and the WeChat and Alipay
 * binding details. Each show/bound flag is an int code, and its accessor reports true only for 1.
 * Because the fields are primitive ints, absent keys leave them at 0, so every such flag then
 * reads false. toString prints these derived booleans rather than the raw codes.
 */
package com.fenvatro.sdk.models.activities;

import com.google.gson.annotations.SerializedName;

public class ActivitiesConfig {

    @SerializedName("endActivityTime")
    private String activitiesEndTime;
    @SerializedName("rule")
    private String activitiesRule;
    @SerializedName("vStatus")
    private int isShowWeChatBind;
    @SerializedName("vBind")
    private int isBindingWechat;
    @SerializedName("avatar")
    private String weChatPortrait;
    @SerializedName("nickName")
    private String weChatNickName;
    @SerializedName("vName")
    private String wechatPublicAccount;
    /**
     * Has no annotation, so Gson fills it from the key bindStep itself.
     */
    private String bindStep;
    @SerializedName("zStatus")
    private int isShowAlipayBind;
    @SerializedName("zBind")
    private int isBindingAlipay;
    @SerializedName("zfbAccount")
    private String aliPayAccount;
    /**
     * Mapped by its own name, status; isStatus turns it into a flag.
     */
    private int status;

    public final String getActivitiesEndTime() {
        return activitiesEndTime;
    }

    public final String getActivitiesRule() {
        return activitiesRule;
    }

    public final String getAliPayAccount() {
        return aliPayAccount;
    }

    public final String getBindStep() {
        return bindStep;
    }

    public final String getWeChatNickName() {
        return weChatNickName;
    }

    public final String getWeChatPortrait() {
        return weChatPortrait;
    }

    public final String getWechatPublicAccount() {
        return wechatPublicAccount;
    }

    public final boolean isBindingAlipay() {
        return isBindingAlipay == 1;
    }

    public final boolean isBindingWechat() {
        return isBindingWechat == 1;
    }

    public final boolean isStatus() {
        return status == 1;
    }

    public final boolean isShowAlipayBind() {
        return isShowAlipayBind == 1;
    }

    public final boolean isShowWeChatBind() {
        return isShowWeChatBind == 1;
    }

    /**
     * Prints each flag through its accessor, so a code of 2 shows as false, the same as 0.
     */
    @Override
    public final String toString() {
        return "ActivitiesConfig{" +
                "status=" + isStatus() +
                "', activitiesRule='" + activitiesRule + '\'' +
                ", activitiesEndTime='" + activitiesEndTime + '\'' +
                ", isShowWeChatBind=" + isShowWeChatBind() +
                "', isBindingWechat=" + isBindingWechat() +
                "', weChatPortrait='" + weChatPortrait + '\'' +
                ", weChatNickName='" + weChatNickName + '\'' +
                ", wechatPublicAccount='" + wechatPublicAccount + '\'' +
                ", bindStep='" + bindStep + '\'' +
                ", isShowAlipayBind=" + isShowAlipayBind() +
                "', isBindingAlipay=" + isBindingAlipay() +
                "', aliPayAccount='" + aliPayAccount + '\'' +
                '}';
    }
}
