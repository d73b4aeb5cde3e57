/*
 * Carries one red packet record parsed from JSON, mixing withdrawal details (amount, apply time,
 * message) with packet details such as id, name, type, reward target, claim restriction, amounts,
 * remaining count and claim limits. Every accessor returns the stored value unchanged, so codes
 * and amounts are neither decoded nor validated here. Money values, counts and dates stay strings.
 * Status is a primitive int, so it is 0 when its key is missing. The id and code fields are
 * Integer, so they are null when missing.
 */
package com.fenvatro.sdk.models.redPacket;

import com.google.gson.annotations.SerializedName;

/**
 * 红包信息
 */

public class RedPacketInfo {
    /**
     * 提现金额
     */
    @SerializedName("withdrawMoney")
    private String amount;

    /**
     * 时间
     */
    @SerializedName("applyTime")
    private String time;

    /**
     * "msg": "后台返回的提示信息",
     */
    @SerializedName("msg")
    private String message;

    /**
     * 0 接口错误（隐藏红包）  1：有参加资格（显示红包）  2：没有参加资格（显示隐藏红包）
     */
    @SerializedName("isAllow")
    private int status;

    /**
     * rewardId	int	否    红包id
     */
    @SerializedName("rewardId")
    private Integer packetId;

    /**
     * redBagName	string	是   红包名称
     */
    @SerializedName("redBagName")
    private String packetName;

    /**
     * rewardType	int	是   红包类型 1:限时红包  2：每日红包
     */
    @SerializedName("rewardType")
    private Integer packetType;

    /**
     * gift	int	是   红包奖励 1:奖励给朋友  2：奖励给自己
     */
    @SerializedName("gift")
    private Integer packetRewardType;

    /**
     * 1无限制2次数限制 3时间限制 4角色时间限制 5服务器时间限制 6 角色创建限制，金额方面按+显示
     */
    @SerializedName("gainState")
    private Integer packetState;

    /**
     * ruleText	string	是   领取红包规则
     */
    @SerializedName("ruleText")
    private String packetDesc;

    /**
     * award	string	否   奖励金额
     */
    @SerializedName("award")
    private String packetAward;

    /**
     * minMoney     最小随机值
     */
    @SerializedName("minMoney")
    private String packetMinMoney;

    /**
     * maxMoney     最大随机值
     */
    @SerializedName("maxMoney")
    private String packetMaxMoney;

    /**
     * balance	是   红包数量
     */
    @SerializedName("balance")
    private String remainCount;

    /**
     * level	否   等级限制
     */
    @SerializedName("level")
    private String levelCondition;

    /**
     * limitDay	string	是   领取截至时间
     */
    @SerializedName("limitDay")
    private String limitDate;

    /**
     * day	否   角色创建天数(仅返回整数，如90天返回90)
     */
    @SerializedName("day")
    private String createRoleDateCondition;


    /**
     * Prints every field raw, so Integer fields that were never set show as "null".
     */
    @Override
    public String toString() {
        return "RedPacketInfo{" +
                "amount='" + amount + '\'' +
                ", time='" + time + '\'' +
                ", message='" + message + '\'' +
                ", status=" + status +
                ", packetId=" + packetId +
                ", packetName='" + packetName + '\'' +
                ", packetType=" + packetType +
                ", packetRewardType=" + packetRewardType +
                ", packetDesc='" + packetDesc + '\'' +
                ", packetState=" + packetState +
                ", packetAward='" + packetAward + '\'' +
                ", packetMinMoney='" + packetMinMoney + '\'' +
                ", packetMaxMoney='" + packetMaxMoney + '\'' +
                ", remainCount='" + remainCount + '\'' +
                ", levelCondition='" + levelCondition + '\'' +
                ", limitDate='" + limitDate + '\'' +
                ", createRoleDateCondition='" + createRoleDateCondition + '\'' +
                '}';
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns 0 when "isAllow" is absent, which matches the documented code for an interface
     * error; the values 1 and 2 are passed through without any check.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Null when "rewardId" is missing; assigning the result to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getPacketId() {
        return packetId;
    }

    public void setPacketId(Integer packetId) {
        this.packetId = packetId;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    /**
     * Returns the raw type code, or null if it was missing; the documented 1 and 2 are not
     * enforced.
     */
    public Integer getPacketType() {
        return packetType;
    }

    public void setPacketType(Integer packetType) {
        this.packetType = packetType;
    }

    public String getPacketDesc() {
        return packetDesc;
    }

    public void setPacketDesc(String packetDesc) {
        this.packetDesc = packetDesc;
    }

    /**
     * The raw restriction code, one of the documented 1 to 6 or null; callers map it to display
     * rules.
     */
    public Integer getPacketState() {
        return packetState;
    }

    public void setPacketState(Integer packetState) {
        this.packetState = packetState;
    }

    public String getPacketAward() {
        return packetAward;
    }

    public void setPacketAward(String packetAward) {
        this.packetAward = packetAward;
    }

    /**
     * The count is text; parse it before comparing it or subtracting from it.
     */
    public String getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(String remainCount) {
        this.remainCount = remainCount;
    }

    public String getLevelCondition() {
        return levelCondition;
    }

    public void setLevelCondition(String levelCondition) {
        this.levelCondition = levelCondition;
    }

    public String getLimitDate() {
        return limitDate;
    }

    public void setLimitDate(String limitDate) {
        this.limitDate = limitDate;
    }

    /**
     * A whole number of days as text, for example "90" for ninety days.
     */
    public String getCreateRoleDateCondition() {
        return createRoleDateCondition;
    }

    public void setCreateRoleDateCondition(String createRoleDateCondition) {
        this.createRoleDateCondition = createRoleDateCondition;
    }

    /**
     * The raw reward target code, 1 for a friend and 2 for oneself as documented, or null.
     */
    public Integer getPacketRewardType() {
        return packetRewardType;
    }

    public void setPacketRewardType(Integer packetRewardType) {
        this.packetRewardType = packetRewardType;
    }

    /**
     * The lower bound of the random amount, kept as text; nothing here checks that it does not
     * exceed packetMaxMoney.
     */
    public String getPacketMinMoney() {
        return packetMinMoney;
    }

    public void setPacketMinMoney(String packetMinMoney) {
        this.packetMinMoney = packetMinMoney;
    }

    /**
     * The upper bound paired with packetMinMoney; both need parsing before any range check.
     */
    public String getPacketMaxMoney() {
        return packetMaxMoney;
    }

    public void setPacketMaxMoney(String packetMaxMoney) {
        this.packetMaxMoney = packetMaxMoney;
    }
}
