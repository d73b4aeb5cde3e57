/*
 * One anchor reward type mapped by Gson: a numeric id from reward_type, a name, and gear options
 * from rewardGear. The id defaults to 0 and the name to null when their keys are absent.
 */
package com.fenvatro.sdk.models.redPacket.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnchorReward {
  /**
   * 红包类型ID
   */
  @SerializedName("reward_type")
  private int id;
  /**
   * 发红包内容
   */
  private String name;
  /**
   * 活动档位
   */
  @SerializedName("rewardGear")
  private List<AnchorRewardGear> gearList;

  /**
   * It is null when "rewardGear" is absent.
   */
  public final List<AnchorRewardGear> getGearList() {
    return gearList;
  }

  public final int getId() {
    return id;
  }

  public final String getName() {
    return name;
  }

  @Override
  public final String toString() {
    return "AnchorRewardType{" + "id=" + id + ", name=\'" + name + '\'' + ", GearList=" + gearList + '}';
  }
}
