/*
 * Account registration screen that opens pre-filled with generated credentials and submits them,
 * edited or not, to a LoginPresenter. initView finds the fields and wires the register button,
 * then initData asks the presenter for random credentials, which come back through
 * setRandomAccountPassword. Registration needs the user agreement to be accepted, and results
 * arrive through requestRegisterSuccess or requestRegisterFailed on the UI thread.
 */
package com.fenvatro.sdk.ui.login.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.login.LoginContract;
import com.fenvatro.sdk.ui.login.LoginPresenter;
import com.fenvatro.sdk.ui.widget.UserTreaty;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;

import java.util.Objects;

public class RegisterAccount extends BaseFrameLayout implements LoginContract.RegisterAccountView {
    
    private final LoginPresenter mPresenter;
    private EditText usernameEdt, passwordEdt;
    private UserTreaty mUserTreaty;
    private Button registerBtn;
    
    public RegisterAccount(Activity activity, LoginPresenter loginPresenter) {
        super(activity);
        this.mPresenter = loginPresenter;
        Logger.log("RegisterAccount --> Constructor");
    }
    
    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_register_account");
    }
    
    @Override
    protected void initData() {
        try {
            // 生成随机账号密码
            mPresenter.getRandomAccountPassword(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    @Override
    protected void initView() {
        try {
            usernameEdt = rootView.findViewById(loadId("faw_username_edt"));
            passwordEdt = rootView.findViewById(loadId("faw_password_edt"));
            mUserTreaty = new UserTreaty(mActivity, rootView);
            registerBtn = rootView.findViewById(loadId("faw_register_btn"));
            
            registerBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onClick(View v) {
        try {
            if (registerBtn != null && v.getId() == registerBtn.getId()) {
                // Without agreement nothing is sent; the failure callback shows the prompt
                // instead.
                if (mUserTreaty.isAgreeUserTreaty()) {
                    // The values sent are whatever the fields hold now, so edits to the generated
                    // credentials are kept.
                    String username = Objects.requireNonNull(usernameEdt.getText()).toString();
                    String password = Objects.requireNonNull(passwordEdt.getText()).toString();
                    mPresenter.registerAccount(this, username, password);
                } else {
                    requestRegisterFailed("请先阅读并同意用户协议");
                }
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
    public void setRandomAccountPassword(String username, String password) {
        // Posted to the UI thread so the presenter can call this from any thread.
        mActivity.runOnUiThread(() -> {
            usernameEdt.setText(username);
            passwordEdt.setText(password);
        });
    }
    
    @Override
    public void requestRegisterSuccess() {
        mActivity.runOnUiThread(() -> {
            showToast("账号注册成功");
            hideLoading();
            // The presenter is detached only after the toast and the loading dialog are handled.
            mPresenter.onDetached();
        });
    }
    
    @Override
    public void requestRegisterFailed(String message) {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            showToast(message);
        });
    }
}
