/*
 * Runs the SMS-code password-reset dialog. The user enters a phone number, requests a code, then
 * submits phone and code to the presenter. A successful check opens the ResetPassword UI. A
 * countdown (CountTimeUtils with the shared countDownListener) locks the get-code button while it
 * runs. It starts at 120 seconds after a code is sent, or at whatever seconds the presenter passes
 * to startCountTime. Presenter callbacks may arrive on any thread, so each view method posts its
 * UI work through runOnUiThread. Dismissing the dialog cancels a running countdown. The back
 * button detaches the presenter and returns to the login dialog.
 */
package com.fenvatro.sdk.ui.forgetPass;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiExtension;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.widget.titlebar.TitleBar;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.util.Objects;

import org.json.JSONObject;

public class ForgetPasswordDialog extends BasePresenterDialog<ForgetPassPresenter> implements ForgetPassContract.View {

    private TitleBar mTitleBar;
    private EditText phoneEdt,
            codeEdt;
    private Button
            resetPassBtn,
            getCodeBtn;
    private LinearLayout otherWayFindPassLayout;
    private TextView otherWayFindPassTv;

    private CountTimeUtils mCountTimeUtils;
    /**
     * Every CountTimeUtils built here reports to this one listener. Both callbacks hop to the UI
     * thread before touching getCodeBtn. onTick keeps the button disabled and gray and shows the
     * remaining seconds; for example, a tick of 45 shows "45秒内有效".
     */
    private final ICountDownListener countDownListener = new ICountDownListener() {
        @Override
        public void onTick(long second) {
            runOnUiThread(() -> {
                getCodeBtn.setEnabled(false);
                getCodeBtn.setBackgroundResource(loadDrawable("faw_bg_rc_solid_gray"));
                getCodeBtn.setText(String.valueOf(second) + "秒内有效");
            });
        }

        @Override
        public void onFinish() {
            runOnUiThread(() -> {
                getCodeBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme"));
                getCodeBtn.setEnabled(true);
                getCodeBtn.setText("获取验证码");
                // When the countdown finishes, it stores 0 under "ForgetPassLastSendCodeCountTime"
                // in the "Base5aw" cache, clearing the saved send-code countdown.
                SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "ForgetPassLastSendCodeCountTime", 0L);
            });
        }
    };


    public ForgetPasswordDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_forget_password");
    }

    @Override
    protected void initView() {
        // A failed lookup is only printed, which leaves later fields null; the null checks in
        // onClick guard against that.
        try {
            mTitleBar = new TitleBar(mActivity, rootView.findViewById(loadId("faw_title_bar")), this);
            phoneEdt = (EditText) rootView.findViewById(loadId("faw_phone_edt"));
            codeEdt = (EditText) rootView.findViewById(loadId("faw_code_edt"));
            resetPassBtn = (Button) rootView.findViewById(loadId("faw_reset_password_btn"));
            getCodeBtn = (Button) rootView.findViewById(loadId("faw_get_code_btn"));
            otherWayFindPassLayout = (LinearLayout) rootView.findViewById(loadId("faw_other_way_find_pass_layout"));
            otherWayFindPassTv = (TextView) rootView.findViewById(loadId("faw_other_way_find_pass_tv"));
            getCodeBtn.setOnClickListener(this);
            resetPassBtn.setOnClickListener(this);
            otherWayFindPassTv.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            mTitleBar.showBackLayout();
            mTitleBar.showTitle("重置密码");
            // Asks the presenter to load the last send-code data. The other-way layout starts
            // hidden and becomes visible only through showOtherWayFindPass.
            mPresenter.loadLastSendCodeData(mActivity);
            otherWayFindPassLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        try {
            // Back detaches the presenter before asking UiManager for the login dialog with
            // argument 1.
            if (mTitleBar.backLayout != null && view.getId() == mTitleBar.backLayout.getId()) {
                mPresenter.onDetached();
                UiManager.getInstance().showLoginDialog(mActivity, 1);
            } else if (getCodeBtn != null && view.getId() == getCodeBtn.getId()) {
                // While a countdown runs, no new code is requested. The click just toasts the
                // button's current text (e.g. "45秒内有效") through requestFailed, which also hides
                // any loading dialog.
                if (mCountTimeUtils != null && mCountTimeUtils.isStart()) {
                    requestFailed(getCodeBtn.getText().toString());
                } else {
                    // requireNonNull throws if the text is null; the outer catch prints it, and
                    // the click does nothing. The phone goes to the presenter unchecked.
                    String phone = Objects.requireNonNull(phoneEdt.getText()).toString();
                    mPresenter.getSmsCode(mActivity, phone);
                }
            } else if (resetPassBtn != null && view.getId() == resetPassBtn.getId()) {
                String phone = Objects.requireNonNull(this.phoneEdt.getText()).toString();
                String code = Objects.requireNonNull(this.codeEdt.getText()).toString();
                // Both fields are sent as typed. A passing check comes back through
                // requestSmsCodeCheckSuccess.
                mPresenter.smsCodeCheck(phone, code);
            } else if (otherWayFindPassTv != null && view.getId() == otherWayFindPassTv.getId()) {
                mPresenter.onDetached();
                UiManager.getInstance().showUi(mActivity, UiOperationCode.OtherWayFindPassword);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String content) {
        runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity, content));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The countdown is cancelled after the dialog is gone, so its callbacks stop updating
        // getCodeBtn.
        if (mCountTimeUtils != null && mCountTimeUtils.isStart()) {
            mCountTimeUtils.cancel();
        }
    }

    @Override
    protected ForgetPassPresenter initPresenter() {
        return new ForgetPassPresenter(this);
    }

    @Override
    public void showOtherWayFindPass() {
        runOnUiThread(() -> otherWayFindPassLayout.setVisibility(View.VISIBLE));
    }

    @Override
    public void startCountTime(Long sec) {
        runOnUiThread(() -> {
            // sec is in seconds and CountTimeUtils takes milliseconds, so 60 becomes 60000.
            mCountTimeUtils = new CountTimeUtils(sec * 1000, countDownListener);
            mCountTimeUtils.start();
        });
    }

    @Override
    public void requestSmsCodeSuccess() {
        runOnUiThread(() -> {
            // Reuses requestFailed only to hide loading and toast the success text, then locks the
            // button for 120000 ms (120 seconds).
            requestFailed("验证码发送成功");
            mCountTimeUtils = new CountTimeUtils(120000, countDownListener);
            mCountTimeUtils.start();
        });
    }

    @Override
    public void requestSmsCodeCheckSuccess(String username, String token, String phone) {
        runOnUiThread(() -> {
            try {
                // Packs username, token and phone into JSON for the ResetPassword UI. If building
                // the JSON throws, the error is printed and that UI is not shown.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", username);
                jsonObject.put("token", token);
                jsonObject.put("phone", phone);
                UiManager.getInstance().showUi(mActivity, UiOperationCode.ResetPassword, new UiExtension(jsonObject));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void requestFailed(String errorMessage) {
        runOnUiThread(() -> {
            hideLoading();
            showToast(errorMessage);
        });
    }
}
