/*
 * Sets a new password for an account verified by mobile, using the username, token and phone
 * passed into the constructor. On submit, it reads both password fields and passes them, with
 * those three values, to ResetPassPresenter.resetPassWordByMobile. The presenter answers through
 * resetPassWordSuccess or requestFailed, and each callback wraps its work in runOnUiThread so it
 * can be called from any thread. Close and success both detach the presenter before moving on:
 * close goes back to the forgot-password UI, and success goes to the login dialog.
 */
package com.fenvatro.sdk.ui.resetPass.normal;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.resetPass.ResetPassContract;
import com.fenvatro.sdk.ui.resetPass.ResetPassPresenter;
import com.fenvatro.sdk.ui.widget.titlebar.TitleBar;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;

import java.util.Objects;

public class ResetPasswordDialog extends BasePresenterDialog<ResetPassPresenter> implements ResetPassContract.NormalView {

    private TitleBar mTitleBar;
    private EditText passwordEdt;
    private EditText repeatPassEdt;
    private Button submitBtn;

    /**
     * These values are only forwarded, unchanged, to the presenter on submit.
     */
    private final String username;
    private final String token;
    private final String phone;

    public ResetPasswordDialog(Activity activity, String username, String token, String phone) {
        super(activity);
        this.username = username;
        this.token = token;
        this.phone = phone;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_reset_password");
    }

    @Override
    protected void initView() {

        try {
            // The title bar is given this dialog as its listener, so clicks on its close image
            // arrive in onClick below.
            mTitleBar = new TitleBar(mActivity, rootView.findViewById(loadId("faw_title_bar")), this);

            passwordEdt = rootView.findViewById(loadId("faw_password_edt"));
            repeatPassEdt = rootView.findViewById(loadId("faw_repeat_password_edt"));
            submitBtn = rootView.findViewById(loadId("submit_btn"));

            submitBtn.setOnClickListener(this);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Only the title bar's close control is shown; initView must have created mTitleBar.
        mTitleBar.showClose();
    }

    @Override
    public void onClick(View v) {
        try {
            if (mTitleBar.closeImg != null && v.getId() == mTitleBar.closeImg.getId()) {
                // The presenter is detached before the forgot-password UI is shown in place of
                // this dialog.
                mPresenter.onDetached();
                UiManager.getInstance().showUi(mActivity, UiOperationCode.ForgetPassword);

            } else if (submitBtn != null && v.getId() == submitBtn.getId()) {
                // requireNonNull throws if getText returns null, and the catch below swallows it;
                // empty fields are sent as empty strings.
                String passWord = Objects.requireNonNull(passwordEdt.getText()).toString();
                String repeatPassWord = Objects.requireNonNull(repeatPassEdt.getText()).toString();
                // Matching and checking the two passwords is left to the presenter.
                mPresenter.resetPassWordByMobile(this, username, token, phone, passWord, repeatPassWord);
            }
        } catch (Exception e) {
           e.printStackTrace();
        }

    }

    @Override
    protected ResetPassPresenter initPresenter() {
        return new ResetPassPresenter(this);
    }

    @Override
    public void resetPassWordSuccess() {
        runOnUiThread(() -> {
            // The loading dialog opened through showLoading is closed before the toast and the
            // switch to login.
            hideLoading();
            showToast("密码重置成功");
            mPresenter.onDetached();
            UiManager.getInstance().showLoginDialog(mActivity, 1, "", "");
        });
    }

    @Override
    public void requestFailed(String message) {
        runOnUiThread(() -> {
            hideLoading();
            // The dialog stays open with the user's input, so the user can edit and submit again.
            showToast(message);
        });
    }

    @Override
    public void showLoading(String message) {
        runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity, message));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }
}
