/*
 * Four-tab red-packet title bar that marks the active tab both by selected state and by swapping
 * background drawables, so it keeps the activity for drawable lookups. Here the show methods
 * select a tab; they do not change visibility, and no method sets a view back to VISIBLE. The
 * constructor applies the SDK red-packet config to the recharge, lightning and login tabs in that
 * order, selecting enabled ones and hiding disabled ones. Because each show call clears all tabs
 * first, the last enabled tab in that order ends up selected.
 */
package com.fenvatro.sdk.ui.widget.titlebar;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.packet.RedPacketConfig;
import com.zennerel.extension.common.utils.ResourceHelper;

public class RedPacketTitle {
  public final Activity activity;
  public AppCompatTextView levelTv;
  public AppCompatTextView rechargeTv;
  public AppCompatTextView lightingTv;
  public AppCompatTextView loginTv;

  /**
   * Every view must exist under parentView, since the listener calls do not check for null.
   */
  public RedPacketTitle(Activity activity, View parentView, View.OnClickListener listener) {
    this.activity = activity;
    levelTv = parentView.findViewById(ResourceHelper.getViewId(activity, "faw_level_red_packet_tv"));
    rechargeTv = parentView.findViewById(ResourceHelper.getViewId(activity, "faw_recharge_red_packet_tv"));
    lightingTv = parentView.findViewById(ResourceHelper.getViewId(activity, "faw_lightning_tv"));
    loginTv = parentView.findViewById(ResourceHelper.getViewId(activity, "faw_login_tv"));
    levelTv.setOnClickListener(listener);
    rechargeTv.setOnClickListener(listener);
    lightingTv.setOnClickListener(listener);
    loginTv.setOnClickListener(listener);
    // Example: recharge and login enabled, lightning disabled gives showRecharge (recharge
    // selected), hideLighting, then showLogin, which clears recharge and selects login. The level
    // tab is neither selected nor hidden here.
    RedPacketConfig redPacketConfig = (FawSdkManager.getInstance()).getRedPacketConfig();
    if (redPacketConfig.isShowReChargeRedPacket()) {
      showRecharge();
    } else {
      hideRecharge();
    }
    if (redPacketConfig.isShowLightingRedPacket()) {
      showLighting();
    } else {
      hideLighting();
    }
    if (redPacketConfig.isShowLoginRedPacket()) {
      showLogin();
    } else {
      hideLogin();
    }
  }

  /**
   * Restores each tab's unselected background. The level and login tabs get their own edge
   * drawables, and the two middle tabs share one.
   */
  public final void clearSelection() {
    if (levelTv != null) {
      levelTv.setSelected(false);
      levelTv.setBackgroundResource(ResourceHelper.getDrawableId(activity, "faw_bg_rc_solid_fff0d7_lt_10"));
    }
    if (rechargeTv != null) {
      rechargeTv.setSelected(false);
      rechargeTv.setBackgroundResource(ResourceHelper.getDrawableId(activity, "faw_bg_rc_solid_fff0d7"));
    }
    if (lightingTv != null) {
      lightingTv.setSelected(false);
      lightingTv.setBackgroundResource(ResourceHelper.getDrawableId(activity, "faw_bg_rc_solid_fff0d7"));
    }
    if (loginTv != null) {
      loginTv.setSelected(false);
      loginTv.setBackgroundResource(ResourceHelper.getDrawableId(activity, "faw_bg_rc_solid_fff0d7_rt_10"));
    }
  }

  public void hideLevel() {
    if (levelTv != null) {
      levelTv.setVisibility(View.GONE);
    }
  }

  public void hideLighting() {
    if (lightingTv != null) {
      lightingTv.setVisibility(View.GONE);
    }
  }

  public void hideLogin() {
    if (loginTv != null) {
      loginTv.setVisibility(View.GONE);
    }
  }

  public void hideRecharge() {
    if (rechargeTv != null) {
      rechargeTv.setVisibility(View.GONE);
    }
  }

  /**
   * Selects the level tab and gives it the highlighted background without changing its visibility,
   * so a tab hidden by hideLevel stays GONE.
   */
  public void showLevel() {
    clearSelection();
    if (levelTv != null) {
      levelTv.setSelected(true);
      levelTv.setBackgroundResource(ResourceHelper.getDrawableId(activity, "faw_bg_rc_solid_ff6342_rt_10_lt_10"));
    }
  }

  public void showLighting() {
    clearSelection();
    if (lightingTv != null) {
      lightingTv.setSelected(true);
      lightingTv.setBackgroundResource(ResourceHelper.getDrawableId(activity, "faw_bg_rc_solid_ff6342_rt_10_lt_10"));
    }
  }

  public void showLogin() {
    clearSelection();
    if (loginTv != null) {
      loginTv.setSelected(true);
      loginTv.setBackgroundResource(ResourceHelper.getDrawableId(activity, "faw_bg_rc_solid_ff6342_rt_10_lt_10"));
    }
  }

  public void showRecharge() {
    clearSelection();
    if (rechargeTv != null) {
      rechargeTv.setSelected(true);
      rechargeTv.setBackgroundResource(ResourceHelper.getDrawableId(activity, "faw_bg_rc_solid_ff6342_rt_10_lt_10"));
    }
  }
}
