/*
 * Runs the automatic login for the first locally cached account. getLoginAccount has to run first,
 * because it stores the account that startAutoLogin and switchLogin read. startAutoLogin picks its
 * route from what is cached. A password logs in with its MD5 digest, a token without a password
 * uses the mobile token endpoint, and neither opens the manual screen. Every failure, and a
 * switch, ends in showLoginDialog. Success detaches the presenter and passes the response to the
 * SDK manager.
 */
package com.fenvatro.sdk.ui.account.login.auto;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.LoginRequestCallback;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.TokenLoginRequestCallback;
import com.fenvatro.sdk.models.sql.SqlUserAccount;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.SqlDataManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.Md5Util;

import java.util.List;

public class AutoLoginPresenter extends PBasePresneter<AutoLoginContract.View> implements AutoLoginContract.Presenter {

    /**
     * Set by getLoginAccount and null until then.
     */
    public SqlUserAccount loginAccount;

    public AutoLoginPresenter(Activity activity, AutoLoginContract.View view) {
        super(activity, view);
    }

    @Override
    public void getLoginAccount() {
        List<SqlUserAccount> accounts = SqlDataManager.getInstance().getAllAccounts();
        Logger.debug("Local Account List : " + accounts);
        // Takes index 0, the same entry that the password dialog's loadCacheAccount pre-fills.
        loginAccount = accounts.get(0);
        Logger.debug("Local Account : " + loginAccount);
        mView.startLoading(loginAccount);
    }

    @Override
    public void startAutoLogin() {
        // 没有缓存密码时使用 token 登录
        if (TextUtils.isEmpty(loginAccount.getPassword())) {
            // With neither a password nor a token there is nothing to send, so the manual screen
            // opens with just the username and no toast.
            if (TextUtils.isEmpty(loginAccount.getToken())) {
                mView.showLoginDialog(loginAccount.getUsername(),null,null);
                return;
            }
            HttpRequestManager sdkCoreManager = HttpRequestManager.getInstance();
            String username = loginAccount.getUsername();
            String token = loginAccount.getToken();
            sdkCoreManager.params = MapFactory.createMap(sdkCoreManager);
            sdkCoreManager.params.put("username", username);
            sdkCoreManager.params.put("mobile", username);
            sdkCoreManager.params.put("token", token);
            sdkCoreManager.sendRequest("sdk.user.mobileTokenLogin", sdkCoreManager.params, new TokenLoginRequestCallback(new IApiCallback() {
                @Override
                public void onSuccess(String jsonString) {
                    onDetached();
                    // The password passed here is the cached one, which is empty on this branch.
                    FawSdkManager.getInstance().onLoginResult(jsonString, loginAccount.getPassword());
                }

                @Override
                public void onFailed(String message) {
                    // A failed token login reopens the manual screen without a password, since
                    // none is cached.
                    mView.showLoginDialog(loginAccount.getUsername(),null, message);
                }
            }));
        } else {
            HttpRequestManager sdkCoreManager = HttpRequestManager.getInstance();
            String username = loginAccount.getUsername();
            String password = loginAccount.getPassword();
            sdkCoreManager.params = MapFactory.createMap(sdkCoreManager);
            sdkCoreManager.params.put("username", username);
            sdkCoreManager.params.put("passwd", Md5Util.getMd5String(password));
            sdkCoreManager.sendRequest("sdk.user.login", sdkCoreManager.params, new LoginRequestCallback(new IApiCallback() {
                @Override
                public void onFailed(String message) {
                    // A failed password login passes the cached password along with the error
                    // message.
                    mView.showLoginDialog(loginAccount.getUsername(),loginAccount.getPassword(), message);
                }

                @Override
                public void onSuccess(String jsonString) {
                    onDetached();
                    FawSdkManager.getInstance().onLoginResult(jsonString, loginAccount.getPassword());
                }
            }));
        }
    }

    @Override
    public void switchLogin() {
        // Switching sends no request. It goes straight to the manual screen with the cached
        // credentials and no message, and that path also makes the dialog cancel its pending
        // auto-login task.
        mView.showLoginDialog(loginAccount.getUsername(), loginAccount.getPassword(), null);
    }

}
