/*
 * Carries the red-packet activity configuration that Gson parses from the server. Display switches
 * are kept as strings and exposed as booleans that are true only for the exact string "1". The
 * activity-server field arrives as JSON array text and is turned into a list each time
 * getActiveServerList is called. The login red-packet and login-qualification flags also depend on
 * Constants.SDK_VERSION_CODE, so builds below 531 see them as false whatever the server sends.
 */
package com.fenvatro.sdk.models.packet;

import com.fenvatro.sdk.models.Constants;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;

public class RedPacketConfig {
  /**
   * RP分享游戏ID
   */
  @SerializedName("code")
  private String shareGameCode;
  /**
   * RP分享游戏地址
   */
  @SerializedName("shareLink")
  private String shareGameLink;
  /**
   * RP面板，活动服
   */
  @SerializedName("activityServer")
  private String activeServer;
  /**
   * 新人红包
   */
  @SerializedName("newBonus")
  private String noviceBonus;
  /**
   * 新人红包描述
   */
  @SerializedName("newBackUp")
  private String noviceDesc;
  /**
   * 是否显示充值红包
   */
  @SerializedName("payBonusStatus")
  private String isShowReChargeRedPacket = "0";
  /**
   * 是否显示直播里面的雕刻红包
   */
  @SerializedName("carveStatus")
  private String isShowCarveRedPacket = "0";
  /**
   * 是否显示闪电红包
   */
  @SerializedName("ltStatus")
  private String isShowLightingRedPacket = "0";
  /**
   * 是否显示登陆发红包
   */
  @SerializedName("loginStatus")
  private String isShowLoginRedPacket = "0";
  /**
   * 登陆Rp金额池
   */
  @SerializedName("loginWdBonus")
  private String loginBonusPoolAmount;
  /**
   * 登陆达标
   */
  @SerializedName("loginQualify")
  private String isLoginReachStandard = "0";
  /**
   * 是否参与此次活动
   * 1：参与本次活动
   */
  @SerializedName("roleParticipateState")
  private int isRoleParticipate;
  /**
   * 参与角色
   */
  @SerializedName("participateRoleName")
  private String participateRoleName;
  /**
   * @deprecated 活动时间
   */
  @Deprecated
  @SerializedName("activityTime")
  private String activeTime;
  /**
   * @deprecated 活动规则
   */
  @Deprecated
  @SerializedName("rule")
  private String activeRule;
  /**
   * @deprecated 红包余额
   */
  @Deprecated
  @SerializedName("bonus")
  private String bonus;

  /**
   * Parses activeServer anew on every call, so each call returns a new list. For example, the text
   * ["s1","s2"] yields a two-element list. If parsing fails, the error is logged and the list
   * keeps only the entries added before the failure, which is none when the text is not a JSON
   * array.
   */
  public final ArrayList getActiveServerList() {
    final ArrayList<String> list = new ArrayList<>();
    try {
      final JSONArray jsonArray = new JSONArray(this.activeServer);
      for (int i = 0; i < jsonArray.length(); i++) {
        list.add(jsonArray.getString(i));
      }
    } catch (final Exception e) {
      Logger.error(e);
    }
    return list;
  }

  public final String getLoginBonusPoolAmount() {
    return loginBonusPoolAmount;
  }

  public final String getParticipateRoleName() {
    return participateRoleName;
  }

  public final String getShareGameCode() {
    return shareGameCode;
  }

  public final String getShareGameLink() {
    return shareGameLink;
  }

  public final boolean isLoginReachStandard() {
    // Below version code 531 the server value is ignored and false is returned. From 531 up, only
    // the exact string "1" counts.
    if (Constants.SDK_VERSION_CODE >= 531) {
      return isLoginReachStandard.equals("1");
    }
    return false;
  }

  public final boolean isRoleParticipate() {
    // The int field defaults to 0 when roleParticipateState is missing, so a missing key reads as
    // false.
    return 1 == isRoleParticipate;
  }

  public final boolean isShowCarveRedPacket() {
    // When carveStatus is missing, the field keeps its initial "0", so it reads as false.
    return isShowCarveRedPacket.equals("1");
  }

  public final boolean isShowLightingRedPacket() {
    return isShowLightingRedPacket.equals("1");
  }

  public final boolean isShowLoginRedPacket() {
    // Applies the same 531 version gate as isLoginReachStandard, so older builds never show the
    // login red packet.
    if (Constants.SDK_VERSION_CODE >= 531) {
      return isShowLoginRedPacket.equals("1");
    }
    return false;
  }

  public final boolean isShowReChargeRedPacket() {
    return isShowReChargeRedPacket.equals("1");
  }

  @Override
  public final String toString() {
    // Prints the derived booleans rather than the raw strings, so on builds below 531 the two
    // login flags show false even when the server sent "1". The carve flag and the deprecated
    // fields are left out.
    return "RedPacketConfig{"
        + ", shareGameCode=\'" + shareGameCode + '\''
        + ", shareGameLink=\'" + shareGameLink + '\''
        + ", activeServer=\'" + activeServer + '\''
        + ", noviceBonus=\'" + noviceBonus + '\''
        + ", noviceDesc=\'" + noviceDesc + '\''
        + ", isShowReChargeRedPacket=\'" + isShowReChargeRedPacket() + '\''
        + ", isShowLightingRedPacket=\'" + isShowLightingRedPacket() + '\''
        + ", isShowLoginRedPacket=\'" + isShowLoginRedPacket() + '\''
        + ", loginBonusPoolAmount=\'" + loginBonusPoolAmount + '\''
        + ", isLoginReachStandard=\'" + isLoginReachStandard() + '\''
        + ", isRoleParticipate=\'" + isRoleParticipate() + '\''
        + ", participateRoleName=\'" + participateRoleName + '\''
        + '}';
  }
}
