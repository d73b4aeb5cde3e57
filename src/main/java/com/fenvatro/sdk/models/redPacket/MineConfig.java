/*
 * Holds the user's red packet account view as parsed from JSON: the binding step letter, official
 * account name, WeChat and Alipay binding details, the balance and the participating role. Integer
 * flags are read through boolean accessors, where 1 means yes and any other value, including the 0
 * a primitive keeps when its key is missing, means no. The one exception is the customer service
 * flag, which is inverted so that 0 reads as true. Fields without @SerializedName map to keys
 * matching their own names under Gson's default naming.
 */
package com.fenvatro.sdk.models.redPacket;

import com.google.gson.annotations.SerializedName;

public class MineConfig {
    /**
     * bindStep:AB
     * 是   参与角色领取的时候会返回  是否显示公众号，A/B/C,
     * 此处显示的时候，比较优先级：A > C > B
     * A: 显示公众号，委托绑定按钮
     * B: 不展示公众号，委托绑定按钮
     * C：显示公众号，不展示委托绑定按钮
     */
    @SerializedName("bindStep")
    private String bindStep;

    /**
     * vName
     * string,	是   渠道配置的微信公众号名称
     */
    @SerializedName("vName")
    private String wechatPublicAccount;

    /**
     * zStatus：1
     * int	是   是否显示支付宝绑定（get角色） 1显示 0不显示           该字段只影响支付宝显示，委托绑定由bindStep字段控制
     */
    @SerializedName("zStatus")
    private int isShowAlipayBind;


    /**
     * vStatus：1
     * int	是   是否显示微信绑定  1显示 0不显示        该字段只影响微信公众号显示，委托绑定由bindStep字段控制
     */
    @SerializedName("vStatus")
    private int isShowWeChatBind;

    /**
     * roleParticipateState
     * 否    int    用户是否参与代言 1:是   2:否
     */
    @SerializedName("roleParticipateState")
    private int isRroleParticipate;


    /**
     * participateRoleName
     * 否    string   参与角色领取红包是返回，角色名称
     */
    @SerializedName("participateRoleName")
    private String participateRoleName;

    /**
     * totalAmount
     * 是    string   账户余额
     */
    private String totalAmount;

    /**
     * isBindingWechat int 是   是否绑定微信 0没有1有反显
     */
    private int isBindingWechat;


    /**
     * weChatPortrait	string	         微信头像url
     */
    private String weChatPortrait;

    /**
     * weChatNickName	string	         微信昵称
     */
    private String weChatNickName;

    /**
     * isBindingAlipay int 是   是否绑定支付宝  0没有1有反显
     */
    private int isBindingAlipay;

    /**
     * aliPayAccount	string	         支付宝账号
     */
    private String aliPayAccount;

    /**
     * Has no annotation and no initializer, so it holds 0 when its key is absent, and its accessor
     * then reports true.
     */
    private int isHideCustomerServiceOnline;

    /**
     * Uses the boolean accessors for the flag fields, so a raw value such as 2 prints as false,
     * and the customer service entry prints the inverted reading.
     */
    @Override
    public String toString() {
        return "MineConfig{" +
                "bindStep='" + bindStep + '\'' +
                ", wechatPublicAccount='" + wechatPublicAccount + '\'' +
                ", isShowWeChatBind=" + isShowWeChatBind() +
                ", isShowAlipayBind=" + isShowAlipayBind() +
                ", isRroleParticipate=" + isRroleParticipate() +
                ", participateRoleName='" + participateRoleName + '\'' +
                ", totalAmount=" + totalAmount +
                ", isBindingWechat=" + isBindingWechat() +
                ", weChatPortrait=" + weChatPortrait +
                ", weChatNickName=" + weChatNickName +
                ", isBindingAlipay=" + isBindingAlipay() +
                ", aliPayAccount=" + aliPayAccount +
                ", isHideCustomerServiceOnline=" + isHideCustomerServiceOnline() +
                '}';
    }

    /**
     * Returns the letter exactly as received; no ordering among A, B and C is applied here.
     */
    public String getBindStep() {
        return bindStep;
    }

    public void setBindStep(String bindStep) {
        this.bindStep = bindStep;
    }

    public String getWechatPublicAccount() {
        return wechatPublicAccount;
    }

    public void setWechatPublicAccount(String wechatPublicAccount) {
        this.wechatPublicAccount = wechatPublicAccount;
    }

    /**
     * True only for exactly 1; 0, a missing key or any other number give false.
     */
    public boolean isShowWeChatBind() {
        return isShowWeChatBind == 1;
    }

    public void setIsShowWeChatBind(int isShowWeChatBind) {
        this.isShowWeChatBind = isShowWeChatBind;
    }

    /**
     * Same rule as the WeChat flag: only 1 is true, so an absent "zStatus" hides the Alipay
     * option.
     */
    public boolean isShowAlipayBind() {
        return isShowAlipayBind == 1;
    }

    public void setIsShowAlipayBind(int isShowAlipayBind) {
        this.isShowAlipayBind = isShowAlipayBind;
    }

    /**
     * The documented codes are 1 for yes and 2 for no, but any value other than 1, including 0
     * from a missing key, reads as false.
     */
    public boolean isRroleParticipate() {
        return isRroleParticipate == 1;
    }

    public void setIsRroleParticipate(int isRroleParticipate) {
        this.isRroleParticipate = isRroleParticipate;
    }

    public String getParticipateRoleName() {
        return participateRoleName;
    }

    public void setParticipateRoleName(String participateRoleName) {
        this.participateRoleName = participateRoleName;
    }

    /**
     * The balance is kept as text and is not parsed, so any arithmetic needs a conversion by the
     * caller.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Only 1 counts as bound; a missing "isBindingWechat" leaves 0 and reads as not bound.
     */
    public boolean isBindingWechat() {
        return isBindingWechat == 1;
    }

    public void setIsBindingWechat(int isBindingWechat) {
        this.isBindingWechat = isBindingWechat;
    }

    public String getWeChatPortrait() {
        return weChatPortrait;
    }

    public void setWeChatPortrait(String weChatPortrait) {
        this.weChatPortrait = weChatPortrait;
    }

    public String getWeChatNickName() {
        return weChatNickName;
    }

    public void setWeChatNickName(String weChatNickName) {
        this.weChatNickName = weChatNickName;
    }

    /**
     * Only 1 counts as bound; otherwise aliPayAccount may be empty or null.
     */
    public boolean isBindingAlipay() {
        return isBindingAlipay == 1;
    }

    public void setIsBindingAlipay(int isBindingAlipay) {
        this.isBindingAlipay = isBindingAlipay;
    }

    public String getAliPayAccount() {
        return aliPayAccount;
    }

    public void setAliPayAccount(String aliPayAccount) {
        this.aliPayAccount = aliPayAccount;
    }


    /**
     * Inverted test: 0 gives true and any other value gives false. Example: a missing key leaves
     * 0, so the result is true, while a value of 1 gives false.
     */
    public boolean isHideCustomerServiceOnline() {
        return isHideCustomerServiceOnline == 0;
    }

    public void setIsHideCustomerServiceOnline(int isHideCustomerServiceOnline) {
        this.isHideCustomerServiceOnline = isHideCustomerServiceOnline;
    }
}
