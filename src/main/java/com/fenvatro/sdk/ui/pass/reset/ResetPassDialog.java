/*
 * Shows a password reset dialog with two password fields, a close icon and a reset button, and
 * passes the entered values to a ResetPassPresenter that it creates. The dialog's theme and the
 * reset call it makes both depend on whether the SDK's current user account exists and reports
 * isShowRedPacketFloat. When it does, the dialog uses the red-packet drawables and the
 * three-argument reset by username. Otherwise it uses the default drawables and the five-argument
 * reset with the config's token and phone. Closing in the default case reopens the forgot-password
 * screen before the presenter detaches.
 */
package com.fenvatro.sdk.ui.pass.reset;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.models.ui.pass.reset.ResetPassConfig;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

import java.util.Objects;

/**
 * 重置密码
 */
public class ResetPassDialog extends BaseDialog
        implements ResetPassContract.View {

    public AppCompatImageView closeImage;
    public AppCompatImageView passwordImage;
    public AppCompatImageView repeatPasswordImage;
    public EditText passwordEdit;
    public EditText repeatPasswordEdit;
    public AppCompatButton resetButton;

    /**
     * 主内容布局
     */
    public ConstraintLayout layoutRoot;

    /**
     * Supplies the username, token and phone for the reset request; it is set once at construction
     * and read on every reset click.
     */
    public final ResetPassConfig config;

    public ResetPassDialog(Activity activity, ResetPassConfig config) {
        super(activity);
        this.config = config;
    }

    @Override
    public final IPBasePresenter initPresenter() {
        // The presenter receives this dialog as its view, and onClick later casts mPresenter back
        // to ResetPassPresenter, so the two types must stay matched.
        return new ResetPassPresenter(mActivity, this);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_password_reset");
    }

    @Override
    public final void initView() {
        // Each id is resolved by name through loadId, so each name must exist in the
        // faw_dialog_password_reset layout or the field stays null.
        layoutRoot = rootView.findViewById(loadId("faw_content_layout"));
        closeImage = rootView.findViewById(loadId("faw_close_img"));

        passwordImage = rootView.findViewById(loadId("faw_password_img"));
        passwordEdit = rootView.findViewById(loadId("faw_password_edt"));

        repeatPasswordImage = rootView.findViewById(loadId("faw_repeat_password_img"));
        repeatPasswordEdit = rootView.findViewById(loadId("faw_repeat_password_edt"));

        resetButton = rootView.findViewById(loadId("faw_reset_btn"));

        // Both clicks are routed to this dialog's onClick, which passes any other view to
        // BaseDialog.
        closeImage.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // A null account counts as the default case, so the plain theme applies when no user is
        // logged in.
        if (FawSdkManager.getInstance().userAccount != null
                && FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
            layoutRoot.setBackgroundResource(loadDrawable("faw_red_bag_root_layout_background"));
            passwordImage.setImageResource(loadDrawable("faw_password_gray"));
            repeatPasswordImage.setImageResource(loadDrawable("faw_password_gray"));
            resetButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_red_packet_30"));
        } else {
            layoutRoot.setBackgroundResource(loadDrawable("faw_root_layout_background"));
            passwordImage.setImageResource(loadDrawable("faw_password"));
            repeatPasswordImage.setImageResource(loadDrawable("faw_password"));
            resetButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_30"));
        }
    }

    @Override
    public void onClick(View view) {
        // The null checks cover clicks that arrive before initView has assigned the views.
        if (closeImage != null && view.getId() == closeImage.getId()) {
            // Only the default flow goes back to the forgot-password screen; in the red-packet
            // flow the dialog just closes.
            if (FawSdkManager.getInstance().userAccount == null
                    || !FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
                UiManager.getInstance().showForgetPass();
            }

            ((ResetPassPresenter) mPresenter).onDetached();
        } else if (resetButton != null && view.getId() == resetButton.getId()) {
            // requireNonNull makes a null Editable throw here instead of passing null to the
            // presenter.
            String newPassword = Objects.requireNonNull(passwordEdit.getText()).toString();
            String confirmPwd = Objects.requireNonNull(repeatPasswordEdit.getText()).toString();

            // Uses the same account test as initData, so the request matches the theme shown; the
            // red-packet branch sends only the username.
            if (FawSdkManager.getInstance().userAccount != null
                    && FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
                // 红包管理中心-密码修改
                ((ResetPassPresenter) mPresenter).resetPassWord(
                        config.getUsername(),
                        newPassword,
                        confirmPwd
                );
            } else {
                ((ResetPassPresenter) mPresenter).resetPassWord(
                        config.getUsername(),
                        config.getToken(),
                        config.getPhone(),
                        newPassword,
                        confirmPwd
                );
            }
        } else {
            super.onClick(view);
        }
    }
}
