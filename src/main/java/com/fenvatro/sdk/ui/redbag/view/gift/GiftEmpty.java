/*
 * Placeholder shown when there are no gifts. It inflates the empty-gift layout, finds its tip
 * TextView in initView and fills it in initData with a fixed message saying there are no gifts.
 */
package com.fenvatro.sdk.ui.redbag.view.gift;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zennerel.extension.common.ui.base.BaseFrameLayout;

public class GiftEmpty extends BaseFrameLayout {
    private TextView redPacketTipTv;

    public GiftEmpty(Activity activity) {
        super(activity, true);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_gift_empty");
    }

    @Override
    protected void initView() {
        try {
            redPacketTipTv = rootView.findViewById(loadId("faw_gift_tip_tv"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            // If initView did not find the view, the resulting exception is caught and printed,
            // and the tip stays unset.
            redPacketTipTv.setText("暂无礼包");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
