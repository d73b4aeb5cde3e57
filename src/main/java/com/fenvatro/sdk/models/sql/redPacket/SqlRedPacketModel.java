/*
 * Holds one red packet reward record read from JSON, together with a database id. The record
 * covers identity, type, gift flag, rule text, claim state, award, amounts, remaining count, level
 * and date conditions, image and task end time. Every data field carries a SerializedName, so Gson
 * reads each one from its given key; id has none and goes by its own name. Values such as the
 * remaining count, level condition and end time are kept as strings, so callers must parse them.
 * Every field has a getter and a setter, and toString prints all sixteen.
 */
package com.fenvatro.sdk.models.sql.redPacket;

import com.google.gson.annotations.SerializedName;

public class SqlRedPacketModel {
    /**
     * Boxed Long that stays null until a database id is given through the constructor or setId.
     */
    Long id;//数据库ID
    @SerializedName("rewardId")
    private Integer packetId;//红包id
    @SerializedName("redBagName")
    private String name;//红包名字
    @SerializedName("rewardType")
    private Integer rewardType;//红包类型
    @SerializedName("gift")
    private Integer gift;//礼包标志
    @SerializedName("ruleText")
    private String desc;//红包描述
    @SerializedName("gainState")
    private Integer state;//红包状态
    @SerializedName("award")
    private String awardAmount;//红包描述数量
    /**
     * Marked deprecated, yet the constructor still sets it and toString still prints it, as with
     * maxAmount and createRoleDateCondition.
     */
    @SerializedName("minMoney")
    @Deprecated
    private String minAmount;//随机金额红包最小金额
    @SerializedName("maxMoney")
    @Deprecated
    private String maxAmount;//随机金额红包最大金额
    @SerializedName("balance")
    private String remainCount;//红包剩余数量
    @SerializedName("level")
    private String levelCondition;//等级条件
    @SerializedName("rewardImg")
    private String rewardImg;//红包图片
    /**
     * Kept as the raw string from limitDay, with no parsing or checking in this class.
     */
    @SerializedName("limitDay")
    private String limitDate;//限制日期
    @SerializedName("day")
    @Deprecated
    private String createRoleDateCondition;//创建角色时间条件的时间值
    @SerializedName("taskEndTime")
    private String endTime;//任务结束时间

    /**
     * All sixteen arguments are positional and come in runs of the same type. For example, there
     * are nine Strings from awardAmount to endTime, and rewardType and gift are adjacent Integers.
     * A swapped pair therefore compiles without error, so keep call sites in this order.
     */
    public SqlRedPacketModel(Long id, Integer packetId, String name, Integer rewardType, Integer gift, String desc, Integer state, String awardAmount, String minAmount, String maxAmount, String remainCount, String levelCondition, String rewardImg, String limitDate, String createRoleDateCondition, String endTime) {
        this.id = id;
        this.packetId = packetId;
        this.name = name;
        this.rewardType = rewardType;
        this.gift = gift;
        this.desc = desc;
        this.state = state;
        this.awardAmount = awardAmount;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.remainCount = remainCount;
        this.levelCondition = levelCondition;
        this.rewardImg = rewardImg;
        this.limitDate = limitDate;
        this.createRoleDateCondition = createRoleDateCondition;
        this.endTime = endTime;
    }

    public final void setGift(Integer gift) {
        this.gift = gift;
    }

    public final void setPacketId(Integer packetId) {
        this.packetId = packetId;
    }

    public final void setRewardType(Integer rewardType) {
        this.rewardType = rewardType;
    }

    public final void setState(Integer state) {
        this.state = state;
    }

    public final Integer getGift() {
        return gift;
    }

    public final void setLimitDate(String limitDate) {
        this.limitDate = limitDate;
    }

    public final void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public final void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getMinAmount() {
        return minAmount;
    }

    public final String getName() {
        return name;
    }

    public final Integer getPacketId() {
        return packetId;
    }

    public final String getRemainCount() {
        return remainCount;
    }

    public final String getRewardImg() {
        return rewardImg;
    }

    public final Integer getRewardType() {
        return rewardType;
    }

    /**
     * Returns the boxed value, which may be null; check for null before unboxing or comparing it
     * as an int.
     */
    public final Integer getState() {
        return state;
    }

    /**
     * String concatenation renders null fields as the text null, so this never fails on missing
     * values.
     */
    @Override
    public final String toString() {
        return "SqlRedPacketModel{" +
                "id=" + id +
                ", packetId=" + packetId +
                ", name='" + name + '\'' +
                ", rewardType=" + rewardType +
                ", gift=" + gift +
                ", desc='" + desc + '\'' +
                ", state=" + state +
                ", awardAmount='" + awardAmount + '\'' +
                ", minAmount='" + minAmount + '\'' +
                ", maxAmount='" + maxAmount + '\'' +
                ", remainCount='" + remainCount + '\'' +
                ", levelCondition='" + levelCondition + '\'' +
                ", rewardImg='" + rewardImg + '\'' +
                ", limitDate='" + limitDate + '\'' +
                ", createRoleDateCondition='" + createRoleDateCondition + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    public final String getAwardAmount() {
        return awardAmount;
    }

    public final String getCreateRoleDateCondition() {
        return createRoleDateCondition;
    }

    public final String getDesc() {
        return desc;
    }

    /**
     * Returned as the raw string from taskEndTime; no date parsing happens here.
     */
    public final String getEndTime() {
        return endTime;
    }

    public final void setLevelCondition(String levelCondition) {
        this.levelCondition = levelCondition;
    }

    public final Long getId() {
        return id;
    }

    public final String getLevelCondition() {
        return levelCondition;
    }

    public final String getLimitDate() {
        return limitDate;
    }

    public final String getMaxAmount() {
        return maxAmount;
    }

    public final void setRemainCount(String remainCount) {
        this.remainCount = remainCount;
    }

    public final void setRewardImg(String rewardImg) {
        this.rewardImg = rewardImg;
    }

    public final void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    public final void setCreateRoleDateCondition(String createRoleDateCondition) {
        this.createRoleDateCondition = createRoleDateCondition;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setId(Long id) {
        this.id = id;
    }
}
