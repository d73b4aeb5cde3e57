/*
 * Gson model for one person who claimed a timed red packet, with the name read from the JSON key
 * username.
 */
package com.fenvatro.sdk.models.packet.timed;

import com.google.gson.annotations.SerializedName;

public class TimedPacketDetailModel {
  /**
   * 领取红包的人员
   */
  @SerializedName("username")
  private String name;

  public final String getName() {
    return name;
  }

  @Override
  public final String toString() {
    return "TimedPacketDetailModel{" + "name=\'" + name + '\'' + '}';
  }
}
