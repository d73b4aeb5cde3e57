/*
 * Holds red packet activity settings parsed from JSON by Gson, including the recharge, carve,
 * lightning and login packet flags, the login bonus pool and the participating role. String flags
 * default to "0" and are exposed only as booleans that accept the exact code "1". Several of them
 * are gated by Constants.SDK_VERSION_CODE: recharge needs 520 or below, while login display and
 * login qualification need 531 or above. Example: at version 525 both recharge and login read
 * false whatever the server sends. Other fields pass through plain getters and setters.
 */
package com.fenvatro.sdk.models.redPacket;

import com.fenvatro.sdk.models.Constants;
import com.google.gson.annotations.SerializedName;

public class RedPacketConfig {

    /**
     * 活动期限
     */
    @SerializedName("activityTime")
    private String activityTime;

    /**
     * 红包额度
     */
    @SerializedName("bonus")
    private String bonus;

    /**
     * 分享游戏口令
     */
    @SerializedName("code")
    private String shareGameCode;
    /**
     * 短链接地址
     */
    @SerializedName("shareLink")
    private String shareGameLink;

    /**
     * 红包规则
     */
    @SerializedName("rule")
    private String activityRule;

    /**
     * 查询红包的 服务器
     */
    @SerializedName("activityServer")
    private String activityServer;

    /**
     * 是否显示/关闭新人红包
     */
    @SerializedName("newBonus")
    private String noviceBonus;

    /**
     * 新人礼包文字说明
     */
    @SerializedName("newBackUp")
    private String noviceDesc;


    /**
     * 是否显示 / 关闭充值红包 ： 1:显示  2：隐藏
     */
    @SerializedName("payBonusStatus")
    private String isShowReChargeRedPacket = "0";


    /**
     * Defaults to "0", so when the "carveStatus" key is absent the carve flag reads false; it has
     * no version gate.
     */
    @SerializedName("carveStatus")
    private String isShowCarveRedPacket = "0";

    /**
     * 是否显示 / 关闭闪屏红包 ： 1:显示  2：隐藏
     */
    @SerializedName("ltStatus")
    private String isShowLightingRedPacket = "0";


    /**
     * 登录礼包
     */
    @SerializedName("loginStatus")
    private String isShowLoginRedPacket = "0";

    /**
     * The pool amount stays a raw string with no default, so it is null when the key is missing.
     */
    @SerializedName("loginWdBonus")
    private String loginBonusPoolAmount;

    /**
     * Defaults to "0"; it is read only through isLoginReachStandard, which adds a version gate.
     */
    @SerializedName("loginQualify")
    private String isLoginReachStandard = "0";


    /**
     * A primitive, so a missing key leaves 0, which reads as not participating.
     */
    @SerializedName("roleParticipateState")
    private int isRroleParticipate;


    @SerializedName("participateRoleName")
    private String participateRoleName;


    /**
     * Prints the derived booleans for the recharge, lightning and login display flags and for
     * participation, but the raw string for the login qualification; the carve flag is not
     * included.
     */
    @Override
    public String toString() {
        return "RedPacketConfig{" +
                "activityTime='" + activityTime + '\'' +
                ", bonus='" + bonus + '\'' +
                ", shareGameCode='" + shareGameCode + '\'' +
                ", shareGameLink='" + shareGameLink + '\'' +
                ", activityRule='" + activityRule + '\'' +
                ", activityServer='" + activityServer + '\'' +
                ", noviceBonus='" + noviceBonus + '\'' +
                ", noviceDesc='" + noviceDesc + '\'' +
                ", isShowReChargeRedPacket='" + isShowReChargeRedPacket() + '\'' +
                ", isShowLightingRedPacket='" + isShowLightingRedPacket() + '\'' +
                ", isShowLoginRedPacket='" + isShowLoginRedPacket() + '\'' +
                ", loginBonusPoolAmount='" + loginBonusPoolAmount + '\'' +
                ", isLoginReachStandard='" + isLoginReachStandard + '\'' +
                ", isRroleParticipate='" + isRroleParticipate() + '\'' +
                ", participateRoleName='" + participateRoleName + '\'' +
                '}';
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getShareGameCode() {
        return shareGameCode;
    }

    public void setShareGameCode(String shareGameCode) {
        this.shareGameCode = shareGameCode;
    }

    public String getShareGameLink() {
        return shareGameLink;
    }

    public void setShareGameLink(String shareGameLink) {
        this.shareGameLink = shareGameLink;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public String getNoviceBonus() {
        return noviceBonus;
    }

    public void setNoviceBonus(String noviceBonus) {
        this.noviceBonus = noviceBonus;
    }

    public String getNoviceDesc() {
        return noviceDesc;
    }

    public void setNoviceDesc(String noviceDesc) {
        this.noviceDesc = noviceDesc;
    }

    public String getActivityServer() {
        return activityServer;
    }

    public void setActivityServer(String activityServer) {
        this.activityServer = activityServer;
    }

    /**
     * Above 520 it always returns false; at 520 or below it is true only for the code "1".
     * Example: version 500 with "1" gives true, and version 531 with "1" gives false.
     */
    public boolean isShowReChargeRedPacket() {
        if (Constants.SDK_VERSION_CODE > 520) {
            return false;
        } else
            return isShowReChargeRedPacket.equals("1");

    }

    public void setIsShowReChargeRedPacket(String isShowReChargeRedPacket) {
        this.isShowReChargeRedPacket = isShowReChargeRedPacket;
    }

    /**
     * Unlike the flat config class, this compares on the field, which is safe from null only while
     * the "0" default or a string from a setter is kept.
     */
    public boolean isShowLightingRedPacket() {
        return isShowLightingRedPacket.equals("1");
    }

    public void setIsShowLightingRedPacket(String isShowLightingRedPacket) {
        this.isShowLightingRedPacket = isShowLightingRedPacket;
    }

    /**
     * Needs version 531 or above and the code "1". Example: version 530 with "1" gives false, and
     * version 531 with "1" gives true.
     */
    public boolean isShowLoginRedPacket() {
        if (Constants.SDK_VERSION_CODE >= 531)
            return isShowLoginRedPacket.equals("1");
        else
            return false;
    }

    public void setIsShowLoginRedPacket(String isShowLoginRedPacket) {
        this.isShowLoginRedPacket = isShowLoginRedPacket;
    }

    public String getLoginBonusPoolAmount() {
        return loginBonusPoolAmount;
    }

    public void setLoginBonusPoolAmount(String loginBonusPoolAmount) {
        this.loginBonusPoolAmount = loginBonusPoolAmount;
    }

    /**
     * Uses the same 531 threshold as the login display flag, so below it a qualified user still
     * reads as not qualified.
     */
    public boolean isLoginReachStandard() {
        if (Constants.SDK_VERSION_CODE >= 531)
            return isLoginReachStandard.equals("1");
        else
            return false;
    }

    public void setIsLoginReachStandard(String isLoginReachStandard) {
        this.isLoginReachStandard = isLoginReachStandard;
    }

    /**
     * True only for exactly "1", with no version condition.
     */
    public boolean isShowCarveRedPacket() {
        return isShowCarveRedPacket.equals("1");
    }

    public void setIsShowCarveRedPacket(String isShowCarveRedPacket) {
        this.isShowCarveRedPacket = isShowCarveRedPacket;
    }

    /**
     * Only 1 counts as participating; 0 or 2 give false.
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
}
