/*
 * Builds the treaty tip text from string resources. A template split on '#' supplies the plain
 * pieces, and the user treaty and privacy titles go between them as clickable spans that open the
 * matching treaty through TreatyManager. The finished text is handed to the view's setContentText,
 * where LinkMovementMethod makes the spans respond to taps.
 */
package com.fenvatro.sdk.ui.treaty.tip;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

public class TreatyTipPresenter extends PBasePresneter<TreatyTipContract.View> implements TreatyTipContract.Presenter{
    public TreatyTipPresenter(Activity activity, TreatyTipContract.View iBaseView) {
        super(activity, iBaseView);
    }

    @Override
    public void loadContent() {
        int highLightColor = ResourceHelper.getColor(mActivity, "issue_theme_high_light");
        // String.split drops trailing empty pieces, so the template needs at least two '#' and a
        // non-empty third piece. For example, "Read # and # first" gives "Read ", " and " and "
        // first". Pieces past the third are not used.
        String[] content = ResourceHelper.getString(mActivity, "faw_treaty_content_tip_template").split("#");
        SpannableString userTreaty = new SpannableString(ResourceHelper.getString(mActivity, "faw_text_user_treaty"));
        SpannableString userPrivacy = new SpannableString(ResourceHelper.getString(mActivity, "faw_text_user_privacy"));

        userTreaty.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_TREATY);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The default link state is applied first, then the underline is turned off and
                // the colour is forced to the theme highlight, so each title draws as plain
                // coloured text.
                ds.setUnderlineText(false);
                ds.setColor(highLightColor);
            }
        }, 0, userTreaty.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        userPrivacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_PRIVACY);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(highLightColor);
            }
        }, 0, userPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Appending a SpannableString keeps its span, so the result reads like "Read <treaty> and
        // <privacy> first" with only the two titles clickable.
        stringBuilder
                .append(content[0])
                .append(userTreaty)
                .append(content[1])
                .append(userPrivacy)
                .append(content[2]);

        mView.setContentText(stringBuilder);
    }
}
