/*
 * A reminder view telling an unverified user that real-name verification is needed, with a button
 * that asks RealNamePresenter to show the real-name form. The reminder text is styled in initData,
 * with a highlighted span around the cited notice title. The TipView loading methods post their
 * work to the UI thread, so the presenter can call them from any thread.
 */
package com.fenvatro.sdk.ui.realname.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.realname.RealNameContract;
import com.fenvatro.sdk.ui.realname.RealNamePresenter;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ResourceHelper;

/**
 * 未实名认证提醒
 */
public class RealNameTip extends BaseFrameLayout implements RealNameContract.TipView {


    /**
     * Set in the constructor and used here only to switch to the real-name form.
     */
    private final RealNamePresenter mPresenter;
    private TextView tipTv;
    private Button realNameBtn;

    public RealNameTip(Activity activity, String fragmentTag, RealNamePresenter presenter) {
        super(activity, fragmentTag);
        this.mPresenter = presenter;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_real_name_tip");
    }

    @Override
    protected void initView() {
        // A failed lookup is printed and leaves the fields after it null. onClick then ignores
        // clicks, because realNameBtn is null.
        try {
            tipTv = rootView.findViewById(loadId("faw_tip_tv"));
            realNameBtn = rootView.findViewById(loadId("faw_real_name_btn"));
            realNameBtn.setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        SpannableString userPrivacyContent = new SpannableString("关于进一步严格管理切实防止 未成年人沉迷网络游戏的通知》相关规定");

        // The span runs from index 0 to the title's length. updateDrawState calls super for the
        // default link styling, then removes the underline and sets the theme_high_light colour.
        userPrivacyContent.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ResourceHelper.getColor(mActivity, "theme_high_light"));
            }

            @Override
            public void onClick(View widget) {

            }

        }, 0, userPrivacyContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended prefix and suffix outside the span, so only
        // the title portion is highlighted in the combined text.
        SpannableStringBuilder treatyContentBuilder = new SpannableStringBuilder();
        treatyContentBuilder.append("根据国家新闻出版署")
                .append(userPrivacyContent)
                .append("，游戏用户需完成实名认证，请您尽快完善相关信息，否则将无法继续游玩！");

        // LinkMovementMethod lets the ClickableSpan get touch events, and a transparent highlight
        // colour hides the press background around it.
        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        tipTv.setHighlightColor(Color.TRANSPARENT);
        // setLineHeight was added in API 28, so on older versions the line spacing comes from the
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tipTv.setLineHeight(DimensionsUtils.dp2px(24));
        }
        tipTv.setText(treatyContentBuilder);

    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception from the presenter call is caught and printed, and the tip then stays
            // on screen.
            if (realNameBtn != null && v.getId() == realNameBtn.getId()) {
                // 显示实名认证界面
                mPresenter.showRealName();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showLoading(String msg) {
        // Both loading methods hand their work to runOnUiThread, which runs it at once on the UI
        // thread or queues it when called from another thread.
        mActivity.runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity, msg));
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }
}
