/*
 * Models the claim summary of a live anchor red packet as Gson parses it: the title, total and
 * claimed counts, and the total, claimed and own amounts as floats. It also holds the list of
 * claimers and an anchor profile. Two nested static classes define the shapes of a claimer entry
 * and of that profile. The anchor field is not renamed and has a setter, so it can also be filled
 * in after parsing.
 */
package com.fenvatro.sdk.models.redPacket.live.gain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveAnchorGainDetailModel {
  /**
   * 红包标题
   */
  @SerializedName("rewardTitle")
  private String title;
  /**
   * 红包个数
   */
  @SerializedName("totalNum")
  private int number;
  /**
   * 已领取个数
   */
  @SerializedName("receivedNum")
  private int receivedNumber;
  /**
   * 红包总额
   */
  @SerializedName("totalMoney")
  private float amount;
  /**
   * 已领取金额
   */
  @SerializedName("receivedMoney")
  private float receivedAmount;
  /**
   * 自己领取的金额
   */
  @SerializedName("selfGainMoney")
  private float gainNumber;
  /**
   * 领红包的人员列表
   */
  @SerializedName("grantList")
  private List<GainUser> userList;
  /**
   * Typed as the nested AnchorConfig below, which holds only a nickname and avatar, not the
   * redPacket.anchor configuration class of the same name.
   */
  private AnchorConfig anchor;

  public final float getAmount() {
    return amount;
  }

  public final AnchorConfig getAnchor() {
    return anchor;
  }

  public final float getGainNumber() {
    // Holds the amount the current user claimed, taken from selfGainMoney, even though the name
    // suggests a count.
    return gainNumber;
  }

  public final int getNumber() {
    return number;
  }

  public final float getReceivedAmount() {
    return receivedAmount;
  }

  public final int getReceivedNumber() {
    return receivedNumber;
  }

  public final String getTitle() {
    return title;
  }

  /**
   * Returns the parsed list itself as a raw List of GainUser entries, or null when grantList is
   * absent.
   */
  public final List getUserList() {
    return userList;
  }

  @Override
  public final String toString() {
    return "LiveAnchorGainDetailModel{"
        + "title=" + title + ", number=" + number + ", receivedNumber=" + receivedNumber
        + ", amount=" + amount + ", receivedAmount=" + receivedAmount + ", gainNumber=" + gainNumber
        + ", userList=" + userList + ", anchor=" + anchor
        + '}';
  }

  public final void setAnchor(final AnchorConfig newAnchor) {
    anchor = newAnchor;
  }

  /**
   * Maps the anchor's display name and avatar from the JSON keys nickName and profile.
   */
  public static class AnchorConfig {
    /**
     * 用户昵称
     */
    @SerializedName("nickName")
    private String name;
    /**
     * 用户头像
     */
    @SerializedName("profile")
    private String avatar;

    public final String getAvatar() {
      return avatar;
    }

    public final String getName() {
      return name;
    }

    @Override
    public final String toString() {
      return "AnchorConfig{"
          + "name=\'" + name + '\''
          + ", avatar=\'" + avatar + '\''
          + '}';
    }
  }

  /**
   * One claimer entry: the amount stays the raw string from money, while the claim time is a long
   * read from get_time.
   */
  public static class GainUser {
    /**
     * 用户名称
     */
    @SerializedName("username")
    private String name;
    /**
     * 领取红包的时间
     */
    @SerializedName("get_time")
    private long time;
    /**
     * 领取红包的金额
     */
    @SerializedName("money")
    private String amount;
    /**
     * 是否是最佳，1：最佳
     */
    @SerializedName("isBest")
    private int isBest;

    public final String getAmount() {
      return amount;
    }

    public final String getName() {
      return name;
    }

    public final long getTime() {
      return time;
    }

    /**
     * Only the value 1 marks the best claim, so the default 0 from a missing key reads as false.
     */
    public final boolean isBest() {
      return 1 == isBest;
    }

    @Override
    public final String toString() {
      // Prints the derived isBest boolean rather than the raw integer, quoted like the other
      // fields.
      return "GainUser{"
          + "name=\'" + name + '\''
          + ", amount=\'" + amount + '\''
          + ", time=\'" + time + '\''
          + ", isBest=\'" + isBest() + '\''
          + '}';
    }
  }
}
