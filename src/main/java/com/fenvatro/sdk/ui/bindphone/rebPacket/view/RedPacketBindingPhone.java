/*
 * Phone-entry step of the binding flow. A tap on the bind button reads the typed number, remembers
 * it in requestedPhone and asks the shared presenter for an SMS code, passing this view as the
 * callback target. On success it hides loading, shows a toast and asks the presenter to show the
 * code view for the remembered number; on failure it toasts the message. Callback UI work is
 * posted to the activity's UI thread.
 */
package com.fenvatro.sdk.ui.bindphone.rebPacket.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.bindphone.BindingPhoneContract;
import com.fenvatro.sdk.ui.bindphone.BindingPhonePresenter;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;

import java.util.Objects;

public class RedPacketBindingPhone extends BaseFrameLayout implements BindingPhoneContract.BindingPhoneView {

    private EditText phoneEdt;
    private Button bindingPhoneBtn;
    private String requestedPhone;
    /**
     * This is the same presenter instance that the hosting dialog created and passes to every
     * child view.
     */
    private final BindingPhonePresenter mPresenter;

    public RedPacketBindingPhone(Activity activity, String extensionData, BindingPhonePresenter mPresenter) {
        super(activity, extensionData);
        this.mPresenter = mPresenter;
        Logger.log("RedPacketBindingPhone --> Constructor");
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_binding_phone_red_packet");
    }

    @Override
    protected void initView() {
        try {
            phoneEdt = rootView.findViewById(loadId("faw_phone_edt"));
            bindingPhoneBtn = rootView.findViewById(loadId("faw_binding_phone_btn"));
            // The button's clicks come to onClick below.
            bindingPhoneBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        Logger.log("BindingPhone --> initData , "+mPresenter);
    }

    @Override
    public void onClick(View v) {
        try {
            if (bindingPhoneBtn != null && v.getId() == bindingPhoneBtn.getId()) {

                // The number is not checked here, so an empty field sends an empty string to the
                // presenter. A null editable makes requireNonNull throw, and the exception is
                // caught below.
                String phoneNumber = Objects.requireNonNull(phoneEdt.getText()).toString();
                // Stored before the request goes out, because requestSmsCodeSuccess reads it
                // later, when the request completes.
                requestedPhone = phoneNumber;
                mPresenter.getSmsCode(this, phoneNumber);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String message) {
        mActivity.runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity, message));
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }

    @Override
    public void requestSmsCodeSuccess() {

        mActivity.runOnUiThread(() -> {
            // hideLoading posts its own runnable, so the loading dialog closes after this block
            // finishes.
            hideLoading();
            showToast("验证码发送成功");
            // The code view gets the number the code was requested for, not the field's current
            // text.
            mPresenter.showCodeView(requestedPhone);
        });

    }

    @Override
    public void requestFailed(String message) {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            // The message is shown verbatim. requestedPhone stays set until the next tap
            // overwrites it.
            showToast(message);
        });
    }
}
