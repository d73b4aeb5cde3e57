/*
 * Validates the two new passwords and, if they pass, asks the API to reset the password with the
 * phone token and phone, then moves the user to account login. The checks run in order: the format
 * of each entry, whether the two match, and whether the password differs from the account name.
 * Each failed check shows one toast and stops.
 */
package com.fenvatro.sdk.ui.pass.reset.normal;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;

/**
 * 重置密码-手机流程-重置密码
 */
public class ResetPassPresenter extends PBasePresneter<ResetPassContract.View> implements ResetPassContract.Presenter {
    public ResetPassPresenter(Activity mActivity, ResetPassContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void resetPassWordByMobile(String account,String token,String phone,String password, String repeatPass) {
        if (CheckUtils.checkPasswordFormat(password)) {
            mView.toastMessage("密码应为6–12个数字,字母");
        } else if (CheckUtils.checkPasswordFormat(repeatPass)) {
            mView.toastMessage("密码应为6–12个数字,字母");
        } else if (!password.equals(repeatPass)) {
            mView.toastMessage("两次输入的密码不一致");
        } else if (account.equals(password)) {
            mView.toastMessage("账号和密码不能一致");
        } else {
            mView.showLoading("正在请求中...");
            ApiManager.getInstance().resetAccountPassByMobile(token, phone, password, new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    mView.toastMessage("密码重置成功");
                    UiManager.getInstance().showAccountLogin(mActivity);
                    onDetached();
                }

                @Override
                public void onFailed(String msg) {
                    mView.toastMessage(msg);
                }
            });
        }
    }
}
