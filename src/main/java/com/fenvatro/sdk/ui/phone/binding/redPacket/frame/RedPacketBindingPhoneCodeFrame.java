/*
 * Shows the verification-code step of phone binding: creating it starts a 120-second countdown,
 * shows the phone number it was given, and focuses the code field. Typing into the code field
 * sends the phone and code to the presenter once the input is at least four digits. The countdown
 * label also works as a resend button that asks the presenter for a new SMS code. The presenter
 * then calls sendCodeSuccess, which restarts the countdown and shows the latest number. Closing
 * detaches the presenter, and dismiss cancels a countdown that is still running.
 */
package com.fenvatro.sdk.ui.phone.binding.redPacket.frame;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.sdk.ui.phone.binding.redPacket.RedPacketBindingPhonePresenter;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class RedPacketBindingPhoneCodeFrame extends PBaseFrameLayout<RedPacketBindingPhonePresenter> {

    private ImageView closeImg;
    private TextView phoneTv;
    private TextView countDownTv;
    private EditText codeEdt;

    /**
     * Created in initData; sendCodeSuccess and dismiss both use it, so sendCodeSuccess relies on
     * initData having run first.
     */
    private CountTimeUtils mCountTimeUtils;

    /**
     * Replaced by sendCodeSuccess, so later resend and binding requests use the number the code
     * was last sent to.
     */
    private String phoneNumber;

    public RedPacketBindingPhoneCodeFrame(Activity activity, RedPacketBindingPhonePresenter rootPresenter, String phoneNumber) {
        super(activity, rootPresenter);
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_phone_binding_code");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        phoneTv = rootView.findViewById(loadId("faw_phone_tv"));
        countDownTv = rootView.findViewById(loadId("faw_count_down_tv"));
        codeEdt = rootView.findViewById(loadId("faw_code_edt"));

        closeImg.setOnClickListener(this);
        // The label is disabled on every tick and enabled again only in onFinish, so a resend
        // click can only happen after the countdown ends.
        countDownTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 120 * 1000L is 120000 ms, two minutes; the long literal keeps the product a long. Each
        // callback posts its view change with runOnUiThread, because views may only be changed on
        // the main thread.
        mCountTimeUtils = new CountTimeUtils(120 * 1000L, new ICountDownListener() {
            @Override
            public void onFinish() {
                mActivity.runOnUiThread(()->{
                    countDownTv.setEnabled(true);
                    countDownTv.setText("重新发送");
                });
            }

            @Override
            public void onTick(long second) {
                mActivity.runOnUiThread(()->{
                    countDownTv.setEnabled(false);
                    // The remaining seconds go straight into the label; a tick of 59 shows
                    // "59s后重新获取".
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
                // "12a4" fails the numeric check and "123" is too short, but "1234" triggers
                // binding. Any further numeric edit of four or more digits triggers it again.
                if (code.length()>=4 && CheckUtils.isNumeric(code)){
                    rootPresenter.bindingPhone(phoneNumber,code);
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
            rootPresenter.getSmsCode(phoneNumber);
            return;
        }
        super.onClick(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels only a countdown that has actually started, so closing after it has finished
        // does nothing here.
        if (mCountTimeUtils != null && mCountTimeUtils.isStart()){
            mCountTimeUtils.cancel();
        }
    }

    public void sendCodeSuccess(String phone){
        this.phoneNumber=phone;
        // Runs on the UI thread so the restart and the label change touch views on the main
        // thread, whichever thread calls this.
        mActivity.runOnUiThread(()->{
            mCountTimeUtils.start();
            phoneTv.setText("验证码已发送至+86 " + phoneNumber);
        });
    }
}
