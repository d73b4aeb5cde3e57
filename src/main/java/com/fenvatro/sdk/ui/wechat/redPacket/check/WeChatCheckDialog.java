/*
 * Shows a small dialog whose layout and views are looked up by resource name, sets a fixed title,
 * and picks its width from the screen orientation. These overrides supply the presenter, layout,
 * views and title to the base dialog, and both the close and confirm buttons end the dialog's work
 * through the presenter's onDetached.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.check;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class WeChatCheckDialog extends PBaseDialog<WeChatCheckPresenter> implements WeChatCheckContract.View {
    private ImageView closeImg;
    private TextView titleTv;
    private Button confirmBtn;

    public WeChatCheckDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected WeChatCheckPresenter initPresenter() {
        return new WeChatCheckPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_wechat_check");
    }

    /**
     * Views are found by name inside rootView, so the layout must contain these three ids; the
     * dialog itself is the click listener for close and confirm.
     */
    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        confirmBtn = rootView.findViewById(loadId("faw_confirm_btn"));

        closeImg.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("如何查询微信实名信息");
    }

    /**
     * Close and confirm do the same thing, calling only onDetached on the presenter; the null
     * checks keep a click that arrives before initView has bound the views from dereferencing
     * them, and any other view falls through to the base dialog's handling.
     */
    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else if (confirmBtn != null && v.getId() == confirmBtn.getId()) {
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    /**
     * The width is a fixed dp size converted to pixels: 400 dp in landscape and 340 dp in
     * portrait.
     */
    @Override
    protected int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }
}
