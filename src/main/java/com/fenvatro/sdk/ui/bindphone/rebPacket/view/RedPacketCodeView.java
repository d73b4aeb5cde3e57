/*
 * Code-entry step of the binding flow. initData starts a 120-second resend countdown, reads the
 * target number from the extension JSON's "Phone" key and watches the code field. Once the field
 * holds at least six digits, it asks the presenter to bind the phone. Tapping the countdown label
 * requests a new code for the same number, and a successful resend restarts the countdown. A
 * successful bind posts a "refreshMineData" event, and dismiss cancels a running countdown.
 */
package com.fenvatro.sdk.ui.bindphone.rebPacket.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.bindphone.BindingPhoneContract;
import com.fenvatro.sdk.ui.bindphone.BindingPhonePresenter;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.CountTimeUtils;

import org.json.JSONObject;

public class RedPacketCodeView extends BaseFrameLayout implements BindingPhoneContract.CodeView {

    private TextView phoneTv;
    private TextView countDownTv;
    private EditText codeEdt;
    private CountTimeUtils mCountTimeUtils;
    private final BindingPhonePresenter mPresenter;
    /**
     * This default is shown and sent whenever the extension lacks a "Phone" key.
     */
    private String phoneNumber = "00000000000";

    public RedPacketCodeView(Activity activity, String extensionData, BindingPhonePresenter mPresenter) {
        super(activity, extensionData);
        this.mPresenter = mPresenter;
        Logger.log("CodeView --> Constructor");
    }

    @Override
    public void requestSmsCodeSuccess() {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            showToast("验证码发送成功");
            // The timer created in initData is restarted, so the label is disabled again until it
            // finishes.
            mCountTimeUtils.start();
        });
    }

    @Override
    public void requestBindingPhoneSuccess() {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            showToast("账号绑定手机成功");
            // A null payload is posted on the "refreshMineData" channel. This view does not close
            // itself here.
            HgEventBus.get().with("refreshMineData").post(null);
        });
    }

    @Override
    public void requestFailed(String message) {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            showToast(message);
        });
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
    protected int initLayoutId() {
        return loadLayout("faw_layout_binding_phone_code_red_packet");
    }

    @Override
    protected void initView() {
        try {

            phoneTv = rootView.findViewById(loadId("faw_phone_tv"));
            countDownTv = rootView.findViewById(loadId("faw_count_down_tv"));
            codeEdt = rootView.findViewById(loadId("faw_code_edt"));

            // The countdown label doubles as the resend button. onTick disables it and onFinish
            // enables it again, so clicks only get through once a countdown has ended.
            countDownTv.setOnClickListener(this);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            // The duration is 120 * 1000L = 120000 ms. onTick passes a seconds value, so 45 is
            // shown as "45s后重新获取". Both callbacks post to the UI thread before touching the label.
            mCountTimeUtils = new CountTimeUtils(120 * 1000L, new ICountDownListener() {
                @Override
                public void onFinish() {
                    mActivity.runOnUiThread(() -> {
                        countDownTv.setEnabled(true);
                        countDownTv.setText("重新发送");
                    });
                }

                @Override
                public void onTick(long second) {
                    mActivity.runOnUiThread(() -> {
                        countDownTv.setEnabled(false);
                        countDownTv.setText(second + "s后重新获取");
                    });
                }
            });
            // The timer starts at once because this view opens right after a code was sent, as the
            // label set below states.
            mCountTimeUtils.start();

            // If the extension is null or not a JSON object, the exception is caught below. The
            // countdown is then already running, but the phone label and the code watcher are
            // never set up.
            JSONObject object = new JSONObject(extension);
            if (object.has("Phone")) {
                phoneNumber = object.getString("Phone");
            }
            phoneTv.setText("验证码已发送至+86 " + phoneNumber);
            codeEdt.requestFocus();
            codeEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    String code = codeEdt.getText().toString();
                    // Worked example: "12345" sends nothing, and "123456" sends a bind request.
                    // Typing a seventh digit, giving "1234567", sends another, because this runs
                    // on every edit. Any qualifying change sends a request again.
                    if (code.length() >= 6 && CheckUtils.isNumeric(code)) {
                        mPresenter.bindingPhone(RedPacketCodeView.this, phoneNumber, code);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // A resend uses the number from the extension, or the default, not any user input.
        if (countDownTv != null && v.getId() == countDownTv.getId()) {
            mPresenter.getSmsCode(this, phoneNumber);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Logger.log("BindingPhone --> Dismiss");
        // The timer is cancelled only if it exists and is running, so dismissing before initData
        // created it is harmless.
        if (mCountTimeUtils != null && mCountTimeUtils.isStart()) {
            mCountTimeUtils.cancel();
        }
    }
}
