/*
 * Resets the password of the account that is currently logged in, from within the red packet flow.
 * No token or phone is used; the username is read from ChannelManager at submit time and sent to
 * ResetPassPresenter.resetPassWord. Each password field has a checkbox that switches between
 * masked and plain text. On success, the new password is written into the stored local account
 * record through SqlManager, the presenter is detached, and the red packet main float UI is
 * dismissed.
 */
package com.fenvatro.sdk.ui.resetPass.redPacket;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.SqlManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.resetPass.ResetPassContract;
import com.fenvatro.sdk.ui.resetPass.ResetPassPresenter;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;

import java.util.Objects;

public class RedPacketResetPasswordDialog extends BasePresenterDialog<ResetPassPresenter> implements ResetPassContract.RebPacketView {

    private ImageView closeImg;

    private EditText passwordEdt;
    private CheckBox passwordCheckBox;

    private EditText repeatPassEdt;
    private CheckBox repeatPassCheckBox;

    private Button submitBtn;

    public RedPacketResetPasswordDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_reset_password_red_packet");
    }

    @Override
    protected void initView() {

        try {

            // This dialog uses its own close image instead of a TitleBar.
            closeImg = rootView.findViewById(loadId("faw_close_img"));

            passwordEdt = rootView.findViewById(loadId("faw_password_edt"));
            passwordCheckBox = rootView.findViewById(loadId("faw_password_checkbox"));

            repeatPassEdt = rootView.findViewById(loadId("faw_repeat_password_edt"));
            repeatPassCheckBox = rootView.findViewById(loadId("faw_repeat_password_checkbox"));

            submitBtn = rootView.findViewById(loadId("submit_btn"));

            // Both clicks are sent to onClick and matched by view id; the checkboxes get their own
            // listeners in initData.
            closeImg.setOnClickListener(this);
            submitBtn.setOnClickListener(this);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        //密码
        passwordCheckBox.setChecked(false);
        // Replacing the transformation method resets the cursor, so the selection start is saved
        // first and restored afterwards; checked shows plain text, unchecked masks it.
        passwordCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int selection = passwordEdt.getSelectionStart();
            if (isChecked) {
                passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            passwordEdt.setSelection(selection);
        });
        // The field starts masked to match the unchecked box; setChecked(false) runs before the
        // listener is attached, so it triggers no callback.
        passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        //重复密码
        repeatPassCheckBox.setChecked(false);
        // Same show/hide toggle and cursor handling as the first password field.
        repeatPassCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int selection = repeatPassEdt.getSelectionStart();
            if (isChecked) {
                repeatPassEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                repeatPassEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            repeatPassEdt.setSelection(selection);
        });
        repeatPassEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        try {
            if (closeImg != null && v.getId() == closeImg.getId()) {
                // Close only detaches the presenter and opens no other UI.
                mPresenter.onDetached();
            } else if (submitBtn != null && v.getId() == submitBtn.getId()) {
                String passWord = Objects.requireNonNull(passwordEdt.getText()).toString();
                String repeatPassWord = Objects.requireNonNull(repeatPassEdt.getText()).toString();
                // The username is read from the current login account at click time; if there is
                // none, the call throws and the catch below swallows it.
                mPresenter.resetPassWord(this, ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), passWord, repeatPassWord);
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
    public void resetPassWordSuccess(String password) {
        runOnUiThread(() -> {
            hideLoading();
            showToast("密码重置成功");

            //更新本地密码
            LocalAccount la = SqlManager.getInstance().getAccountInfo(ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
            la.setPassword(password);
            SqlManager.getInstance().updateAccountInfo(la);

            mPresenter.onDetached();

            // The red packet main float UI is dismissed only after the presenter is detached.
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.RedPacketFloatMain);

        });
    }

    @Override
    public void requestFailed(String message) {
        runOnUiThread(() -> {
            hideLoading();
            // On failure, nothing stored locally changes; the user sees the message and can submit
            // again.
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
