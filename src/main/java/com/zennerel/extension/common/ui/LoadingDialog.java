/*
 * Full-screen loading dialog that plays a frame animation and shows a waiting message. The message
 * is fixed at construction and written to the text view when the dialog's data is initialised.
 */
package com.zennerel.extension.common.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.ui.base.dialog.BaseDialog;

/**
 * 加载对话框
 */
public class LoadingDialog extends BaseDialog {
    private ImageView loadingImg;
    private TextView loadingTv;
    private String message;

    public LoadingDialog(Activity activity) {
        // Without a message the default waiting text is used. An empty string passed to the other
        // constructor is replaced later, in initData.
        this(activity, "加载中...");
    }

    public LoadingDialog(Activity activity, String message) {
        super(activity, DialogType.FullScreen);
        this.message = message;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("common_dialog_loading");
    }

    @Override
    protected void initView() {
        loadingImg = rootView.findViewById(loadId("common_loading_img"));
        loadingTv = rootView.findViewById(loadId("common_loading_tv"));
    }

    @Override
    protected void initData() {
        if (loadingImg != null) {
            // The cast requires the named drawable to be a frame animation list, and start()
            // begins cycling its frames.
            AnimationDrawable drawable = (AnimationDrawable) mActivity.getResources().getDrawable(loadDrawable("common_anim_loading"));
            loadingImg.setImageDrawable(drawable);
            drawable.start();
        }

        // 加载等待提示语
        if (message != null) {
            // A null message skips this block and leaves the layout's own text. An empty one is
            // swapped for the default text.
            if (message.isEmpty()) {
                message = "加载中....";
            }
            loadingTv.setText(message);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
