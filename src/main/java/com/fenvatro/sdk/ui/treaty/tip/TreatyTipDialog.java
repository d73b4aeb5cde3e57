/*
 * Shows the treaty tip dialog and connects it to a TreatyTipPresenter. initView looks up the
 * close, disagree and agree controls by resource name and sends their clicks to onClick. initData
 * then asks the presenter to load the content, which comes back through setContentText. All three
 * controls call the presenter's onDetached, and only agree also posts an AGREE_USER_TREATY event.
 */
package com.fenvatro.sdk.ui.treaty.tip;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class TreatyTipDialog extends BaseDialog implements TreatyTipContract.View {

    public AppCompatImageView closeImg;
    public AppCompatTextView contentTv;
    public AppCompatButton disagreeBtn;
    public AppCompatButton agreeBtn;

    public TreatyTipDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_treaty_tip");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new TreatyTipPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        contentTv = rootView.findViewById(loadId("faw_content_tv"));
        disagreeBtn = rootView.findViewById(loadId("faw_disagree_btn"));
        agreeBtn = rootView.findViewById(loadId("faw_agree_btn"));
        closeImg.setOnClickListener(this);
        disagreeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
    }

    /**
     * The cast holds only while initPresenter returns a TreatyTipPresenter, so changing one means
     * changing the other.
     */
    @Override
    public final void initData() {
        ((TreatyTipPresenter) mPresenter).loadContent();
    }

    @Override
    public void onClick(android.view.View v) {
        // Views are matched by id, and the null checks stop a click that arrives before initView
        // has set a field from calling getId on null.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            ((TreatyTipPresenter) mPresenter).onDetached();
        } else if (disagreeBtn != null && v.getId() == disagreeBtn.getId()) {
            ((TreatyTipPresenter) mPresenter).onDetached();
        } else if (agreeBtn != null && v.getId() == agreeBtn.getId()) {
            ((TreatyTipPresenter) mPresenter).onDetached();
            // The event is posted after onDetached, so agree is the only exit that reports
            // anything.
            postMessage(new ChannelEvent(ChannelCode.AGREE_USER_TREATY));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void setContentText(SpannableStringBuilder content) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so this may be called from any thread.
        mActivity.runOnUiThread(() -> {
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setHighlightColor(Color.TRANSPARENT);
            contentTv.setText(content);
        });
    }


}
