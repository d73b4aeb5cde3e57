/*
 * Phone-number entry panel. A button press stores the typed number and asks the shared presenter
 * for an SMS code, passing this panel as the callback view. On success it shows a toast and asks
 * the presenter to open the code page for the stored number. On failure it shows the returned
 * message. Both results run on the UI thread.
 */
package com.fenvatro.sdk.ui.bindphone.normal.view;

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

public class BindingPhone extends BaseFrameLayout implements BindingPhoneContract.BindingPhoneView {

    private EditText phoneEdt;

    private Button bindingPhoneBtn;

    /**
     * The number sent with the latest code request. It is kept apart from the field so the success
     * callback forwards the number that was actually requested.
     */
    private String requestedPhone;

    private final BindingPhonePresenter mPresenter;

    public BindingPhone(Activity activity, String extension , BindingPhonePresenter presenter) {
        super(activity, extension);
        this.mPresenter = presenter;
        Logger.log("BindingPhone --> Constructor");
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_binding_phone");
    }

    @Override
    protected void initView() {
        try {
            phoneEdt = rootView.findViewById(loadId("faw_phone_edt"));
            bindingPhoneBtn = rootView.findViewById(loadId("faw_binding_phone_btn"));

            bindingPhoneBtn.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        Logger.log("BindingPhone --> initData , " + mPresenter);
    }

    @Override
    public void onClick(View view) {
        try {
            if (bindingPhoneBtn != null && view.getId() == bindingPhoneBtn.getId()){
                // requireNonNull throws if the field has no text object, and the catch below then
                // makes the click do nothing. Empty text is not checked here and goes to the
                // presenter as "".
                String phone = Objects.requireNonNull(phoneEdt.getText()).toString();
                // Stored before the request, so a success arriving after the user edits the field
                // still passes this number on.
                requestedPhone = phone;
                mPresenter.getSmsCode(this , phone);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String msg) {
        mActivity.runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity ,msg));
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

            // The code page gets the number the code was requested for, not the field's current
            // text.
            mPresenter.showCodeView(requestedPhone);
        });

    }

    @Override
    public void requestFailed(String message) {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            showToast(message);
        });
    }
}
