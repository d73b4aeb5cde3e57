/*
 * Shows the consent text inside a frame and turns its two button taps into calls on an
 * AuthorPresenter. initData asks the presenter to build the styled text with two colors, and the
 * presenter hands the result back through showContent, which may be called from a thread other
 * than the UI thread.
 */
package com.zennerel.extension.author.ui.author.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennerel.extension.author.ui.author.AuthorContract;
import com.zennerel.extension.author.ui.author.AuthorPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class AuthorFrame extends PBaseFrameLayout<AuthorPresenter> implements AuthorContract.AuthorFrameView {
    /**
     * 隐私协议内容
     */
    private TextView contentTv;
    /**
     * 不同意
     */
    private Button disagreeBtn;
    /**
     * 同意
     */
    private Button agreeBtn;

    public AuthorFrame(Activity mActivity, AuthorPresenter rootPresenter) {
        super(mActivity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("author_layout_frame_pre_author");
    }

    @Override
    protected void initView() {
        // Views are found by resource name, and contentTv must be bound here because showContent
        // writes to it without a null check.
        contentTv = rootView.findViewById(loadId("author_content_tv"));
        disagreeBtn = rootView.findViewById(loadId("author_disagree_btn"));
        agreeBtn = rootView.findViewById(loadId("author_agree_btn"));
        disagreeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Passes this frame as the callback target plus two colors: a fixed color parsed from hex
        // and the theme_high_light color resource, resolved through the activity's resources.
        rootPresenter.initAuthorContent(mActivity, this
                , Color.parseColor("#a1a1a1")
                , mActivity.getResources().getColor(loadColor("theme_high_light")));
    }

    @Override
    public void onClick(View v) {
        // Each branch checks for null first, so a tap can only match a bound button. The disagree
        // button switches the presenter to child view 1 instead of granting anything.
        if (disagreeBtn != null && v == disagreeBtn) {
            rootPresenter.showChildView(1);
        } else if (agreeBtn != null && v == agreeBtn) {
            rootPresenter.grantedPreAuthor();
        }
    }

    @Override
    public void showContent(final SpannableStringBuilder builder) {
        // The work is posted to the UI thread because the presenter may deliver the text from
        // another thread. setLineSpacing(0f, 1.5f) adds no extra pixels and scales each line's
        // height by 1.5.
        mActivity.runOnUiThread(() -> {
            contentTv.setText(builder);
            contentTv.setLineSpacing(0f, 1.5f);//调整行间距
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
            contentTv.setHighlightColor(Color.TRANSPARENT);//选中文字的背景颜色设置透明
        });
    }
}
