/*
 * Wraps a title bar made of a back area (an image plus a label), a close image and a title, all
 * found by resource name in the caller's root view. The constructor hides all three parts and
 * sends both back and close clicks to one listener, so callers must call the show methods to make
 * anything visible and must tell clicks apart by comparing the clicked view with the public
 * backLayout or closeImg. Each show or hide method checks its view for null and swallows
 * exceptions, so calls on a bar whose lookup failed have no effect.
 */
package com.fenvatro.sdk.ui.widget.titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

public class TitleBar {

    /**
     * Public so a shared click listener can compare the clicked view against it; clicks anywhere
     * in the layout reach that listener.
     */
    public LinearLayout backLayout;
    private ImageView backImg;
    private TextView backTv;
    public ImageView closeImg;
    private TextView titleTv;

    /**
     * Parts start hidden before listeners are attached; if backLayout is null, the listener step
     * throws, closeImg stays unwired, and the error is only logged.
     */
    public TitleBar(Activity activity, View rootView, View.OnClickListener mOnClickListener) {
        try {
            backLayout = (LinearLayout) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_back_layout"));
            backImg = (ImageView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_back_img"));
            backTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_back_tv"));
            closeImg = (ImageView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_close_img"));
            titleTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_title_tv"));
            hideBackLayout();
            hideClose();
            hideTitle();
            backLayout.setOnClickListener(mOnClickListener);
            closeImg.setOnClickListener(mOnClickListener);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Visibility is set before the text, and the call does nothing when titleTv is null.
     */
    public void showTitle(String title) {
        try {
            if (null != titleTv) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideTitle() {
        try {
            if (null != titleTv) {
                titleTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only backLayout is null-checked; if backImg or backTv is null, the layout is already visible
     * when the exception is thrown and caught.
     */
    public void showBackLayout() {
        try {
            if (null != backLayout) {
                backLayout.setVisibility(View.VISIBLE);
                backImg.setVisibility(View.VISIBLE);
                backTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text-only variant: the image is GONE, so it takes no space and the label sits alone.
     */
    public void showBackWithText() {
        try {
            if (null != backLayout) {
                backLayout.setVisibility(View.VISIBLE);
                backImg.setVisibility(View.GONE);
                backTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Image-only variant: the label is GONE and only the image shows.
     */
    public void showBackWithImage() {
        try {
            if (null != backLayout) {
                backLayout.setVisibility(View.VISIBLE);
                backImg.setVisibility(View.VISIBLE);
                backTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides just the container; children keep their own visibility until a show method sets them
     * again.
     */
    public void hideBackLayout() {
        try {
            if (null != backLayout) {
                backLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Close visibility is independent of the back area and the title.
     */
    public void showClose() {
        try {
            if (null != closeImg) {
                closeImg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hideClose() {
        try {
            if (null != closeImg) {
                closeImg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
