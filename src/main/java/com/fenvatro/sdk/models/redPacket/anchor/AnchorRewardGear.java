/*
 * Holds one gear of an anchor red-packet activity: its id, how many packets it has, and an amount
 * kept as text.
 */
package com.fenvatro.sdk.models.redPacket.anchor;

/**
 * 主播红包活动档位
 */
public class AnchorRewardGear {
  /**
   * 档位ID
   */
  private int id;
  /**
   * 红包个数
   */
  private int count;
  /**
   * 金额
   */
  private String amount;

  public final int getId() {
    return id;
  }

  public final int getCount() {
    return count;
  }

  public final String getAmount() {
    return amount;
  }
}
