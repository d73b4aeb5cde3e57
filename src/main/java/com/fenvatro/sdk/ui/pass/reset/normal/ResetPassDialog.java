/*
 * Shows the password-reset dialog reached through the phone flow, holding the username, phone
 * token and phone given at construction. The base dialog builds the presenter and inflates the
 * layout by name, and initView makes this class the click listener of the close and reset
 * controls. The reset button passes both typed passwords with the stored values to the presenter.
 * The close icon returns to the forgot-password UI. Other clicks fall through to the base dialog.
 */
package com.fenvatro.sdk.ui.pass.reset.normal;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.Objects;

/**
 * 重置密码页-手机重置密码
 */
public class ResetPassDialog extends PBaseDialog<ResetPassPresenter> implements ResetPassContract.View {

    private ImageView closeImg;
    private EditText passwordEdt, repeatPassEdt;
    private Button resetBtn;


    /**
     * These are fixed for the dialog's life. token comes from the mobileToken argument and goes to
     * the presenter unchanged, together with username and phone.
     */
    private final String username,token,phone;

    public ResetPassDialog(Activity mContext,String username, String mobileToken,String phone) {
        super(mContext);
        this.username= username;
        this.token= mobileToken;
        this.phone= phone;
    }

    @Override
    protected ResetPassPresenter initPresenter() {
        return new ResetPassPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_password_reset");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        passwordEdt = rootView.findViewById(loadId("faw_password_edt"));
        repeatPassEdt = rootView.findViewById(loadId("faw_repeat_password_edt"));
        resetBtn = rootView.findViewById(loadId("faw_reset_btn"));

        closeImg.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(android.view.View view) {
        if (closeImg != null && view.getId() == closeImg.getId()) {
            UiManager.getInstance().showForgetPass(mActivity);
            // Forgot-password is opened before the presenter detaches, so closing leads back to
            // that page instead of ending the flow.
            mPresenter.onDetached();
        } else if (resetBtn != null && view.getId() == resetBtn.getId()) {
            // requireNonNull throws if an EditText returns null text. Empty input is passed on as
            // an empty string for the presenter to check.
            String password = Objects.requireNonNull(passwordEdt.getText()).toString();
            String repeatPassword = Objects.requireNonNull(repeatPassEdt.getText()).toString();

            mPresenter.resetPassWordByMobile(username,token,phone,password, repeatPassword);
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected int initDialogWidth() {
        // The dialog is 400dp wide in landscape and 340dp otherwise, converted to pixels for the
        // current screen.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }
}
