/*
 * Shows a dialog with a fixed title and the rule text handed to its constructor, with a close
 * image whose click goes to a RulePresenter. initData writes into the views that initView looks
 * up, so it relies on initView having run first. The width depends on screen orientation.
 */
package com.fenvatro.sdk.ui.rule;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class RuleDialog extends PBaseDialog<RuleContract.Presenter> implements RuleContract.View {
    private final String rule;
    private TextView titleTv;
    private ImageView closeImg;
    private TextView ruleTv;

    public RuleDialog(Activity activity, String rule) {
        super(activity);
        this.rule = rule;
    }

    @Override
    protected RuleContract.Presenter initPresenter() {
        return new RulePresenter(mActivity,this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_rule");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        ruleTv = rootView.findViewById(loadId("faw_rule_tv"));

        // The dialog itself is the listener; onClick below tells the close image apart from other
        // views by its id.
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("活动规则");
        ruleTv.setText(rule);
    }

    @Override
    public void onClick(View v) {
        // The null check covers a click that arrives before initView has bound closeImg; any other
        // view falls through to the base class handling.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        // Converted from dp to pixels: 400 dp in landscape, 340 dp otherwise.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }
}
