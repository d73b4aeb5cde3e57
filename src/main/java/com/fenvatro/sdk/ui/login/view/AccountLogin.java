/*
 * Account-and-password login screen that hands each user action to a LoginPresenter and gets
 * results back through the AccountLoginView callbacks. initView looks up the widgets and wires the
 * clicks, and initData, which uses those widgets, then sets up password masking, the saved-account
 * dropdown and its adapter, and asks the presenter to fill in cached credentials. The dropdown's
 * backing list is shared with the adapter and is refilled in place by showMoreAccount. Result
 * callbacks post their UI work through runOnUiThread, so they can be called from any thread.
 */
package com.fenvatro.sdk.ui.login.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.models.ui.UiExtension;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.adapter.LocalAccountListAdapter;
import com.fenvatro.sdk.ui.login.LoginContract;
import com.fenvatro.sdk.ui.login.LoginPresenter;
import com.fenvatro.sdk.ui.widget.UserTreaty;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AccountLogin extends BaseFrameLayout implements LoginContract.AccountLoginView {
    
    /**
     * Used for every request, and detached with onDetached when leaving for the forgot-password
     * screen or after a successful login.
     */
    private final LoginPresenter mPresenter;
    private EditText usernameEdt, passwordEdt;
    private ImageView moreAccountImg;
    private CheckBox passwordCheckBox;
    private UserTreaty mUserTreaty;
    private TextView forgetPasswordTv;
    private Button loginBtn;
    private ListView localAccountListView;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place rather than
     * reassigned, or the adapter would keep showing the old entries.
     */
    private List<LocalAccount> localAccountList;
    private LocalAccountListAdapter mLocalAccountListAdapter;
    
    public AccountLogin(Activity activity, String bundle, LoginPresenter presenter) {
        super(activity, bundle);
        this.mPresenter = presenter;
        Logger.log("AccountLogin --> Constructor");
    }
    
    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_account_login");
    }
    
    @Override
    protected void initData() {
        Logger.log("AccountLogin --> initData , " + mPresenter);
        // Any exception here is only printed, which also skips the remaining setup steps such as
        // loading the cached account.
        try {
            passwordCheckBox.setChecked(false);
            passwordCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Changing the transformation method resets the cursor, so its position is saved
                // here and restored afterwards.
                int index = passwordEdt.getSelectionStart(); // 获取光标所在位置
                if (isChecked) {
                    // 如果选中，显示密码
                    passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 否则，隐藏密码
                    passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordEdt.setSelection(index);
            });
            // Starts masked, matching the unchecked box set above.
            passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            usernameEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing a username closes the dropdown so it does not cover the field being
                    // edited.
                    localAccountListView.setVisibility(View.GONE);
                }
                
                @Override
                public void afterTextChanged(Editable s) {
                
                }
            });
            localAccountListView.setVisibility(View.GONE);
            localAccountList = new ArrayList<>();
            // The delete callback opens the delete-confirmation UI with the account passed as Gson
            // JSON, then closes the dropdown.
            mLocalAccountListAdapter = new LocalAccountListAdapter(mActivity, localAccountList, account -> {
                UiManager.getInstance().showUi(mActivity, UiOperationCode.deleteAccountConfirm, new UiExtension(new Gson().toJson(account)));
                localAccountListView.setVisibility(View.GONE);
            });
            localAccountListView.setAdapter(mLocalAccountListAdapter);
            // The presenter receives the whole list and the clicked position and resolves the
            // selected account itself.
            localAccountListView.setOnItemClickListener((adapterView, view, i, l) -> {
                // 选择账号
                mPresenter.getSelectLocalAccountData(this, localAccountList, i);
                localAccountListView.setVisibility(View.GONE);
            });
            
            // The dropdown arrow is shown only when the channel has at least one saved account;
            // with zero accounts it is hidden.
            List<LocalAccount> list = ChannelManager.getInstance().getLocalAccountList();
            if (list.size() == 0) {
                moreAccountImg.setVisibility(View.GONE);
            } else {
                moreAccountImg.setVisibility(View.VISIBLE);
            }
            // 加载缓存的账号密码
            mPresenter.loadCacheAccount(this, extension);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void initView() {
        try {
            usernameEdt = rootView.findViewById(loadId("faw_username_edt"));
            moreAccountImg = rootView.findViewById(loadId("faw_more_account_img"));
            passwordEdt = rootView.findViewById(loadId("faw_password_edt"));
            passwordCheckBox = rootView.findViewById(loadId("faw_password_checkbox"));
            mUserTreaty = new UserTreaty(mActivity, rootView);
            forgetPasswordTv = rootView.findViewById(loadId("faw_forget_password_tv"));
            loginBtn = rootView.findViewById(loadId("faw_login_btn"));
            localAccountListView = rootView.findViewById(loadId("faw_local_account_ls"));
            
            moreAccountImg.setOnClickListener(this);
            forgetPasswordTv.setOnClickListener(this);
            loginBtn.setOnClickListener(this);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onClick(View v) {
        try {
            // Each branch checks its widget for null because initView catches its own exceptions
            // and may leave later fields unset.
            if (forgetPasswordTv != null && v.getId() == forgetPasswordTv.getId()) {
                // The presenter is detached before switching to the forgot-password UI.
                mPresenter.onDetached();
                UiManager.getInstance().showUi(mActivity, UiOperationCode.ForgetPassword);
            } else if (moreAccountImg != null && v.getId() == moreAccountImg.getId()) {
                // The presenter is expected to answer through showMoreAccount, which toggles the
                // dropdown.
                mPresenter.loadLocalAccountList(this);
            } else if (loginBtn != null && v.getId() == loginBtn.getId()) {
                // Login proceeds only after the user agreement is accepted; otherwise the failure
                // path shows the prompt as a toast.
                if (mUserTreaty.isAgreeUserTreaty()) {
                    // 账号登录
                    String username = Objects.requireNonNull(usernameEdt.getText()).toString();
                    String password = Objects.requireNonNull(passwordEdt.getText()).toString();
                    mPresenter.accountLogin(this, username, password);
                } else {
                    requestLoginFailed("请先阅读并同意用户协议");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void showMoreAccount(List<LocalAccount> accounts) {
        try {
            // Refilled in place so the adapter, which holds this same list, sees the new entries
            // after notifyDataSetChanged.
            localAccountList.clear();
            localAccountList.addAll(accounts);
            Logger.log("Local Account List : " + localAccountList.toString());
            mLocalAccountListAdapter.notifyDataSetChanged();
            if (localAccountList.size() == 0) {
                showToast("没有更多账号");
            } else {
                // With more than two accounts the list bottom is tied to the top of the login
                // button, so three accounts stretch only down to the button; with one or two it
                // has no bottom constraint and wraps its content.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) localAccountListView.getLayoutParams();
                if (localAccountList.size() > 2) {
                    params.bottomToTop = loginBtn.getId();
                } else {
                    params.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                    params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                }
                localAccountListView.setLayoutParams(params);
                // Visibility is toggled, so a second tap on the arrow closes the dropdown.
                if (localAccountListView.getVisibility() == View.GONE) {
                    localAccountListView.setVisibility(View.VISIBLE);
                } else {
                    localAccountListView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void setUsernamePassword(String username, String password) {
        Logger.log("setUsernamePassword --> " + username);
        try {
            // Null or empty values leave the current field text unchanged.
            if (usernameEdt != null && !TextUtils.isEmpty(username)) {
                usernameEdt.setText(username);
            }
            if (passwordEdt != null && !TextUtils.isEmpty(password)) {
                passwordEdt.setText(password);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void requestLoginSuccess() {
        Logger.log("requestLoginSuccess");
        // The loading dialog is closed before the presenter is detached, both on the UI thread.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            mPresenter.onDetached();
        });
    }
    
    @Override
    public void requestLoginFailed(String message) {
        Logger.log("requestLoginFailed --> message : " + message);
        // Also called directly from onClick to show the agreement prompt.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            showToast(message);
        });
    }
    
    @Override
    public void showLoading(String message) {
        // Loading dialogs are owned by UiManager; posting keeps this callable from any thread.
        mActivity.runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity, message));
    }
    
    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }
}
