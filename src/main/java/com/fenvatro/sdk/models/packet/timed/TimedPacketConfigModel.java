/*
 * Describes one timed red-packet task as Gson parses it: button state, task id, title, detail, and
 * two server timestamps kept as strings. The countdown time has no renamed key and reads 0 unless
 * the JSON carries countDownTime or a caller sets it through setCountDownTime. That is the only
 * setter, so every other field is fixed once parsed.
 */
package com.fenvatro.sdk.models.packet.timed;

import com.google.gson.annotations.SerializedName;

public class TimedPacketConfigModel {
  /**
   * 按钮状态
   */
  private int state;
  /**
   * 返回下发任务的唯一id
   */
  @SerializedName("grantId")
  private String id;
  /**
   * 在线红包标题
   */
  @SerializedName("rewardTitle")
  private String title;
  /**
   * 红包描述
   */
  @SerializedName("rewardDetail")
  private String detail;
  /**
   * 服务器当前时间毫秒（任务下发的时间）
   */
  @SerializedName("serverNowTime")
  private String currentTime;
  /**
   * 抢的时间
   */
  @SerializedName("serverGrabTime")
  private String showTime;
  /**
   * 倒计时剩余时间
   */
  private long countDownTime;

  public final long getCountDownTime() {
    return countDownTime;
  }

  /**
   * Returns the server time of task dispatch as the raw string, with no conversion to a number.
   */
  public final String getCurrentTime() {
    return currentTime;
  }

  public final String getDetail() {
    return detail;
  }

  public final String getId() {
    return id;
  }

  public final String getShowTime() {
    return showTime;
  }

  public final int getState() {
    return state;
  }

  public final String getTitle() {
    return title;
  }

  @Override
  public final String toString() {
    return "TimedPacketConfigModel{"
        + "state=" + state
        + ", id=\'" + id + '\''
        + ", title=\'" + title + '\''
        + ", detail=\'" + detail + '\''
        + ", currentTime=\'" + currentTime + '\''
        + ", showTime=\'" + showTime + '\''
        + ", countDownTime=" + countDownTime
        + '}';
  }

  /**
   * Stores the value exactly as given, with no range check, so a negative value is kept.
   */
  public final void setCountDownTime(final long newCountDownTime) {
    countDownTime = newCountDownTime;
  }

}
