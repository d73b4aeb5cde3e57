/*
 * Holds one VIP red-packet entry as parsed by Gson. The reward type and claim state are nullable
 * Integer objects, so an absent key stays null, while the id is a primitive that defaults to 0.
 * The amount and remaining count stay as raw strings, and only the state can be changed after
 * parsing.
 */
package com.fenvatro.sdk.models.packet;

import com.google.gson.annotations.SerializedName;

public class VipPacketModel {
  /**
   * 红包id
   */
  private int id;
  /**
   * 红包类型
   */
  @SerializedName("rewardType")
  private Integer rewardType;
  /**
   * 红包描述
   */
  @SerializedName("ruleText")
  private String desc;
  /**
   * 金额
   */
  @SerializedName("award")
  private String awardAmount;
  /**
   * 状态
   */
  @SerializedName("gainState")
  private Integer state;
  /**
   * 剩余数量
   */
  @SerializedName("balance")
  private String remainCount;

  public final String getAwardAmount() {
    return awardAmount;
  }

  public final String getDesc() {
    return desc;
  }

  public final int getId() {
    return id;
  }

  public final String getRemainCount() {
    return remainCount;
  }

  public final Integer getRewardType() {
    return rewardType;
  }

  /**
   * Returns null when gainState was missing, and unboxing that null into an int would throw.
   */
  public final Integer getState() {
    return state;
  }

  @Override
  public final String toString() {
    return "VipPacketModel{"
        + "id=" + id
        + ", rewardType=" + rewardType
        + ", desc=\'" + desc + '\''
        + ", awardAmount=\'" + awardAmount + '\''
        + ", state=" + state
        + ", remainCount=\'" + remainCount + '\''
        + '}';
  }

  public final void setState(final Integer newState) {
    state = newState;
  }
}
