/*
 * Checks and sends password logins for the account dialog, and fills that dialog from the local
 * account cache. login runs its field checks in order and stops at the first one that fails, with
 * a toast. Only when all of them pass does it show loading, hash the password and post the
 * request. On success, the SDK manager receives the response along with the raw password, and the
 * presenter detaches.
 */
package com.fenvatro.sdk.ui.account.login;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.LoginRequestCallback;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.sql.SqlUserAccount;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.SqlDataManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.Md5Util;

import java.util.List;

public class AccountLoginPresenter extends PBasePresneter<AccountLoginContract.View> implements AccountLoginContract.Presenter {
    public AccountLoginPresenter(Activity activity, AccountLoginContract.View view) {
        super(activity, view);
    }

    /**
     * 登录
     *
     * @param account  账号
     * @param password 原始密码，没有加密
     */
    @Override
    public void login(String account, String password) {

        if (TextUtils.isEmpty(account)) {
            mView.toastMessage("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.toastMessage("请输入密码");
            return;
        }

        if (CheckUtils.checkUserNameFormat(account)) {
            mView.toastMessage("账号应为6–12个数字,字母");
            return;
        }

        if (CheckUtils.checkPasswordFormat(password)) {
            mView.toastMessage("密码应为6–12个数字,字母");
            return;
        }

        // Example: account "abc123" with password "abc123" stops here, even if both pass the
        // format checks.
        if (account.equals(password)) {
            mView.toastMessage("账号和密码不能一致");
            return;
        }

        mView.showLoading("正在登录...");

        // The manager comes from getInstance and params is its public field. createMap replaces
        // that field before each request, so the map is rebuilt rather than reused.
        HttpRequestManager sdkCoreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String jsonString) {
                mView.hideLoading();
                FawSdkManager.getInstance().onLoginResult(jsonString, password);
                onDetached();
            }

            @Override
            public void onFailed(String message) {
                mView.toastMessage(message);
            }
        };
        sdkCoreManager.params = MapFactory.createMap(sdkCoreManager);
        sdkCoreManager.params.put("username", account);
        // Only the MD5 digest of the password goes into the request. The raw password stays local
        // and is handed to onLoginResult.
        sdkCoreManager.params.put("passwd", Md5Util.getMd5String(password));
        sdkCoreManager.sendRequest("sdk.user.login", sdkCoreManager.params, new LoginRequestCallback(callback));
    }

    /**
     * 从数据库缓存中读取第一个账号密码
     */
    @Override
    public void loadCacheAccount() {
        String account = "";
        String password = "";
        List<SqlUserAccount> accounts = SqlDataManager.getInstance().getAllAccounts();
        // A null or empty list leaves both strings empty, which setAccountPass treats as nothing
        // to fill.
        if (accounts != null && !accounts.isEmpty()) {
            account = accounts.get(0).getUsername();
            password = accounts.get(0).getPassword();
        }
        mView.setAccountPass(account, password);
    }
}
