/*
 * Shows the account-and-password login dialog and routes its clicks. initView binds the widgets
 * and the UserTreaty helper that initData and onClick use, so it has to run before them. initData
 * masks the password and asks the presenter to fill both fields from the first cached account. The
 * login button sends the typed values to the presenter only after the treaty is agreed, and an
 * agree event from the bus marks it agreed. Back and forget-password move to other screens through
 * UiManager and detach the presenter.
 */
package com.fenvatro.sdk.ui.account.login;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.ui.account.login.desc.AccountDescDialog;
import com.fenvatro.sdk.ui.treaty.UserTreaty;
import com.fenvatro.sdk.utils.Logger;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;

public class AccountLoginDialog extends BaseDialog implements AccountLoginContract.View {
    public UserTreaty userTreaty;

    /**
     * Tracks whether the password shows in plain text. hidePassword and showPassword set it inside
     * their posted UI-thread blocks, so it changes only once that block runs.
     */
    public boolean passwordVisible;

    public AccountLoginDialog(Activity activity) {
        super(activity);
        this.passwordVisible = false;
    }

    public LinearLayoutCompat backLayout;
    public LinearLayoutCompat accountDescLayout;

    public EditText accountEdt;
    public EditText passwordEdt;
    public AppCompatImageView passwordVisibleImg;

    public LinearLayoutCompat forgetPasswordLayout;

    public AppCompatButton loginBtn;

    /**
     * Masks the password field and sets the closed-eye icon. The work is posted to the UI thread,
     * so callers on any thread can use it.
     */
    public final void hidePassword() {
        mActivity.runOnUiThread(() -> {
            passwordVisibleImg.setImageResource(loadDrawable("faw_eye_close"));
            passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisible = false;
        });
    }

    public final void showPassword() {
        mActivity.runOnUiThread(() -> {
            passwordVisibleImg.setImageResource(loadDrawable("faw_eye_open"));
            passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordVisible = true;
        });
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new AccountLoginPresenter(mActivity, this);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_account_password_login");
    }

    @Override
    public final void initView() {
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        accountDescLayout = rootView.findViewById(loadId("faw_account_desc_layout"));

        accountEdt = rootView.findViewById(loadId("faw_account_edt"));
        passwordEdt = rootView.findViewById(loadId("faw_password_edt"));
        passwordVisibleImg = rootView.findViewById(loadId("faw_password_visiable_img"));

        // The treaty helper reads its own views from the same root, so it is created after
        // inflation and before any click can reach the login branch.
        userTreaty = new UserTreaty(mActivity, rootView);

        forgetPasswordLayout = rootView.findViewById(loadId("faw_forget_password_layout"));

        loginBtn = rootView.findViewById(loadId("faw_login_btn"));

        backLayout.setOnClickListener(this);
        accountDescLayout.setOnClickListener(this);
        passwordVisibleImg.setOnClickListener(this);
        forgetPasswordLayout.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Masking first keeps the icon and the flag in step before the cached password may be
        // filled in.
        hidePassword();
        ((AccountLoginPresenter) mPresenter).loadCacheAccount();
    }

    @Override
    public void onClick(View v) {
        // Each branch checks its widget for null before comparing ids, so a click that arrives
        // before initView falls through to the base handler.
        if (backLayout != null && v.getId() == backLayout.getId()) {
            UiManager.getInstance().showPhoneSdkAuth();
            ((AccountLoginPresenter) mPresenter).onDetached();
        } else if (passwordVisibleImg != null && v.getId() == passwordVisibleImg.getId()) {
            if (passwordVisible) {
                hidePassword();
            } else {
                showPassword();
            }
        } else if (forgetPasswordLayout != null && v.getId() == forgetPasswordLayout.getId()) {
            UiManager.getInstance().showForgetPass();
            ((AccountLoginPresenter) mPresenter).onDetached();
        } else if (accountDescLayout != null && v.getId() == accountDescLayout.getId()) {
            new AccountDescDialog(mActivity).show();
        } else if (loginBtn != null && v.getId() == loginBtn.getId()) {
            // The request goes out only once the treaty is agreed; otherwise a tip is shown and
            // the fields keep what was typed.
            if (userTreaty.isAgreeUserTreaty()) {
                ((AccountLoginPresenter) mPresenter).login(accountEdt.getText().toString(), passwordEdt.getText().toString());
            } else {
                UiManager.getInstance().showTreatyTip();
            }

        } else {
            super.onClick(v);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(BaseMessageEvent messageEvent) {
        // Only the treaty-agree channel event is consumed here, with an early return. Every other
        // event, including other channel codes, goes on to the base handler.
        if (messageEvent instanceof ChannelEvent) {
            Logger.debug("Account Login onMessageEvent --> " + messageEvent);
            ChannelCode channelCode = (ChannelCode) messageEvent.getCode();
            // 用户协议同意回调
            if (channelCode == ChannelCode.AGREE_USER_TREATY) {
                userTreaty.agreeTreaty();
                return;
            }
        }
        super.onMessageEvent(messageEvent);
    }

    @Override
    public void setAccountPass(String account, String pass) {
        // Empty values leave a field untouched, so an empty cache, where both strings are empty,
        // keeps whatever the user has typed.
        mActivity.runOnUiThread(() -> {
            if (!TextUtils.isEmpty(account)) accountEdt.setText(account);
            if (!TextUtils.isEmpty(pass)) passwordEdt.setText(pass);
        });
    }
}
