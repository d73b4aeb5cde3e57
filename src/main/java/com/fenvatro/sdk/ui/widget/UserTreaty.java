/*
 * Binds a consent checkbox and label found inside the given view, fills the label from a
 * '#'-separated template with two tappable links, and reports whether the box is checked. The
 * constructor looks up both widgets and then calls initTreaty, so the label is built once, at
 * construction. Each link opens a treaty through TreatyManager with its own TreatyType. Every step
 * catches and prints its exceptions, so a missing resource leaves the widgets partly set up
 * instead of throwing.
 */
package com.fenvatro.sdk.ui.widget;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

/**
*@Description 用户协议处理
*/
public class UserTreaty {

    /**
     * Used for resource lookups and passed to showTreaty when a link is tapped.
     */
    private Activity mActivity;
    private CheckBox treatyCheckBox;

    private TextView treatyCheckTv;


    public UserTreaty(Activity activity, View view) {
        try {
            this.mActivity = activity;

            treatyCheckBox = (CheckBox) view.findViewById(ResourceHelper.getViewId(activity, "faw_treaty_checkbox"));
            treatyCheckTv = (TextView) view.findViewById(ResourceHelper.getViewId(activity, "faw_treaty_tv"));
            initTreaty();
        }catch (Exception e){e.printStackTrace();}
    }


    private void initTreaty() {
        try{
            // The box starts unchecked, so agreement always needs a tap by the user.
            treatyCheckBox.setChecked(false);
            final int treatyColor = ResourceHelper.getColor(mActivity, "faw_red");
            String content = "faw_treaty_content_template";
            String templateStr = ResourceHelper.getString(mActivity, content);
            String[] textArr = templateStr.split("#");

            SpannableString serviceStr = new SpannableString(ResourceHelper.getString(mActivity, "faw_text_user_treaty"));
            SpannableString privacyStr = new SpannableString(ResourceHelper.getString(mActivity, "faw_text_user_privacy"));

            ClickableSpan clickableSpanServer = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in the configured color with no underline.
                    ds.setUnderlineText(false);
                    ds.setColor(treatyColor);
                }

                @Override
                public void onClick(View widget) {
                    try{
                        TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_TREATY);
                    }catch (Exception e){e.printStackTrace();}


                }
            };
            ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(treatyColor);
                }

                @Override
                public void onClick(View widget) {
                    try{
                        TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_PRIVACY);
                    }catch (Exception e){e.printStackTrace();}

                }
            };
            // The span covers the whole label, so any point on it is tappable.
            serviceStr.setSpan(clickableSpanServer, 0, serviceStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyStr.setSpan(clickableSpanPrivacy, 0, privacyStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(textArr[0]).append(serviceStr).append(textArr[1]).append(privacyStr);

            // Without LinkMovementMethod, taps never reach the spans' onClick.
            treatyCheckTv.setMovementMethod(LinkMovementMethod.getInstance());
            // A highlight color of 0 is fully transparent, so tapping a link shows no highlight.
            treatyCheckTv.setHighlightColor(0);
            treatyCheckTv.setText(spannableStringBuilder);
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * 是否同意了用户协议
     */
    public boolean isAgreeUserTreaty(){
        try {
            // The checkbox is null if the constructor's lookup failed; in that case the method
            // returns false, so agreement is never assumed.
            if(treatyCheckBox!=null){
                return treatyCheckBox.isChecked();
            }
        }catch (Exception e){e.printStackTrace();}
        return false;
    }




}
