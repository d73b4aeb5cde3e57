/*
 * Bottom-anchored dialog that asks before the floating view is hidden, and records a tracking
 * event when it opens. The prompt row toggles a checkbox. Cancel turns the floating view back on
 * through CountdownManager and detaches the presenter. Hide passes the checkbox state to the
 * presenter, which persists it and switches the floating view off. Every click, handled or not,
 * ends in BaseDialog.onClick.
 */
package com.fenvatro.sdk.ui.floating.hide;

import android.app.Activity;
import android.view.Gravity;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.CountdownManager;
import com.fenvatro.sdk.EventTrackerHolder;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class FloatingHideTipDialog extends BaseDialog implements FloatingHideTipContract.View {

    public LinearLayoutCompat promptLayout;
    public CheckBox promptCheck;
    public AppCompatButton cancelBtn, hideBtn;

    public FloatingHideTipDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initViewGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_floating_view_hide_tip");
    }

    @Override
    public final void initView() {
        promptLayout = rootView.findViewById(loadId("faw_prompt_layout"));
        promptCheck = rootView.findViewById(loadId("faw_prompt_ck"));
        cancelBtn = rootView.findViewById(loadId("faw_cancel_btn"));
        hideBtn = rootView.findViewById(loadId("faw_hide_btn"));

        promptLayout.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        hideBtn.setOnClickListener(this);
        // Tracking is attempted only once EventTrackerHolder reports ready; otherwise a warning is
        // logged and the dialog still opens.
        if (EventTrackerHolder.INSTANCE.isReady()) {
            EventTrackerHolder.INSTANCE.eventTrackManager.trackEventOpenFloatWindowHiddenPage();
        } else {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
        }
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new FloatingHideTipPresenter(mActivity, this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(android.view.View v) {
        // Making the whole row clickable lets a tap anywhere on it flip the checkbox, the same as
        // tapping the box itself.
        if (promptLayout != null && v.getId() == promptLayout.getId()) {
            promptCheck.setChecked(!promptCheck.isChecked());
        }

        if (cancelBtn != null && v.getId() == cancelBtn.getId()) {
            // toggleFloatView(true) runs before the tracking check, so the floating view is
            // restored even when the tracker is not ready.
            CountdownManager.getInstance().toggleFloatView(true);
            if (EventTrackerHolder.INSTANCE.isReady()) {
                EventTrackerHolder.INSTANCE.eventTrackManager.trackEventCancelFloatWindowHidden();
            } else {
                Logger.warn("埋点失败，EventTrackManager 未初始化");
            }
            ((FloatingHideTipPresenter) mPresenter).onDetached();
        }

        if (hideBtn != null && v.getId() == hideBtn.getId()) {
            if (EventTrackerHolder.INSTANCE.isReady()) {
                EventTrackerHolder.INSTANCE.eventTrackManager.trackEventConfirmFloatWindowHidden();
            } else {
                Logger.warn("埋点失败，EventTrackManager 未初始化");
            }
            // The checkbox is read at click time, so a row toggle made just before pressing hide
            // is included.
            boolean noPrompt = promptCheck.isChecked();
            Logger.debug("noPrompt : " + noPrompt);
            ((FloatingHideTipPresenter) mPresenter).hideFloatingView(noPrompt);
        }

        // None of the branches above return, so BaseDialog also sees every click, including cancel
        // and hide.
        super.onClick(v);
    }
}
