/*
 * Drives a three-tab bar for mine, red packet and gift by toggling the selected state of each
 * tab's icon and label instead of setting colours directly, so the look comes from how those views
 * draw their selected state. The outer layouts are public and carry the click listener. Callers
 * pick a tab with showMine, showRedPacket or showGift, each of which clears every tab before
 * selecting one.
 */
package com.fenvatro.sdk.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

public class RedBagNavigation {

    private Activity mActivity;

    /**
     * Only the three layouts are public and clickable; the icon and label views stay private and
     * only change selected state.
     */
    public LinearLayout redPacketLayout;
    private ImageView redPacketImg;
    private TextView redPacketTv;

    public LinearLayout giftLayout;
    private ImageView giftImg;
    private TextView giftTv;

    public LinearLayout mineLayout;
    private ImageView mineImg;
    private TextView mineTv;

    /**
     * All nine views are found by name in the passed view; an exception, such as a null layout
     * reaching setOnClickListener, is logged and skips the listeners after it.
     */
    public RedBagNavigation(Activity activity, View view, View.OnClickListener listener) {
        try {
            mActivity = activity;
            mineLayout = (LinearLayout) view.findViewById(ResourceHelper.getViewId(activity, "faw_mine_layout"));
            mineImg = (ImageView) view.findViewById(ResourceHelper.getViewId(activity, "faw_mine_img"));
            mineTv = (TextView) view.findViewById(ResourceHelper.getViewId(activity, "faw_mine_tv"));

            redPacketLayout = (LinearLayout) view.findViewById(ResourceHelper.getViewId(activity, "faw_red_packet_layout"));
            redPacketImg = (ImageView) view.findViewById(ResourceHelper.getViewId(activity, "faw_red_packet_img"));
            redPacketTv = (TextView) view.findViewById(ResourceHelper.getViewId(activity, "faw_red_packet_tv"));

            giftLayout = (LinearLayout) view.findViewById(ResourceHelper.getViewId(activity, "faw_gift_layout"));
            giftImg = (ImageView) view.findViewById(ResourceHelper.getViewId(activity, "faw_gift_img"));
            giftTv = (TextView) view.findViewById(ResourceHelper.getViewId(activity, "faw_gift_tv"));

            mineLayout.setOnClickListener(listener);
            redPacketLayout.setOnClickListener(listener);
            giftLayout.setOnClickListener(listener);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Clearing first leaves only the mine icon and label selected; either one is skipped if its id
     * was not found.
     */
    public void showMine() {
        try {
            unSelect();
            if (mineImg != null) {
                mineImg.setSelected(true);
            }
            if (mineTv != null) {
                mineTv.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same clear-then-select order, leaving only the red packet icon and label selected.
     */
    public void showRedPacket() {
        try {
            unSelect();
            if (redPacketImg != null) {
                redPacketImg.setSelected(true);
            }
            if (redPacketTv != null) {
                redPacketTv.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same clear-then-select order, leaving only the gift icon and label selected.
     */
    public void showGift() {
        try {
            unSelect();
            if (giftImg != null) {
                giftImg.setSelected(true);
            }
            if (giftTv != null) {
                giftTv.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off selected on all six icon and label views, each null-checked on its own so a
     * missing view does not stop the rest from being cleared.
     */
    private void unSelect() {
        try {
            if (mineImg != null) {
                mineImg.setSelected(false);
            }
            if (mineTv != null) {
                mineTv.setSelected(false);
            }

            if (redPacketImg != null) {
                redPacketImg.setSelected(false);
            }
            if (redPacketTv != null) {
                redPacketTv.setSelected(false);
            }

            if (giftImg != null) {
                giftImg.setSelected(false);
            }
            if (giftTv != null) {
                giftTv.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
