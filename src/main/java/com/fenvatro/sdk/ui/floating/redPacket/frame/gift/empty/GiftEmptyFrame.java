/*
 * Empty placeholder put into the gift page's container when no gifts are stored. It inflates its
 * own layout and finds the tip text view by resource name. When data initialisation runs, it fills
 * that view with the no-gifts message, so the page always shows text instead of a blank area.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.gift.empty;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

/**
 * 礼包空白页
 */
@Deprecated
public class GiftEmptyFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> {

    public AppCompatTextView tipText;

    public GiftEmptyFrame(Activity mActivity, RedPacketFloatingPresenter rootPresenter) {
        super(mActivity, rootPresenter);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_gift_empty");
    }

    @Override
    public final void initView() {
        tipText = rootView.findViewById(loadId("faw_gift_tip_tv"));
    }


    @Override
    public final void initData() {
        tipText.setText("暂无礼包");
    }
}
