/*
 * Frame shown to a user whose real-name verification is already done, with a single confirm
 * button. The button's background follows whether the current account shows the red-packet float.
 * Pressing it hands the work to confirmRealNameInfo on the RealNamePresenter it shares with the
 * other real-name frames.
 */
package com.fenvatro.sdk.ui.realname.frame;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatButton;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.ui.realname.RealNameConfig;
import com.fenvatro.sdk.ui.realname.RealNamePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

/**
 * 实名认证 已认证
 */
public class AlreadyRealNameFrame extends PBaseFrameLayout<RealNamePresenter> {

    /**
     * Real-name settings supplied by the creator and kept for the frame's lifetime.
     */
    public final RealNameConfig config;

    public AlreadyRealNameFrame(Activity activity, RealNamePresenter rootPresenter, RealNameConfig config) {
        super(activity, rootPresenter);
        this.config = config;
    }


    public AppCompatButton confirmButton;

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_real_name_already");
    }

    @Override
    public final void initView() {
        confirmButton = rootView.findViewById(loadId("faw_confirm_btn"));
        confirmButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // With no account loaded the flag is false, so the default theme background is used.
        boolean isRp = FawSdkManager.getInstance().userAccount == null
                ? false : FawSdkManager.getInstance().userAccount.isShowRedPacketFloat();
        if (isRp) {
            confirmButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_red_packet_30"));
        } else {
            confirmButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_30"));
        }
    }

    @Override
    public void onClick(android.view.View view) {
        // The root presenter does all of the work; the frame keeps no confirmation state of its
        // own.
        if (confirmButton != null && view.getId() == confirmButton.getId()) {
            rootPresenter.confirmRealNameInfo();
            return;
        }
        super.onClick(view);
    }
}
