/*
 * Shows the timed red packet dialog, filling its title and amount from the SDK's shared timed
 * packet config and handing the countdown to a TimedPacketPresenter. The presenter calls back into
 * showTimeCount and showRobPacket, and each posts its view changes through runOnUiThread, so they
 * can be called from timer or network callbacks. Tapping the rob image claims the packet.
 * Dismissing the dialog stops both timers and brings the floating window back.
 */
package com.fenvatro.sdk.ui.packet.timed.root;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.packet.timed.TimedPacketConfigModel;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.CircleProgressView;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class TimedPacketDialog extends BaseDialog implements TimedPacketContract.View {

    public ConstraintLayout timeLayout;
    public AppCompatTextView titleText;
    public AppCompatTextView amountText;
    public AppCompatTextView timeText;
    public CircleProgressView progressView;
    public AppCompatImageView robImage;

    public TimedPacketDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_packet_timed");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new TimedPacketPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        // Views are looked up by resource name through loadId, so these names must match the
        // faw_dialog_packet_timed layout.
        titleText = rootView.findViewById(loadId("faw_packet_title_tv"));
        amountText = rootView.findViewById(loadId("faw_amount_tv"));
        timeLayout = rootView.findViewById(loadId("faw_time_layout"));
        timeText = rootView.findViewById(loadId("faw_time_tv"));
        progressView = rootView.findViewById(loadId("faw_progress_view"));
        robImage = rootView.findViewById(loadId("faw_rob_img"));

        // Only the rob image is wired to this dialog's onClick; the countdown views take no input.
        robImage.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Back or an outside touch cancels the dialog, and Dialog.cancel ends in the overridden
        // dismiss below, so the floating window is restored either way.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The config is read without a null check, so this dialog must only be created while the
        // SDK holds a timed packet config.
        TimedPacketConfigModel timedPacketConfig = FawSdkManager.getInstance().timedPacketConfig;

        titleText.setText(timedPacketConfig.getTitle());
        amountText.setText(timedPacketConfig.getDetail());
        ((TimedPacketPresenter) mPresenter).initData();
    }

    @Override
    public void onClick(android.view.View v) {
        // 拆开红包
        if (robImage != null && v.getId() == robImage.getId()) {
            ((TimedPacketPresenter) mPresenter).gainTimedPacket();
            return;
        }
        // A click on any other view falls back to BaseDialog's own handling.
        super.onClick(v);
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first. Then the presenter cancels the countdown and auto-close
        // timers and asks UiManager to show the floating window again.
        super.dismiss();
        // 停止计时并恢复悬浮窗
        ((TimedPacketPresenter) mPresenter).reShowFloating();
    }

    @Override
    public void showRobPacket() {
        mActivity.runOnUiThread(() -> {
            // INVISIBLE keeps the countdown area's space in the layout, whereas showTimeCount
            // hides the button with GONE.
            timeLayout.setVisibility(android.view.View.INVISIBLE);
            robImage.setVisibility(android.view.View.VISIBLE);
        });
    }

    @Override
    public void showTimeCount(int progress, String timeText) {
        mActivity.runOnUiThread(() -> {
            timeLayout.setVisibility(android.view.View.VISIBLE);
            robImage.setVisibility(android.view.View.GONE);
            // progress runs from 0 to 100 as the countdown elapses; the presenter derives it from
            // the seconds left.
            progressView.setProgress(progress);
            this.timeText.setText(timeText);
        });
    }
}
