/*
 * Phone-number and SMS-code login screen driven by a LoginPresenter. Requesting a code goes to the
 * presenter, and on success a 120-second countdown disables the get-code button and shows the
 * remaining seconds; when it ends the button is re-enabled and two cached send values are reset.
 * initData lets the presenter look at the previous send through loadLastSendCodeData, and dismiss
 * cancels a running countdown. Login requires the user agreement to be accepted.
 */
package com.fenvatro.sdk.ui.login.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.login.LoginContract;
import com.fenvatro.sdk.ui.login.LoginPresenter;
import com.fenvatro.sdk.ui.widget.UserTreaty;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.util.Objects;

public class PhoneCodeLogin extends BaseFrameLayout implements LoginContract.PhoneCodeLoginView {
    
    private final LoginPresenter mPresenter;
    private EditText phoneEdt, codeEdt;
    private Button getCodeBtn, loginBtn;
    /**
     * Null until the first countdown starts, then replaced by a new instance on each
     * startCountTime call.
     */
    private CountTimeUtils mCountTimeUtils;
    private UserTreaty mUserTreaty;
    
    public PhoneCodeLogin(Activity activity, LoginPresenter loginPresenter) {
        super(activity);
        this.mPresenter = loginPresenter;
        Logger.log("PhoneCodeLogin --> Constructor");
    }
    
    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_phone_code_login");
    }
    
    @Override
    protected void initData() {
        // Unlike initView, this call has no try block, so an exception here reaches the caller.
        mPresenter.loadLastSendCodeData(mActivity, this);
    }
    
    @Override
    protected void initView() {
        try {
            phoneEdt = rootView.findViewById(loadId("faw_phone_edt"));
            codeEdt = rootView.findViewById(loadId("faw_code_edt"));
            mUserTreaty = new UserTreaty(mActivity, rootView);
            getCodeBtn = rootView.findViewById(loadId("faw_get_code_btn"));
            loginBtn = rootView.findViewById(loadId("faw_login_btn"));
            
            getCodeBtn.setOnClickListener(this);
            loginBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onClick(View v) {
        try {
            if (getCodeBtn != null && v.getId() == getCodeBtn.getId()) {
                // While a countdown runs, the button's current remaining-seconds label is shown as
                // a toast instead of requesting another code.
                if (mCountTimeUtils != null && mCountTimeUtils.isStart()) {
                    // 正在倒计时
                    requestFailed(getCodeBtn.getText().toString());
                } else {
                    String phone = Objects.requireNonNull(phoneEdt.getText()).toString();
                    mPresenter.getSmsCode(mActivity, this, phone);
                }
            } else if (loginBtn != null && v.getId() == loginBtn.getId()) {
                if (mUserTreaty.isAgreeUserTreaty()) {
                    // 手机号码登录
                    String phone = Objects.requireNonNull(phoneEdt.getText()).toString();
                    String code = Objects.requireNonNull(codeEdt.getText()).toString();
                    mPresenter.phoneCodeLogin(this, phone, code);
                } else {
                    requestFailed("请先阅读并同意用户协议");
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
    public void dismiss() {
        super.dismiss();
        Logger.log("PhoneCodeLogin --> Dismiss");
        // Cancelling stops further ticks from updating the button after the view is dismissed.
        if (mCountTimeUtils != null && mCountTimeUtils.isStart()) {
            mCountTimeUtils.cancel();
        }
    }
    
    /**
     * Ticks and finish post their button updates through runOnUiThread, so the timer may call them
     * from any thread.
     */
    private final ICountDownListener countDownListener = new ICountDownListener() {
        @Override
        public void onTick(long second) {
            mActivity.runOnUiThread(() -> {
                getCodeBtn.setEnabled(false);
                getCodeBtn.setBackgroundResource(loadDrawable("faw_bg_rc_solid_gray"));
                // The label is built from the seconds value passed to onTick.
                getCodeBtn.setText(second + "秒内有效");
            });
        }
        
        @Override
        public void onFinish() {
            mActivity.runOnUiThread(() -> {
                getCodeBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme"));
                getCodeBtn.setEnabled(true);
                getCodeBtn.setText("获取验证码");
                // 清除上次发送验证码的缓存
                SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "PhoneCodeLoginLastSendCodePhone", "");
                SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "PhoneCodeLoginLastSendCodeCountTime", (long) 0);
            });
        }
    };
    
    @Override
    public void startCountTime(Long time) {
        // Without a phone the field keeps its current text.
        startCountTime(null, time);
    }
    
    @Override
    public void startCountTime(String phone, Long time) {
        Logger.log("Start Count Time Phone : " + phone + " , " + time);
        mActivity.runOnUiThread(() -> {
            if (phone != null && !TextUtils.isEmpty(phone)) {
                phoneEdt.setText(phone);
            }
            // time is in seconds and CountTimeUtils takes milliseconds, so 120 becomes 120000.
            mCountTimeUtils = new CountTimeUtils(time * 1000, countDownListener);
            mCountTimeUtils.start();
        });
    }
    
    @Override
    public void requestSmsCodeSuccess() {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            showToast("验证码发送成功");
            // Runs inside the posted block; runOnUiThread executes at once when already on the UI
            // thread, so the countdown starts right after the toast.
            startCountTime(120L);
        });
    }
    
    @Override
    public void requestPhoneCodeSuccess() {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            // The presenter is detached once login succeeds.
            mPresenter.onDetached();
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
