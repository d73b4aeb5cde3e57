/*
 * Finds a title text and a close image by resource name inside an inflated root view, sends close
 * clicks to the caller's listener, and lets the title be changed later.
 */
package com.fenvatro.sdk.ui.widget.titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

public class FullScreenTitleBar {

    public TextView titleTv;
    public ImageView closeImg;

    /**
     * A failed cast, or a null close view making setOnClickListener throw, is only logged, so
     * titleTv may be set while no click handler is attached.
     */
    public FullScreenTitleBar(Activity activity, View rootView, View.OnClickListener mOnClickListener) {
        try {
            titleTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_title_tv"));
            closeImg = (ImageView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_close_img"));
            closeImg.setOnClickListener(mOnClickListener);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Does nothing when the title lookup failed, since titleTv is then null.
     */
    public void setTitle(String title) {
        try {
            if (null != titleTv) {
                titleTv.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
