/*
 * Holds a Gson-mapped settings record for the user's red-packet panel and exposes its integer
 * flags as booleans that are true only for the value 1. Role participation is read from the JSON
 * key roleParticipateState. Only the total amount and the customer-service flag can be changed
 * after parsing.
 */
package com.fenvatro.sdk.models.packet;

import com.google.gson.annotations.SerializedName;

public class MineConfig {
  /**
   * 是否隐藏RP客服在线图标
   */
  private int isHideCustomerServiceOnline;
  /**
   * 参与角色
   */
  @SerializedName("participateRoleName")
  private String participateRoleName;
  /**
   * 总金额
   */
  private String totalAmount;
  /**
   * 是否参与此次活动
   * 1：参与本次活动
   */
  @SerializedName("roleParticipateState")
  private int isRoleParticipate;

  public final String getParticipateRoleName() {
    return participateRoleName;
  }

  public final String getTotalAmount() {
    return totalAmount;
  }

  /**
   * Any value other than 1 reads as false, including the default 0 when the key is absent.
   */
  public final boolean isHideCustomerServiceOnline() {
    return 1 == isHideCustomerServiceOnline;
  }

  public final boolean isRoleParticipate() {
    return 1 == isRoleParticipate;
  }

  @Override
  public final String toString() {
    return "MineConfig{"
        + ", isRoleParticipate=" + isRoleParticipate()
        + ", participateRoleName=\'" + participateRoleName + '\''
        + ", totalAmount=" + totalAmount
        + ", isHideCustomerServiceOnline=" + isHideCustomerServiceOnline()
        + "}";
  }

  public final void setTotalAmount(final String newTotalAmount) {
    totalAmount = newTotalAmount;
  }

  /**
   * Takes the raw integer, so passing 1 makes isHideCustomerServiceOnline return true.
   */
  public final void setIsHideCustomerServiceOnline(final int newIsHideCustomerServiceOnline) {
    isHideCustomerServiceOnline = newIsHideCustomerServiceOnline;
  }

}
