/*
 * Drives auto-login for the first locally stored account. getLoginAccount keeps that account in
 * mLocalAccount and tells the view to start its countdown. startAutoLogin, called once the
 * countdown ends, uses password login when a password is stored and token login when only a token
 * is. With neither, it sends the user straight to the login dialog. On success the presenter
 * detaches and hands the server result and stored password to ChannelManager; on failure the view
 * reopens the login dialog with the error. getLoginAccount must run before startAutoLogin or
 * switchLogin, since both read mLocalAccount.
 */
package com.fenvatro.sdk.ui.auto;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import java.util.List;

public class AutoLoginPresenter extends PBasePresneter<AutoLoginContract.View> implements AutoLoginContract.Presenter {

    private LocalAccount mLocalAccount;

    public AutoLoginPresenter(Activity mActivity, AutoLoginContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void getLoginAccount() {
        List<LocalAccount> localAccounts = ChannelManager.getInstance().getLocalAccountList();
        Logger.debug("Local Account List : " + localAccounts);
        // With an empty list, get(0) throws, so at least one stored account must exist before this
        // dialog starts.
        mLocalAccount = localAccounts.get(0);
        Logger.debug("Local Account : " + mLocalAccount);
        mView.startLoading(mLocalAccount);
    }

    @Override
    public void startAutoLogin() {
        String pwd = mLocalAccount.getPassword();
        // The password wins over the token. For example, an account with both uses login; one with
        // only a token uses phoneTokenLogin.
        if (TextUtils.isEmpty(pwd)) {
            String token = mLocalAccount.getToken();
            if( TextUtils.isEmpty(token) ) {
                // 无密码和令牌时调起登录页面
                mView.showLoginDialog(mLocalAccount.getAccount(), null, null);
            } else {
                ApiManager.getInstance().phoneTokenLogin(mLocalAccount.getAccount(), mLocalAccount.getToken(), new IApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Detaches before forwarding the result; on this path the forwarded
                        // password is the empty stored value.
                        onDetached();
                        ChannelManager.getInstance().onLoginResult(result, mLocalAccount.getPassword());
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failed token login passes null as the password, so the login dialog
                        // gets no password.
                        mView.showLoginDialog(mLocalAccount.getAccount(), null, msg);
                    }
                });
            }
        } else {
            // 密码登录
            ApiManager.getInstance().login(mLocalAccount.getAccount(), mLocalAccount.getPassword(), new IApiCallback() {
                @Override
                public void onSuccess(String result) {
                    onDetached();
                    ChannelManager.getInstance().onLoginResult(result, mLocalAccount.getPassword());
                }

                @Override
                public void onFailed(String msg) {
                    mView.showLoginDialog(mLocalAccount.getAccount(), mLocalAccount.getPassword(), msg);
                }
            });
        }
    }

    @Override
    public void switchLogin() {
        // The switch needs no server call; it goes to the login dialog with the stored credentials
        // and no message.
        mView.showLoginDialog(mLocalAccount.getAccount(), mLocalAccount.getPassword(), null);
    }
}
