/*
 * Dialog that shows the WeChat account name and QR code from the shared SDK config and copies the
 * name to the clipboard. initView must run before initData, because initData writes into publicTv
 * and qrCodeImg, which initView looks up. Clicks on the close image and the copy button reach
 * onClick because initView registers the dialog itself as their listener. Every other click goes
 * to BaseDialog.
 */
package com.fenvatro.sdk.ui.account.official;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

/**
 * Shows the official WeChat account with its QR code, and copies the account name.
 */
public class OfficialDialog extends BaseDialog implements OfficialContract.View {

    public AppCompatImageView closeImg;
    public AppCompatTextView publicTv;
    public AppCompatImageView qrCodeImg;
    public AppCompatButton copyBtn;

    public OfficialDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        // The layout and view ids are looked up by resource name at run time, not through
        // generated R constants.
        return loadLayout("faw_dialog_account_official");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new OfficialPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        publicTv = rootView.findViewById(loadId("faw_public_tv"));
        qrCodeImg = rootView.findViewById(loadId("faw_qr_code_img"));
        copyBtn = rootView.findViewById(loadId("faw_copy_btn"));
        closeImg.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Config is read from the FawSdkManager singleton; onClick reads it again when copying, so
        // a later change to the account is what gets copied.
        SdkConfigInfo sdkConfig = FawSdkManager.getInstance().sdkConfig;
        // The account name is drawn in the highlight colour without underline; its click does nothing.
        SpannableString account = new SpannableString(sdkConfig.getCustomerServiceWeChatAccount());
        account.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(loadColor("issue_theme_high_light"));
            }
        }, 0, account.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("关注公众号\"").append(account).append("\"");
        // LinkMovementMethod lets the span receive touches; a transparent highlight colour hides
        // the press highlight on the name.
        publicTv.setMovementMethod(LinkMovementMethod.getInstance());
        publicTv.setHighlightColor(Color.TRANSPARENT);
        publicTv.setText(builder);
        // Glide loads the QR image from its URL asynchronously, tied to the activity's lifecycle.
        Glide.with(mActivity).load(sdkConfig.getQrCodeUrl()).into(qrCodeImg);
    }

    @Override
    public void onClick(View v) {
        // Closing only detaches the presenter; UiManager shows the float view again on dismiss.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            ((OfficialPresenter) mPresenter).onDetached();
        } else if (copyBtn != null && v.getId() == copyBtn.getId()) {
            CommonFunctionUtils.copyText(mActivity, FawSdkManager.getInstance().sdkConfig.getCustomerServiceWeChatAccount());
            // The toast is shown right after copyText, without checking whether the copy
            // succeeded.
            toastMessage("复制成功");
        } else {
            // Clicks on any other view fall through to the base dialog's handling.
            super.onClick(v);
        }
    }
}
