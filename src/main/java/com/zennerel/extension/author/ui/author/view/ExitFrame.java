/*
 * Shows the exit-confirmation text in a frame, and its two buttons either end the process or
 * switch the presenter to child view 0. The presenter builds the styled text in initExitContent
 * and returns it through showContent, which moves the work onto the UI thread.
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

public class ExitFrame extends PBaseFrameLayout<AuthorPresenter> implements AuthorContract.ExitFrameView {
    /**
     * 隐私协议内容
     */
    private TextView contentTv;
    /**
     * 退出游戏
     */
    private Button exitBtn;
    /**
     * 再考虑一下
     */
    private Button considerBtn;

    public ExitFrame(Activity mActivity, AuthorPresenter rootPresenter) {
        super(mActivity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("author_layout_frame_exit");
    }

    @Override
    protected void initView() {
        // contentTv must be bound here, since showContent writes to it with no null check.
        contentTv = rootView.findViewById(loadId("author_content_tv"));
        exitBtn = rootView.findViewById(loadId("author_exit_btn"));
        considerBtn = rootView.findViewById(loadId("author_consider_btn"));
        exitBtn.setOnClickListener(this);
        considerBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Uses the same two colors as the consent frame: a fixed hex color and the
        // theme_high_light resource.
        rootPresenter.initExitContent(mActivity, this
                , Color.parseColor("#a1a1a1")
                , mActivity.getResources().getColor(loadColor("theme_high_light")));
    }

    @Override
    public void onClick(View v) {
        if (exitBtn != null && v == exitBtn) {
            // The presenter is detached before System.exit(0) so that its teardown runs first.
            // Nothing after the exit call executes.
            rootPresenter.onDetached();
            System.exit(0);
        } else if (considerBtn != null && v == considerBtn) {
            // Switches the presenter to child view 0 instead of quitting.
            rootPresenter.showChildView(0);
        }
    }

    @Override
    public void showContent(final SpannableStringBuilder builder) {
        // Posted to the UI thread because showContent can be called off it. The text size is fixed
        // at 12 dp, and line height is scaled by 1.5 with no added pixels.
        mActivity.runOnUiThread(() -> {
            contentTv.setText(builder);
            contentTv.setLineSpacing(0f, 1.5f);//调整行间距
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
            contentTv.setHighlightColor(Color.TRANSPARENT);//选中文字的背景颜色设置透明
        });
    }
}
