/*
 * Code-entry panel. It reads the target number from the extension JSON's "Phone" key, shows it,
 * and starts a resend countdown. Once the code field holds six or more digits, it submits number
 * and code to the presenter's bindingPhone. Tapping the countdown label asks for a new code for
 * the same number, and a successful send starts the countdown again. dismiss, which the dialog
 * calls before swapping panels, cancels a countdown that is still running.
 */
package com.fenvatro.sdk.ui.bindphone.normal.view;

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
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.CountTimeUtils;

import org.json.JSONObject;

public class CodeView extends BaseFrameLayout implements BindingPhoneContract.CodeView {

    private TextView phoneTv , countDownTv;

    private EditText codeEdt;

    private final BindingPhonePresenter mPresenter;

    /**
     * Created in initData and shared with requestSmsCodeSuccess, which restarts it, and with
     * dismiss, which cancels it. It stays null if initData fails before creating it.
     */
    private CountTimeUtils mCountTimeUtils;

    /**
     * Used for both the title and the requests when the extension has no "Phone" key.
     */
    private String phoneNumber = "00000000000";

    public CodeView(Activity activity, String extension , BindingPhonePresenter presenter) {
        super(activity, extension);
        this.mPresenter = presenter;
        Logger.log("CodeView --> Constructor");
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_binding_phone_code");
    }

    @Override
    protected void initView() {
        try {
            phoneTv = rootView.findViewById(loadId("faw_phone_tv"));
            countDownTv = rootView.findViewById(loadId("faw_count_down_tv"));
            codeEdt = rootView.findViewById(loadId("faw_code_edt"));

            countDownTv.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {

            // The duration is 2 * 60 * 1000 = 120000 ms. While ticking, the label is disabled so
            // the resend click cannot fire. onFinish enables it again with the resend text. Both
            // callbacks post to the UI thread because they touch views.
            mCountTimeUtils = new CountTimeUtils(2 * 60 * 1000, new ICountDownListener() {
                @Override
                public void onFinish() {
                    mActivity.runOnUiThread(() -> {
                        countDownTv.setEnabled(true);
                        countDownTv.setText("重新发送");
                    });
                }

                @Override
                public void onTick(long l) {
                    mActivity.runOnUiThread(() -> {
                        countDownTv.setEnabled(false);
                        countDownTv.setText(l + "s后重新获取");
                    });
                }
            });

            // The countdown starts before the JSON is parsed. If the extension is not valid JSON,
            // the JSONException is caught below after the timer is running, and the title and text
            // watcher are never set up.
            mCountTimeUtils.start();

            JSONObject object = new JSONObject(extension);
            if (object.has("Phone")){
                phoneNumber = object.getString("Phone");
            }

            String title = "验证码已发送至+86 " + phoneNumber;
            phoneTv.setText(title);

            // Focuses the code field so the user can type right away.
            codeEdt.requestFocus();
            codeEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String code = codeEdt.getText().toString();
                    // For example, "12345" does nothing, "123456" submits, and "12a456" fails the
                    // numeric check. The check is only at least six characters, so every further
                    // digit also submits.
                    if (code.length() >= 6 && CheckUtils.isNumeric(code)) {
                        mPresenter.bindingPhone(CodeView.this ,phoneNumber , code);
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (countDownTv != null && view.getId() == countDownTv.getId()){
            // The resend uses phoneNumber from the extension, because this panel has no number
            // field.
            mPresenter.getSmsCode(this , phoneNumber);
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
    public void requestBindingPhoneSuccess() {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            showToast("账号绑定手机成功");
        });
    }

    @Override
    public void requestSmsCodeSuccess() {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            showToast("验证码发送成功");
            // Restarting the countdown disables the label again until it finishes.
            mCountTimeUtils.start();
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
    public void dismiss() {
        super.dismiss();
        Logger.log("BindingPhone --> Dismiss");

        // The countdown is cancelled only if it was created and is still running.
        if (mCountTimeUtils != null && mCountTimeUtils.isStart()){
            mCountTimeUtils.cancel();
        }
    }
}
