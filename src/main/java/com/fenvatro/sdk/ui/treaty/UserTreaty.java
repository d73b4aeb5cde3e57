/*
 * Builds the agreement line beside a checkbox image: a template string split on '#' gets two
 * colored clickable links inserted, each calling TreatyManager.showTreaty with its own treaty
 * type. Tapping the image toggles the agreed flag together with its checked or unchecked drawable,
 * starting unchecked, and callers read the choice through isAgreeUserTreaty.
 */
package com.fenvatro.sdk.ui.treaty;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

public class UserTreaty {

    public final AppCompatImageView treatyImage;
    public final Activity activity;
    /**
     * Changes only together with the checkbox drawable in agreeTreaty and disAgreeTreaty, and the
     * constructor starts it unchecked.
     */
    public boolean agreed = false;

    public UserTreaty(Activity activity, View rootView) {
        this.activity = activity;
        this.treatyImage = rootView.findViewById(ResourceHelper.getViewId(activity, "faw_treaty_img"));
        TextView treatyText = rootView.findViewById(ResourceHelper.getViewId(activity, "faw_treaty_tv"));

        disAgreeTreaty();

        final String templateStr = ResourceHelper.getString(activity, "faw_treaty_content_template");
        // The template needs at least one '#': "A#B" gives ["A", "B"] and the text A, user link,
        // B, privacy link. split drops trailing empty parts, so "A#" gives one element and index 1
        // throws; text after a second '#' is never shown.
        final String[] templateStrArray = templateStr.split("#");
        //用户使用协议
        String userTreatyStr = ResourceHelper.getString(activity, "faw_text_user_treaty");
        //用户隐私协议
        String userPrivacyStr = ResourceHelper.getString(activity, "faw_text_user_privacy");
        final SpannableString ssTreaty = new SpannableString(userTreatyStr);
        final SpannableString ssPrivacy = new SpannableString(userPrivacyStr);
        final int color = Color.parseColor("#FF3838");

        ClickableSpan treatyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //用户使用协议
                TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_TREATY);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link styling, then removes the underline and applies the
                // shared color.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
        };

        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //用户隐私协议
                TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_PRIVACY);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
        };

        // Each span covers its whole string, and appending a SpannableString to the builder
        // carries the span along at its new offset.
        ssTreaty.setSpan(treatyClickableSpan, 0, ssTreaty.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssPrivacy.setSpan(privacyClickableSpan, 0, ssPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssbContent = new SpannableStringBuilder();
        ssbContent.append(templateStrArray[0])
                .append(ssTreaty)
                .append(templateStrArray[1])
                .append(ssPrivacy);
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan onClick
        // handlers.
        treatyText.setMovementMethod(LinkMovementMethod.getInstance());
        treatyText.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        treatyText.setText(ssbContent);

        treatyImage.setOnClickListener(v -> {
            if (agreed) {
                disAgreeTreaty();
            } else {
                agreeTreaty();
            }
        });
    }

    public void agreeTreaty() {
        // If the image was not found in the layout, both the drawable and the flag are left
        // unchanged.
        if (treatyImage != null && activity != null) {
            treatyImage.setBackgroundResource(ResourceHelper.getDrawableId(activity, "faw_treaty_checked"));
            this.agreed = true;
        }
    }

    public void disAgreeTreaty() {
        if (treatyImage != null && activity != null) {
            treatyImage.setBackgroundResource(ResourceHelper.getDrawableId(activity, "faw_treaty_unchecked"));
            this.agreed = false;
        }
    }

    public boolean isAgreeUserTreaty() {
        return agreed;
    }
}
