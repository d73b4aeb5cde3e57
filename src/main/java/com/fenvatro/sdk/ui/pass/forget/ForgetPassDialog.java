/*
 * Shows the forgot-password dialog where a phone number and SMS code are entered. Each button
 * forwards to ForgetPassPresenter or switches screens through UiManager. One shared countdown
 * listener drives the get-code button. It is started for 120 seconds after a code is sent, or for
 * the remaining seconds the presenter restores when the dialog reopens. View callbacks post their
 * work through runOnUiThread.
 */
package com.fenvatro.sdk.ui.pass.forget;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.UiManager;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class ForgetPassDialog extends BaseDialog implements ForgetPassContract.View {

    public LinearLayoutCompat backLayout;
    public EditText phoneEdit;
    public EditText codeEdit;
    public AppCompatButton getCodeButton;
    public AppCompatButton resetButton;
    public LinearLayoutCompat otherWayLayout;
    public AppCompatTextView otherWayText;

    /**
     * Both countdown sources share this listener. Each tick disables the button, greys it and
     * shows the seconds left as N秒内有效.
     */
    public final ICountDownListener countDownListener = new ICountDownListener() {
        @Override
        public void onTick(long second) {
            mActivity.runOnUiThread(() -> {
                getCodeButton.setEnabled(false);
                getCodeButton.setBackgroundResource(loadDrawable("faw_bg_rc_solid_gray"));
                getCodeButton.setText(second + "秒内有效");
            });
        }

        @Override
        public void onFinish() {
            mActivity.runOnUiThread(() -> {
                getCodeButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme"));
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取验证码");
                // Resetting the stored send time to 0 tells the presenter's next initData that
                // there is no countdown to restore.
                SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "ForgetPassLastSendCodeCountTime", 0L);
            });
        }
    };

    public ForgetPassDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_password_forget");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new ForgetPassPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        // All views are looked up by resource name, so a rename in faw_dialog_password_forget must
        // be matched here.
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        phoneEdit = rootView.findViewById(loadId("faw_phone_edt"));
        codeEdit = rootView.findViewById(loadId("faw_code_edt"));
        getCodeButton = rootView.findViewById(loadId("faw_get_code_btn"));
        otherWayLayout = rootView.findViewById(loadId("faw_other_way_find_pass_layout"));
        otherWayText = rootView.findViewById(loadId("faw_other_way_find_pass_tv"));
        resetButton = rootView.findViewById(loadId("faw_reset_btn"));

        // These four controls all route into onClick below.
        backLayout.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        otherWayText.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // The other-recovery row starts hidden; the presenter reveals it only when the SDK config
        // asks for it.
        otherWayLayout.setVisibility(android.view.View.GONE);
        ((ForgetPassPresenter) mPresenter).initData();
    }

    @Override
    public void onClick(android.view.View v) {
        // 返回
        if (backLayout != null && v.getId() == backLayout.getId()) {
            // Back returns to account login and detaches the presenter; the other-way branch below
            // does the same with the contact screen.
            UiManager.getInstance().showAccountLogin();
            ((ForgetPassPresenter) mPresenter).onDetached();
            return;
        }

        // 获取验证码
        if (getCodeButton != null && v.getId() == getCodeButton.getId()) {
            ((ForgetPassPresenter) mPresenter).getSmsCode(phoneEdit.getText().toString());
            return;
        }

        // 其他找回方式
        if (otherWayText != null && v.getId() == otherWayText.getId()) {
            UiManager.getInstance().showContactUs();
            ((ForgetPassPresenter) mPresenter).onDetached();
            return;
        }

        // 重置密码
        if (resetButton != null && v.getId() == resetButton.getId()) {
            ((ForgetPassPresenter) mPresenter).smsCodeCheck(phoneEdit.getText().toString(), codeEdit.getText().toString());
            return;
        }

        // Clicks from any other view fall back to BaseDialog.
        super.onClick(v);
    }

    @Override
    public void startCountTime(Long timeLong) {
        // timeLong is in seconds and is converted to milliseconds; the timer is built on the UI
        // thread.
        mActivity.runOnUiThread(() -> new CountTimeUtils(timeLong * 1000, countDownListener).start());
    }

    @Override
    public void showOtherWayFindPass() {
        mActivity.runOnUiThread(() -> otherWayLayout.setVisibility(android.view.View.VISIBLE));
    }

    @Override
    public void requestSmsCodeSuccess() {
        mActivity.runOnUiThread(() -> {
            toastMessage("验证码发送成功");
            // 120 seconds matches the two-minute window the presenter uses when restoring the
            // countdown from preferences.
            new CountTimeUtils(2 * 60 * 1000L, countDownListener).start();
        });
    }

}
