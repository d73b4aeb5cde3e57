/*
 * Holds one live-stream red packet record: its grant id, name, title, the anchor's nickname and
 * avatar, an end time, a state and a level. Gson reads seven of the eight data fields from the
 * keys given in their SerializedName annotations. Level and id have no annotation, so Gson matches
 * them by their own names. Every field has a getter and a setter, and toString prints them all.
 */
package com.fenvatro.sdk.models.sql.redPacket;

import com.google.gson.annotations.SerializedName;

public class SqlLiveRedPacketModel {
    /**
     * Only id is boxed and can be null; packetId, endTime, status and level are primitives and
     * cannot hold null.
     */
    Long id;//数据库ID
    @SerializedName("grantId")
    private int packetId;//直播红包id
    @SerializedName("rewardName")
    private String name;//直播红包名称
    @SerializedName("rewardTitle")
    private String title;//标题名称
    @SerializedName("nickName")
    private String anchorName;//主播昵称
    @SerializedName("profile")
    private String anchorAvatar;//主播头像
    @SerializedName("ttl")
    private long endTime;//直播红包结束时间
    @SerializedName("state")
    private int status;//直播红包状态
    /**
     * No SerializedName, so Gson uses the key level.
     */
    private int level;//等级

    /**
     * Arguments are positional, and several neighbours share a type, such as name, title,
     * anchorName and anchorAvatar, so swapped values still compile.
     */
    public SqlLiveRedPacketModel(Long id, int packetId, String name, String title, String anchorName, String anchorAvatar, long endTime, int status, int level) {
        this.id = id;
        this.packetId = packetId;
        this.name = name;
        this.title = title;
        this.anchorName = anchorName;
        this.anchorAvatar = anchorAvatar;
        this.endTime = endTime;
        this.status = status;
        this.level = level;
    }

    public final String getAnchorAvatar() {
        return anchorAvatar;
    }

    public final void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getLevel() {
        return level;
    }

    public final String getName() {
        return name;
    }

    public final int getPacketId() {
        return packetId;
    }

    public final int getStatus() {
        return status;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public final String toString() {
        return "SqlLiveRedPacketModel{" +
                "id=" + id +
                ", packetId=" + packetId +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", anchorName='" + anchorName + '\'' +
                ", anchorAvatar='" + anchorAvatar + '\'' +
                ", endTime=" + endTime +
                ", status=" + status +
                ", level=" + level +
                '}';
    }

    public final void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public final String getAnchorName() {
        return anchorName;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final Long getId() {
        return id;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setLevel(int level) {
        this.level = level;
    }
}
