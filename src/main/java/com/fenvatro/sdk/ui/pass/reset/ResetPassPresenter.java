/*
 * Validates a new password and sends it to the server through the shared HttpRequestManager
 * singleton, in two variants. One is a token-and-mobile reset on sdk.user.resetPwd, and the other
 * is a username-based update on sdk.user.updatePwd. Both run the same four checks in order and
 * stop at the first failure with a toast. They then show loading and send an MD5 hash of the
 * password, plus the account sid when an account exists. On success the locally stored password is
 * replaced and the presenter detaches; the reset variant also opens account login, and the update
 * variant closes the red-packet float.
 */
package com.fenvatro.sdk.ui.pass.reset;

import android.app.Activity;

import com.fenvatro.sdk.ApiCallbackAdapter;
import com.fenvatro.sdk.ApiResponseCallbackRelay;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.SqlDataManager;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.Md5Util;

public class ResetPassPresenter extends PBasePresneter<ResetPassContract.View>
        implements ResetPassContract.Presenter {

    public ResetPassPresenter(Activity activity, ResetPassContract.View view) {
        super(activity, view);
    }

    @Override
    public void resetPassWord(String username, String token, String mobile,
                              String newPassword, String confirmPwd) {
        // A true result from checkPasswordFormat means the input is rejected, so a true result
        // stops the reset here.
        if (CheckUtils.checkPasswordFormat(newPassword)) {
            mView.toastMessage("密码应为6\u201312个数字,字母");
            return;
        }
        if (CheckUtils.checkPasswordFormat(confirmPwd)) {
            mView.toastMessage("密码应为6\u201312个数字,字母");
            return;
        }
        // Runs after both format checks, so a mismatch is reported only when each entry is well
        // formed on its own.
        if (!newPassword.equals(confirmPwd)) {
            mView.toastMessage("两次输入的密码不一致");
            return;
        }
        // Rejects a password equal to the username, for example username abc123 with password
        // abc123.
        if (username.equals(newPassword)) {
            mView.toastMessage("账号和密码不能一致");
            return;
        }

        mView.showLoading("正在重置密码请求中...");
        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {

            @Override
            public void onSuccess(String response) {
                // The local record gets the raw new password, not the MD5 digest sent to the
                // server.
                mView.toastMessage("密码重置成功");

                // 更新账号密码
                SqlDataManager.getInstance()
                        .updatePassword(username, newPassword);

                // Opens account login before detaching, so the user can sign in with the new
                // password.
                UiManager.getInstance().showAccountLogin();
                onDetached();
            }

            @Override
            public void onFailed(String message) {
                mView.toastMessage(message);
            }
        };
        (coreManager.params = MapFactory.createMap(coreManager)).put("token", token);
        coreManager.params.put("mobile", mobile);
        // Only the MD5 digest of the new password is sent; confirmPwd is used for the local match
        // check only.
        coreManager.params.put("passwd", Md5Util.getMd5String(newPassword));
        // sid is added only when an account exists; without one the request carries just token,
        // mobile and passwd.
        if (FawSdkManager.getInstance().userAccount != null) {
            coreManager.params.put("sid", FawSdkManager.getInstance().userAccount.getSid());
        }
        // This variant wraps the callback in ApiResponseCallbackRelay, while the update variant
        // uses ApiCallbackAdapter.
        coreManager.sendRequest("sdk.user.resetPwd", coreManager.params, new ApiResponseCallbackRelay(callback));
    }

    @Override
    public void resetPassWord(String username, String newPassword, String confirmPwd) {
        if (CheckUtils.checkPasswordFormat(newPassword)) {
            mView.toastMessage("密码应为6\u201312个数字,字母");
            return;
        }
        if (CheckUtils.checkPasswordFormat(confirmPwd)) {
            mView.toastMessage("密码应为6\u201312个数字,字母");
            return;
        }
        if (!newPassword.equals(confirmPwd)) {
            mView.toastMessage("两次输入的密码不一致");
            return;
        }
        if (username.equals(newPassword)) {
            mView.toastMessage("账号和密码不能一致");
            return;
        }

        mView.showLoading("正在重置密码请求中...");
        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String response) {
                mView.toastMessage("密码重置成功");

                // 更新账号密码
                SqlDataManager.getInstance()
                        .updatePassword(username, newPassword);

                // Detaches first and then closes the red-packet float; unlike the reset variant,
                // it does not open the login screen.
                onDetached();
                UiManager.getInstance().dismissRedPacketFloating();
            }

            @Override
            public void onFailed(String message) {
                mView.toastMessage(message);

            }
        };
        (coreManager.params = MapFactory.createMap(coreManager)).put("username", username);
        coreManager.params.put("passwd", Md5Util.getMd5String(newPassword));
        if (FawSdkManager.getInstance().userAccount != null) {
            coreManager.params.put("sid", FawSdkManager.getInstance().userAccount.getSid());
        }
        coreManager.sendRequest("sdk.user.updatePwd", coreManager.params, new ApiCallbackAdapter(callback));
    }
}
