/*
 * Collects the phone number to bind: the back control returns to the tip page through the
 * presenter, and the bind button hands the raw field text to getSmsCode, leaving emptiness and
 * format checks to the presenter.
 */
package com.fenvatro.sdk.ui.phone.binding.normal.frame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.ui.phone.binding.normal.BindingPhonePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.Objects;

public class BindingPhoneFrame extends PBaseFrameLayout<BindingPhonePresenter> {

    private LinearLayoutCompat backLayout;
    private EditText phoneEdt;
    private Button bindingPhoneBtn;

    public BindingPhoneFrame(Activity activity, BindingPhonePresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_phone_binding");
    }

    @Override
    protected void initView() {
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        phoneEdt = rootView.findViewById(loadId("faw_phone_edt"));
        bindingPhoneBtn = rootView.findViewById(loadId("faw_binding_phone_btn"));

        backLayout.setOnClickListener(this);
        bindingPhoneBtn.setOnClickListener(this);
    }

    /**
     * Nothing to load; the frame starts with an empty phone field.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (backLayout != null && v.getId() == backLayout.getId()) {
            rootPresenter.showBindingPhoneTip();
            return;
        }
        if (bindingPhoneBtn != null && v.getId() == bindingPhoneBtn.getId()) {
            // The text is passed untrimmed; requireNonNull throws if getText returns null rather
            // than sending a null number on.
            String phone = Objects.requireNonNull(phoneEdt.getText()).toString();
            rootPresenter.getSmsCode(phone);
            return;
        }
        // Clicks on any other view fall back to the base class handling.
        super.onClick(v);
    }
}
