/*
 * Frame in the real-name dialog that explains why verification is required and offers a button to
 * start it. It shares the dialog's RealNamePresenter through rootPresenter. initView must run
 * before initData, because initData writes into tipText. The button's click asks the presenter to
 * switch frames, and every other click goes to the base frame.
 */
package com.fenvatro.sdk.ui.realname.frame;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.ui.realname.RealNamePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

/**
 * 实名认证 提示
 */
public class RealNameTipFrame extends PBaseFrameLayout<RealNamePresenter> {

    public AppCompatTextView tipText;
    public AppCompatButton realNameButton;

    public RealNameTipFrame(Activity activity, RealNamePresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_real_name_tip");
    }

    @Override
    public final void initView() {
        tipText = rootView.findViewById(loadId("faw_tip_tv"));
        realNameButton = rootView.findViewById(loadId("faw_real_name_btn"));
        // Registers the frame itself as the listener, so the click arrives in onClick below.
        realNameButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // The notice title is drawn in the highlight colour without underline; its click does nothing.
        SpannableString noticeTitle = new SpannableString("关于进一步严格管理切实防止《未成年人沉迷网络游戏的通知》相关规定");
        // The span covers the whole title, from 0 to its length.
        noticeTitle.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getColor("issue_theme_high_light"));
            }

            @Override
            public void onClick(View widget) {

            }
        }, 0, noticeTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("根据国家新闻出版署")
                .append(noticeTitle)
                .append("，游戏用户需完成实名认证，请您尽快完善相关信息，否则将无法继续游玩!");
        // The clickable span only receives touches with LinkMovementMethod, and the transparent
        // highlight colour hides the press highlight.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        tipText.setHighlightColor(Color.TRANSPARENT);
        tipText.setText(builder);
    }

    @Override
    public void onClick(View view) {
        // Switches the dialog to the real-name input frame.
        if (realNameButton != null && view.getId() == realNameButton.getId()) {
            rootPresenter.showRealName();
            return;
        }
        // Clicks on any other view are left to PBaseFrameLayout.
        super.onClick(view);
    }
}
