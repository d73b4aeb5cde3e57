/*
 * Wraps three tab buttons for phone login, account login and register, found by name in a given
 * view, and highlights one at a time. Each show method first calls unSelect to give every button
 * the gray background and gray text, then gives the chosen button the theme background and
 * highlight colour. Ids, drawables and colours are all resolved by name through ResourceHelper at
 * the time of each call.
 */
package com.fenvatro.sdk.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

public class BottomNavigation {

    /**
     * Used for every resource lookup; it is assigned before anything in the constructor can throw,
     * so the show methods always have it.
     */
    private Activity mActivity;

    public Button phoneLoginBtn;
    public Button accountLoginBtn;
    public Button registerBtn;

    public BottomNavigation(Activity activity, View view, View.OnClickListener listener) {
        // If any button is null, its setOnClickListener throws; the exception is logged and the
        // listeners after it in this order are skipped, so construction never fails outright.
        try {
            mActivity = activity;
            phoneLoginBtn = (Button) view.findViewById(ResourceHelper.getViewId(activity, "faw_phone_login_btn"));
            accountLoginBtn = (Button) view.findViewById(ResourceHelper.getViewId(activity, "faw_account_login_btn"));
            registerBtn = (Button) view.findViewById(ResourceHelper.getViewId(activity, "faw_register_btn"));
            phoneLoginBtn.setOnClickListener(listener);
            accountLoginBtn.setOnClickListener(listener);
            registerBtn.setOnClickListener(listener);

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * unSelect must run first because it resets all three buttons; after this call only the phone
     * login button carries the highlight.
     */
    public void showPhoneLogin() {
        try {
            unSelect();
            if (phoneLoginBtn != null) {
                phoneLoginBtn.setBackgroundDrawable(mActivity.getResources().getDrawable(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_solid_white_s1_theme_30")));
                phoneLoginBtn.setTextColor(ResourceHelper.getColor(mActivity, "theme_high_light"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reset-then-highlight order, leaving only the account login button highlighted.
     */
    public void showAccountLogin() {
        try {
            unSelect();
            if (accountLoginBtn != null) {
                accountLoginBtn.setBackgroundDrawable(mActivity.getResources().getDrawable(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_solid_white_s1_theme_30")));
                accountLoginBtn.setTextColor(ResourceHelper.getColor(mActivity, "theme_high_light"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reset-then-highlight order, leaving only the register button highlighted.
     */
    public void showRegister() {
        try {
            unSelect();
            if (registerBtn != null) {
                registerBtn.setBackgroundDrawable(mActivity.getResources().getDrawable(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_solid_white_s1_theme_30")));
                registerBtn.setTextColor(ResourceHelper.getColor(mActivity, "theme_high_light"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button is null-checked on its own, so one missing view does not stop the others from
     * being reset to gray.
     */
    private void unSelect() {
        try {
            if (phoneLoginBtn != null) {
                phoneLoginBtn.setBackgroundDrawable(mActivity.getResources().getDrawable(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_solid_white_s1_gray_30")));
                phoneLoginBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_gray"));
            }

            if (accountLoginBtn != null) {
                accountLoginBtn.setBackgroundDrawable(mActivity.getResources().getDrawable(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_solid_white_s1_gray_30")));
                accountLoginBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_gray"));
            }

            if (registerBtn != null) {
                registerBtn.setBackgroundDrawable(mActivity.getResources().getDrawable(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_solid_white_s1_gray_30")));
                registerBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_gray"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
