/*
 * Wires up five tab text views of a red-packet title bar, found by resource name inside a parent
 * view, and routes all their clicks to one shared listener. The select methods clear every tab
 * before marking one, so these methods never leave two tabs selected. The show and hide methods
 * change visibility. showRecharge and showLighting check the SDK red-packet config on each call
 * and hide the tab when it is disabled. isShowCarve reports the carve tab as shown only when the
 * config enables it and the view is currently visible.
 */
package com.fenvatro.sdk.ui.widget.titlebar;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.FawSdkManager;
import com.zennerel.extension.common.utils.ResourceHelper;

public class ExchangeRedPacketTitle {

    public AppCompatTextView levelTv;
    public AppCompatTextView rechargeTv;
    public AppCompatTextView lightingTv;
    public AppCompatTextView carveTv;
    public AppCompatTextView loginTv;

    /**
     * findViewById returns null for an id not present under parentView, and the setOnClickListener
     * calls would then throw, so the layout must contain all five views.
     */
    public ExchangeRedPacketTitle(Activity activity, View parentView, View.OnClickListener listener) {
        levelTv = parentView.findViewById(ResourceHelper.getViewId(activity, "faw_level_red_packet_tv"));
        rechargeTv = parentView.findViewById(ResourceHelper.getViewId(activity, "faw_recharge_red_packet_tv"));
        lightingTv = parentView.findViewById(ResourceHelper.getViewId(activity, "faw_lightning_tv"));
        carveTv = parentView.findViewById(ResourceHelper.getViewId(activity, "faw_carve_packet_tv"));
        loginTv = parentView.findViewById(ResourceHelper.getViewId(activity, "faw_login_tv"));
        levelTv.setOnClickListener(listener);
        rechargeTv.setOnClickListener(listener);
        lightingTv.setOnClickListener(listener);
        carveTv.setOnClickListener(listener);
        loginTv.setOnClickListener(listener);
    }

    /**
     * Deselects all five tabs and leaves their visibility untouched; each select method calls it
     * first.
     */
    public final void clearSelection() {
        if (levelTv != null) levelTv.setSelected(false);
        if (rechargeTv != null) rechargeTv.setSelected(false);
        if (lightingTv != null) lightingTv.setSelected(false);
        if (carveTv != null) carveTv.setSelected(false);
        if (loginTv != null) loginTv.setSelected(false);
    }

    public void hideCarve() {
        if (carveTv != null) carveTv.setVisibility(View.GONE);
    }

    public void hideLevel() {
        if (levelTv != null) levelTv.setVisibility(View.GONE);
    }

    public void hideLighting() {
        if (lightingTv != null) lightingTv.setVisibility(View.GONE);
    }

    public void hideLogin() {
        if (loginTv != null) loginTv.setVisibility(View.GONE);
    }

    public void hideRecharge() {
        if (rechargeTv != null) rechargeTv.setVisibility(View.GONE);
    }

    public boolean isShowCarve() {
        // Both conditions must hold: with the config enabled but hideCarve called earlier, the
        // view is GONE and this returns false.
        return (FawSdkManager.getInstance()).getRedPacketConfig().isShowCarveRedPacket() && carveTv.getVisibility() == View.VISIBLE;
    }

    public void selectCarve() {
        // Clearing first makes carve the only selected tab, whichever tab was selected before.
        clearSelection();
        if (carveTv != null) carveTv.setSelected(true);
    }

    public void selectLevel() {
        clearSelection();
        if (levelTv != null) levelTv.setSelected(true);
    }

    public void selectLighting() {
        clearSelection();
        if (lightingTv != null) lightingTv.setSelected(true);
    }

    public void selectLogin() {
        clearSelection();
        if (loginTv != null) loginTv.setSelected(true);
    }

    public void selectRecharge() {
        clearSelection();
        if (rechargeTv != null) rechargeTv.setSelected(true);
    }

    public void showCarve() {
        // Unlike showRecharge and showLighting, this does not consult the config, so isShowCarve
        // can still return false after it.
        if (carveTv != null) carveTv.setVisibility(View.VISIBLE);
    }

    public void showLevel() {
        if (levelTv != null) levelTv.setVisibility(View.VISIBLE);
    }

    public void showLighting() {
        if (lightingTv != null) {
            // The config is read on every call, so a config change takes effect the next time the
            // tab is shown.
            boolean isShow =
                    (FawSdkManager.getInstance()).getRedPacketConfig().isShowLightingRedPacket();
            if (isShow) {
                lightingTv.setVisibility(View.VISIBLE);
            } else {
                hideLighting();
            }
        }
    }

    public void showLogin() {
        if (loginTv != null) loginTv.setVisibility(View.VISIBLE);
    }

    public void showRecharge() {
        if (rechargeTv != null) {
            // Same pattern as showLighting: disabled in config means the tab is set to GONE rather
            // than left as it was.
            boolean isShow =
                    (FawSdkManager.getInstance()).getRedPacketConfig().isShowReChargeRedPacket();
            if (isShow) {
                rechargeTv.setVisibility(View.VISIBLE);
            } else {
                hideRecharge();
            }
        }
    }
}
