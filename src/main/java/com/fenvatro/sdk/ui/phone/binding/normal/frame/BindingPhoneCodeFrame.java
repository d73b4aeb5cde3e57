/*
 * Shows the verification-code step of phone binding: it displays the target number, runs a resend
 * countdown and submits the code to the BindingPhonePresenter once the field holds a numeric code
 * of at least four characters. initData creates and starts the timer, whose callbacks switch the
 * resend label between a disabled countdown and an enabled resend prompt. Tapping that label asks
 * the presenter for a new SMS, and sendCodeSuccess restarts the timer with the confirmed number.
 * dismiss cancels the timer if it is still started.
 */
package com.fenvatro.sdk.ui.phone.binding.normal.frame;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.sdk.ui.phone.binding.normal.BindingPhonePresenter;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class BindingPhoneCodeFrame extends PBaseFrameLayout<BindingPhonePresenter> {

    private ImageView closeImg;
    private TextView phoneTv, countDownTv;
    private EditText codeEdt;
    /**
     * Number the code was sent to, used both for resending and for binding; sendCodeSuccess
     * replaces it after a successful resend.
     */
    private String phoneNumber;

    private CountTimeUtils mCountTimeUtils;

    public BindingPhoneCodeFrame(Activity activity, BindingPhonePresenter rootPresenter, String phoneNumber) {
        super(activity, rootPresenter);
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_phone_binding_code");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        phoneTv = rootView.findViewById(loadId("faw_phone_tv"));
        countDownTv = rootView.findViewById(loadId("faw_count_down_tv"));
        codeEdt = rootView.findViewById(loadId("faw_code_edt"));

        closeImg.setOnClickListener(this);
        countDownTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 120 * 1000L evaluates to 120000, the length handed to CountTimeUtils.
        mCountTimeUtils = new CountTimeUtils(120 * 1000L, new ICountDownListener() {
            @Override
            public void onFinish() {
                // Both callbacks go through runOnUiThread, so the label is changed on the UI
                // thread whatever thread the timer reports on.
                mActivity.runOnUiThread(() -> {
                    countDownTv.setEnabled(true);
                    countDownTv.setText("重新发送");
                });
            }

            @Override
            public void onTick(long second) {
                mActivity.runOnUiThread(() -> {
                    // The label stays disabled while ticking, so taps cannot request another code
                    // before the countdown ends.
                    countDownTv.setEnabled(false);
                    countDownTv.setText(second + "s后重新获取");
                });
            }
        });
        mCountTimeUtils.start();
        phoneTv.setText("验证码已发送至+86 " + phoneNumber);

        codeEdt.requestFocus();
        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = codeEdt.getText().toString();
                // Submits on its own: once the text reaches four characters and
                // CheckUtils.isNumeric accepts it, bindingPhone is called, and each further change
                // that still passes, such as a fifth digit, calls it again.
                if (code.length() >= 4) {
                    if (CheckUtils.isNumeric(code)) {
                        rootPresenter.bindingPhone(phoneNumber, code);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            rootPresenter.onDetached();
            return;
        }
        if (countDownTv != null && v.getId() == countDownTv.getId()) {
            // Resend reuses the current phoneNumber; the timer restarts only through
            // sendCodeSuccess, not here.
            rootPresenter.getSmsCode(phoneNumber);
            return;
        }
        super.onClick(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels only a timer that exists and was started; before initData runs, mCountTimeUtils
        // is still null.
        if (mCountTimeUtils != null && mCountTimeUtils.isStart()) {
            mCountTimeUtils.cancel();
        }
    }

    public void sendCodeSuccess(String phone) {
        // The field is set before posting, so the runnable reads the new number.
        this.phoneNumber = phone;
        mActivity.runOnUiThread(() -> {
            mCountTimeUtils.start();
            phoneTv.setText("验证码已发送至+86 " + phoneNumber);
        });
    }
}
