/*
 * Asks the player whether to bind a phone and routes the answer to the presenter, logging each
 * step through EventTrackManager. Opening the page is tracked in initView. Binding opens the phone
 * entry page, ignoring just closes, and the no-prompt choice goes to noPromptTip.
 */
package com.fenvatro.sdk.ui.phone.binding.normal.frame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.fenvatro.sdk.manager.EventTrackManager;
import com.fenvatro.sdk.ui.phone.binding.normal.BindingPhonePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class BindingPhoneTipFrame extends PBaseFrameLayout<BindingPhonePresenter> {

    private Button bindingPhoneBtn, ignoreBtn, noPromptBtn;

    public BindingPhoneTipFrame(Activity activity, BindingPhonePresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_phone_binding_tip");
    }

    @Override
    protected void initView() {
        bindingPhoneBtn = rootView.findViewById(loadId("faw_binding_phone_btn"));
        ignoreBtn = rootView.findViewById(loadId("faw_ignore_btn"));
        noPromptBtn = rootView.findViewById(loadId("faw_no_prompt_btn"));

        bindingPhoneBtn.setOnClickListener(this);
        ignoreBtn.setOnClickListener(this);
        noPromptBtn.setOnClickListener(this);

        // Tracked during view setup, so the open event is logged each time this frame's views are
        // built.
        EventTrackManager.getInstance().trackEventOpenPhoneBindingTipsPage();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (bindingPhoneBtn != null && v.getId() == bindingPhoneBtn.getId()) {
            // The bind choice is logged as opening the binding page before the presenter switches
            // to it.
            EventTrackManager.getInstance().trackEventOpenPhoneBindingPage();
            rootPresenter.showBindingPhone();
            return;
        }
        // Ignore and no-prompt log the same skip event; they differ only in whether onDetached or
        // noPromptTip is called.
        if (ignoreBtn != null && v.getId() == ignoreBtn.getId()) {
            EventTrackManager.getInstance().trackEventSkipPhoneBinding();
            rootPresenter.onDetached();
            return;
        }
        if (noPromptBtn != null && v.getId() == noPromptBtn.getId()) {
            EventTrackManager.getInstance().trackEventSkipPhoneBinding();
            rootPresenter.noPromptTip();
            return;
        }

        super.onClick(v);
    }
}
