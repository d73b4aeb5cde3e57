/*
 * Shows the WeChat binding steps from MineConfig together with a binding code fetched by the
 * presenter. initData turns one phrase of the step text into a red, bold, tappable link that
 * copies the public account name and opens WeChat. It then hides the code view and asks the
 * presenter for the code. The presenter answers through setWeChatBindingCode, which makes the code
 * visible. The copy button copies that code, opens WeChat and hands teardown to the presenter.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.binding;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.AppUtils;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class WeChatBindingDialog extends PBaseDialog<WeChatBindingPresenter> implements WeChatBindingContract.View {
    /**
     * Read only in initData and in the link's click handler, for the step text and the public
     * account name.
     */
    private final MineConfig mMineConfig;

    // Views
    private TextView titleTv, ruleTv, codeTv;
    private ImageView closeImg;
    private Button copyBtn;

    public WeChatBindingDialog(Activity activity, MineConfig mineConfig) {
        super(activity);
        mMineConfig = mineConfig;
    }

    @Override
    protected WeChatBindingPresenter initPresenter() {
        return new WeChatBindingPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_wechat_binding");
    }

    @Override
    protected void initView() {
        titleTv = (TextView) rootView.findViewById(loadId("faw_title_tv"));
        closeImg = (ImageView) rootView.findViewById(loadId("faw_close_img"));
        ruleTv = (TextView) rootView.findViewById(loadId("faw_rule_tv"));
        codeTv = (TextView)rootView.findViewById(loadId("faw_code_tv"));
        copyBtn = (Button)rootView.findViewById(loadId("faw_copy_btn"));
        closeImg.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("微信绑定步骤");

        // Set sub title
        int startIndex = mMineConfig.getBindStep().indexOf("点击可复制并跳转");
        SpannableString spannableString = new SpannableString(mMineConfig.getBindStep());
        // Only highlight the link text when the bind step actually contains it
        if (startIndex >= 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Copy weChat account
                    CommonFunctionUtils.copyText(mActivity, mMineConfig.getWechatPublicAccount());
                    toastMessage("复制成功");
                    // Jump to WeChat
                    try {
                        AppUtils.jumpToWeChat(mActivity);
                    } catch (Exception e) {
                        toastMessage("请先安装微信应用");
                    }
                }
            };
            // The searched phrase is eight characters long, so startIndex + 8 ends each span just
            // after it. For example, startIndex 10 covers indices 10 to 17. EXCLUSIVE_EXCLUSIVE
            // keeps the span from growing when text is inserted at its edges.
            spannableString.setSpan(clickableSpan, startIndex, startIndex + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E23D3D"));
            spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan, startIndex, startIndex + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ruleTv.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        ruleTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Set code
        codeTv.setVisibility(View.INVISIBLE);
        mPresenter.getWeChatBindingCode();
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else if (copyBtn != null && v.getId() == copyBtn.getId()) {
            // Copies whatever codeTv holds at the moment, which is the fetched code once
            // setWeChatBindingCode has run.
            CommonFunctionUtils.copyText(mActivity, codeTv.getText().toString());
            toastMessage("复制成功");
            try {
                AppUtils.jumpToWeChat(mActivity);
            } catch (Exception e) {
                toastMessage("请先安装微信应用");
            }
            // Teardown goes to the presenter whether or not WeChat opened.
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        // Landscape gets 400dp and portrait 340dp, converted to pixels. The height is left to the
        // base dialog.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }

    @Override
    public void setWeChatBindingCode(String code) {
        // Posted to the UI thread, so the view update works on whichever thread the presenter's
        // API callback runs.
        mActivity.runOnUiThread(() -> {
            codeTv.setText(code);
            codeTv.setVisibility(View.VISIBLE);
        });
    }
}
