/*
 * Shows a bottom-anchored confirmation dialog before the floating view is hidden. Opening it
 * records a tracking event and hides the float straight away. Cancel records another event,
 * detaches the presenter and shows the float again. Hide records a confirm event and hands the
 * checkbox state to FloatingHideTipPresenter, which saves the preference and hides the float.
 * Tapping the bottom prompt strip toggles the checkbox, so the whole strip works as its label, and
 * every click is also passed on to the base dialog's onClick.
 */
package com.fenvatro.sdk.ui.floating.hide.tip;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.manager.EventTrackManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;

/**
 * <summary>
 * > className : FloatingHideTipDialog
 * > package : com.fenvatro.sdk.ui.floating.hide.tip
 * > describe : 隐藏悬浮窗提示
 * </summary>
 */
public class FloatingHideTipDialog extends PBaseDialog<FloatingHideTipPresenter> implements FloatingHideTipContract.View {
    /**
     * <summary>
     * > 底部提示栏容器
     * </summary>
     */
    private LinearLayoutCompat promptLayout;
    /**
     * <summary>
     * > 不再提示复选框
     * </summary>
     */
    private CheckBox promptCheckBox;
    /**
     * <summary>
     * > 取消按钮
     * </summary>
     */
    private Button cancelBtn;
    /**
     * <summary>
     * > 隐藏按钮
     * </summary>
     */
    private Button hideBtn;

    /**
     * <summary>
     * > FloatingHideTipDialog : 隐藏悬浮窗提示弹窗
     * </summary>
     */
    public FloatingHideTipDialog(Activity activity) {
        super(activity);
    }


    /**
     * <summary>
     * > initPresenter : 绑定Presenter
     * </summary>
     */
    @Override
    protected FloatingHideTipPresenter initPresenter() {
        return new FloatingHideTipPresenter(mActivity, this);
    }

    /**
     * <summary>
     * > initLayoutId : 初始化布局
     * </summary>
     */
    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_floating_view_hide_tip");
    }

    /**
     * <summary>
     * > initView : 初始化控件
     * </summary>
     */
    @Override
    protected void initView() {
        promptLayout = rootView.findViewById(loadId("faw_prompt_layout"));
        promptCheckBox = rootView.findViewById(loadId("faw_prompt_ck"));
        cancelBtn = rootView.findViewById(loadId("faw_cancel_btn"));
        hideBtn = rootView.findViewById(loadId("faw_hide_btn"));

        // The checkbox gets no listener of its own; it changes through direct taps or through the
        // prompt-strip branch in onClick.
        promptLayout.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        hideBtn.setOnClickListener(this);

        // The open event is recorded as soon as the views are bound.
        EventTrackManager.getInstance().trackEventOpenFloatWindowHiddenPage();
    }

    /**
     * <summary>
     * > initData : 初始化数据
     * </summary>
     */
    @Override
    protected void initData() {
        // The float is hidden while the prompt is up; of the buttons, only Cancel shows it again.
        FloatViewManager.getInstance().hideFloat();
    }

    @Override
    protected int initViewGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(android.view.View v) {
        if (promptLayout != null && v.getId() == promptLayout.getId()) {
            // Toggles rather than sets, so each tap on the strip flips the current state.
            promptCheckBox.setChecked(!promptCheckBox.isChecked());
        }
        if (cancelBtn != null && v.getId() == cancelBtn.getId()) {
            EventTrackManager.getInstance().trackEventCancelFloatWindowHidden();
            // hideFloatingView calls onDetached as well, so both buttons run it before the float
            // state changes.
            mPresenter.onDetached();
            FloatViewManager.getInstance().showFloat(true);
        }
        if (hideBtn != null && v.getId() == hideBtn.getId()) {
            EventTrackManager.getInstance().trackEventConfirmFloatWindowHidden();
            // Read at click time, so it reflects toggles made through the prompt strip as well as
            // direct taps.
            boolean noPrompt = promptCheckBox.isChecked();
            Logger.debug("noPrompt : " + noPrompt);
            mPresenter.hideFloatingView(noPrompt);
        }
        // Every click, matched or not, reaches the base handler after the branches above.
        super.onClick(v);
    }
}
