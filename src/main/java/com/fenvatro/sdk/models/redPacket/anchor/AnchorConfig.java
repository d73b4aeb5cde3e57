/*
 * Anchor red-packet configuration mapped by Gson: an anchor flag read from the key state, the
 * sending rule, and the reward types from rewardTypeConfig. isAnchor is true only when state
 * equals 1. The reward list is returned as a raw List and is null when its key is absent.
 */
package com.fenvatro.sdk.models.redPacket.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnchorConfig {
  /**
   * 判断是否是主播，1：主播
   */
  @SerializedName("state")
  private int isAnchor;
  /**
   * 主播发红包规则
   */
  @SerializedName("rule")
  private String rule;
  /**
   * 活动配置
   */
  @SerializedName("rewardTypeConfig")
  private List<AnchorReward> rewardList;

  public final List getRewardList() {
    return rewardList;
  }

  public final String getRule() {
    return rule;
  }

  public final boolean isAnchor() {
    return 1 == isAnchor;
  }

  @Override
  public final String toString() {
    return "AnchorConfig{" + "isAnchor=" + isAnchor + ", rule=" + rule + ", rewardList=" + rewardList + '}';
  }

}
