/*
 * Holds red packet activity settings that Gson fills from JSON, sometimes under keys that differ
 * from the field names (for example "code" fills shareGameCode and "newBackUp" fills noviceDesc).
 * The text fields are read and written through plain getters and setters. The two display flags
 * are stored as string codes and exposed only as booleans, with "1" meaning shown. The recharge
 * flag is also gated by Constants.SDK_VERSION_CODE.
 */
package com.fenvatro.sdk.models;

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
     * 是否显示 / 关闭闪屏红包 ： 1:显示  2：隐藏
     */
    @SerializedName("ltStatus")
    private String isShowLightingRedPacket;


    /**
     * Prints the derived booleans for the two display flags, not their raw codes, so a recharge
     * code of "1" prints as false whenever the SDK version code is above 520.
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
     * Any SDK version code above 520 gives false, whatever is stored; at 520 or below only the
     * exact code "1" gives true, so "2" or the default "0" give false. Example: version 520 with
     * "1" gives true, version 521 with "1" gives false. The field is dereferenced here, so it
     * relies on holding a string, as its "0" default does.
     */
    public boolean isShowReChargeRedPacket() {
        if (Constants.SDK_VERSION_CODE > 520) {
            return false;
        } else
            return isShowReChargeRedPacket.equals("1");

    }

    /**
     * Stores the raw code; only "1" later reads as shown, and only within the version check.
     */
    public void setIsShowReChargeRedPacket(String isShowReChargeRedPacket) {
        this.isShowReChargeRedPacket = isShowReChargeRedPacket;
    }

    public void setIsShowLightingRedPacket(String isShowLightingRedPacket) {
        this.isShowLightingRedPacket = isShowLightingRedPacket;
    }

    /**
     * The field has no default and stays null until set; comparing from the literal side makes
     * null read as false instead of throwing.
     */
    public boolean isShowLightingRedPacket() {
        return "1".equals(isShowLightingRedPacket);
    }
}
