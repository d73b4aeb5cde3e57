/*
 * Read-only Gson model of one received red-packet result: a status code, amount, time, message and
 * packet name. The amount, message and name come from the JSON keys money, msg and
 * redEnvelopeName. The time stays as the raw string sent, and with no setters, values are set only
 * during deserialization.
 */
package com.fenvatro.sdk.models.packet.receive;

import com.google.gson.annotations.SerializedName;

public class ReceivePacketInfo {
  /**
   * 红包状态
   */
  private int status;
  /**
   * 获得红包的金额
   */
  @SerializedName("money")
  private String amount;
  /**
   * 领取时间
   */
  private String time;
  /**
   * 领取消息
   */
  @SerializedName("msg")
  private String message;
  /**
   * 红包名称
   */
  @SerializedName("redEnvelopeName")
  private String name;

  public final String getAmount() {
    return amount;
  }

  public final String getMessage() {
    return message;
  }

  public final String getName() {
    return name;
  }

  public final int getStatus() {
    return status;
  }

  public final String getTime() {
    return time;
  }

  @Override
  public final String toString() {
    return "ReceivePacketInfo{"
        + "name=\'" + name + '\''
        + ", amount=\'" + amount + '\''
        + ", time=\'" + time + '\''
        + ", message=\'" + message + '\''
        + ", status=" + status
        + '}';
  }
}
