/*
 * Marked deprecated. Shows a notice that real-name verification is required, with a button that
 * asks RealNamePresenter to show the real-name form. The notice is built in initData from plain
 * text plus a highlighted span around the cited notice title. It is then put into the TextView
 * found in initView.
 */
package com.fenvatro.sdk.ui.realname.normal.frame;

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

import com.fenvatro.sdk.ui.realname.normal.RealNamePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ResourceHelper;

@Deprecated
public class RealNameTipFrame extends PBaseFrameLayout<RealNamePresenter> {

    private TextView tipTv;
    private Button realNameBtn;

    public RealNameTipFrame(Activity activity, RealNamePresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_real_name_tip");
    }

    @Override
    protected void initView() {
        tipTv = rootView.findViewById(loadId("faw_tip_tv"));
        realNameBtn = rootView.findViewById(loadId("faw_real_name_btn"));
        realNameBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        SpannableString userPrivacyContent = new SpannableString("关于进一步严格管理切实防止《未成年人沉迷网络游戏的通知》相关规定");

        // The span covers the whole notice title, from index 0 to its length, and its look comes
        // from updateDrawState.
        userPrivacyContent.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link colour and underline first, so the two calls
                // after it override those defaults.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ResourceHelper.getColor(mActivity, "theme_high_light"));
            }

            @Override
            public void onClick(View widget) {

            }

        }, 0, userPrivacyContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appending the SpannableString keeps its span. SPAN_EXCLUSIVE_EXCLUSIVE keeps the prefix
        // and suffix around it out of that span, so only the title part is highlighted.
        SpannableStringBuilder treatyContentBuilder = new SpannableStringBuilder();
        treatyContentBuilder.append("根据国家新闻出版署")
                .append(userPrivacyContent)
                .append("，游戏用户需完成实名认证，请您尽快完善相关信息，否则将无法继续游玩!");

        // LinkMovementMethod is what lets a ClickableSpan receive taps. The transparent highlight
        // colour hides the background Android paints behind a span while it is pressed.
        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        tipTv.setHighlightColor(Color.TRANSPARENT);
        // TextView.setLineHeight only exists from API 28, so older devices keep the layout's
        // default line spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            tipTv.setLineHeight(DimensionsUtils.dp2px(24));
        }
        tipTv.setText(treatyContentBuilder);
    }

    @Override
    public void onClick(View v) {
        // Only the button is handled here; other clicks go to the base class.
        if (realNameBtn != null && v.getId() == realNameBtn.getId()) {
            rootPresenter.showRealName();
            return;
        }
        super.onClick(v);
    }

}
