/*
 * Holds one anchor-sent red packet as Gson reads it: the anchor's nickname and profile, remaining
 * lifetime, packet count and claim records. The packet count and claim records arrive as plain
 * strings rather than as parsed numbers or lists, so any conversion is left to callers. toString
 * labels the object RedPacketReward and wraps the numeric survival time in quotes.
 */
package com.fenvatro.sdk.models.redPacket.anchor;

import com.google.gson.annotations.SerializedName;

public class AnchorPacketModel {
  /**
   * 主播昵称
   */
  @SerializedName("nickName")
  private String nickName;
  /**
   * 主播头像
   */
  @SerializedName("profile")
  private String profile;
  /**
   * 剩余存活时间
   */
  @SerializedName("ttl")
  private long survivalTime;
  /**
   * 红包数量
   */
  @SerializedName("num")
  private String rewardCount;
  /**
   * 领取记录列表
   */
  @SerializedName("gainList")
  private String rewardList;

  public final String getNickName() {
    return nickName;
  }

  public final String getProfile() {
    return profile;
  }

  public final String getRewardCount() {
    return rewardCount;
  }

  public final String getRewardList() {
    return rewardList;
  }

  public final long getSurvivalTime() {
    return survivalTime;
  }

  @Override
  public final String toString() {
    return "RedPacketReward{"
        + "nickName=\'" + nickName + '\''
        + ", profile=\'" + profile + '\''
        + ", survivalTime=\'" + survivalTime + '\''
        + ", rewardCount=\'" + rewardCount + '\''
        + ", rewardList=\'" + rewardList + '\''
        + '}';
  }
}
