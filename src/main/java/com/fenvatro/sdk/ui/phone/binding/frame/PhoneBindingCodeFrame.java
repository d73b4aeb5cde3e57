/*
 * Second step of phone binding: it shows the number the code went to, runs a two-minute resend
 * countdown and submits the typed code to the presenter. initView must run before initData,
 * because initData writes to the text views and edit box that initView looks up. The countdown
 * starts in initData, starts again in sendCodeSuccess after a resend, and is cancelled in dismiss
 * if it is still running. Closing calls the presenter's onDetached, and resending calls its
 * getSmsCode with the stored phone.
 */
package com.fenvatro.sdk.ui.phone.binding.frame;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.ui.phone.binding.PhoneBindingPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class PhoneBindingCodeFrame extends PBaseFrameLayout<PhoneBindingPresenter> {

    /**
     * 手机号
     */
    public String phone;

    /**
     * 关闭按钮
     */
    public AppCompatImageView closeImage;

    /**
     * 手机号文本
     */
    public AppCompatTextView phoneText;

    /**
     * 倒计时
     */
    public CountTimeUtils countTimer;

    /**
     * 重新发送文本
     */
    public AppCompatTextView countDownText;

    /**
     * 验证码输入框
     */
    public EditText codeEdit;

    public PhoneBindingCodeFrame(Activity activity, PhoneBindingPresenter presenter, String phone) {
        super(activity, presenter);

        // Kept mutable because sendCodeSuccess replaces it with the number a new code was sent to;
        // onClick and the code watcher read the field, so they use the latest value.
        this.phone = phone;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // countTimer is null until initData runs, and only a running timer is cancelled.
        if (countTimer != null && countTimer.isStart()) {
            countTimer.cancel();
        }
    }


    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_phone_binding_code");
    }

    @Override
    public final void initData() {
        //  初始化CountTimer
        countTimer = new CountTimeUtils(2 * 60 * 1000, new ICountDownListener() {
            @Override
            public void onTick(long second) {
                // Views are updated through runOnUiThread, so this works whichever thread the
                // timer calls back on.
                mActivity.runOnUiThread(() -> {
                    //  倒计时中禁用重新发送
                    countDownText.setEnabled(false);
                    // While the countdown runs the resend text is disabled, so its clicks do not
                    // reach onClick until onFinish enables it again.
                    countDownText.setText(second + "s后重新获取");
                });
            }

            @Override
            public void onFinish() {
                mActivity.runOnUiThread(() -> {
                    //  倒计时结束可重新发送
                    countDownText.setEnabled(true);
                    countDownText.setText("重新发送");
                });
            }
        });
        //  开启倒计时
        countTimer.start();

        phoneText.setText("验证码已发送至+86 " + phone);

        codeEdit.requestFocus();
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box rather than s and submits once it holds at least four
                // characters that CheckUtils.isNumeric accepts; each later change that still
                // qualifies submits again, so typing 12345 calls bindingPhone at 1234 and again at
                // 12345.
                String code = codeEdit.getText().toString();
                //  判断长度至少4位且为数字
                if (code.length() >= 4 && CheckUtils.isNumeric(code)) {
                    rootPresenter.bindingPhone(phone, code);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public final void initView() {
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        phoneText = rootView.findViewById(loadId("faw_phone_tv"));
        countDownText = rootView.findViewById(loadId("faw_count_down_tv"));
        codeEdit = rootView.findViewById(loadId("faw_code_edt"));

        //  设置点击事件
        closeImage.setOnClickListener(this);
        countDownText.setOnClickListener(this);
    }

    /**
     * 处理点击事件
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        //  1.判断是关闭按钮
        if (closeImage != null && v.getId() == closeImage.getId()) {
            rootPresenter.onDetached();
        }
        //  2.判断当前是重新发送按钮
        else if (countDownText != null && v.getId() == countDownText.getId()) {
            // Requests a new code for the stored phone; in this class the countdown restarts in
            // sendCodeSuccess, not here.
            rootPresenter.getSmsCode(phone);
        }
        //  3.无法处理
        else {
            super.onClick(v);
        }
    }

    /**
     * Called after a new code is sent: it stores the number at once, then restarts the countdown
     * and rewrites the sent-to text on the UI thread. countTimer is created in initData, so that
     * must have run first.
     */
    public void sendCodeSuccess(String phone) {
        //  1.保存手机号
        this.phone = phone;
        //  2.切换到主线程
        this.mActivity.runOnUiThread(() -> {
            //  3.重新发送倒计时
            countTimer.start();
            //  4.重置设置手机号
            phoneText.setText("验证码已发送至+86 " + this.phone);
        });
    }
}
