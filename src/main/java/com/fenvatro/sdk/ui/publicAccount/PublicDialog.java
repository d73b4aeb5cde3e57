/*
 * Dialog that promotes the customer-service WeChat account from the SDK config. It shows the
 * account name in the theme highlight colour inside a quoted prompt, loads a QR code image from
 * the configured URL with Glide, and offers a copy button. View lookup and data binding each sit
 * in their own try/catch, so a missing view or config only prints a stack trace. Closing reopens
 * the floating dialog UI before dismissing, and copying puts the account name on the clipboard and
 * shows a toast.
 */
package com.fenvatro.sdk.ui.publicAccount;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.zennerel.extension.common.ui.base.dialog.BaseDialog;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.ResourceHelper;

public class PublicDialog extends BaseDialog {
    private ImageView closeImg;
    private TextView publicTv;
    private Button copyBtn;
    private ImageView qrCodeImg;

    public PublicDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_public");
    }

    @Override
    protected void initView() {
        try {
            closeImg = rootView.findViewById(loadId("faw_close_img"));
            publicTv = rootView.findViewById(loadId("faw_public_tv"));
            qrCodeImg = rootView.findViewById(loadId("faw_qr_code_img"));
            copyBtn = rootView.findViewById(loadId("faw_copy_btn"));

            closeImg.setOnClickListener(this);
            copyBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            SdkConfigInfo configInfo = ChannelManager.getInstance().getConfigInfo();

            // If getConfigInfo returns null, this line throws and the catch skips the rest,
            // leaving both the text and the QR image unset.
            SpannableString ss = new SpannableString(configInfo.getCustomerServiceWeChatAccount());
            // The click handler is empty; the span is used only for styling, with the underline
            // removed and the text coloured with the "theme_high_light" resource.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ResourceHelper.getColor(mActivity, "theme_high_light"));
                }
            }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // For an account "abc" the text reads 关注公众号"abc", with only abc styled.
            builder.append("关注公众号\"").append(ss).append("\"");
            // LinkMovementMethod lets the clickable span receive touches, and the transparent
            // highlight hides the background flash when it is pressed.
            publicTv.setMovementMethod(LinkMovementMethod.getInstance());
            publicTv.setHighlightColor(Color.TRANSPARENT);
            publicTv.setText(builder);

            Glide.with(mActivity).load(configInfo.getQrCodeUrl()).into(qrCodeImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (closeImg != null && view.getId() == closeImg.getId()) {
            // The floating dialog UI is requested before this dialog dismisses itself.
            UiManager.getInstance().showUi(mActivity, UiOperationCode.FloatDialog);
            this.dismiss();
        } else if (copyBtn != null && view.getId() == copyBtn.getId()) {
            SdkConfigInfo configInfo = ChannelManager.getInstance().getConfigInfo();
            // If no config is loaded, nothing is copied and no toast is shown.
            if (configInfo != null) {
                CommonFunctionUtils.copyText(mActivity, configInfo.getCustomerServiceWeChatAccount());
                showToast("复制成功");
            }
        }
    }
}
