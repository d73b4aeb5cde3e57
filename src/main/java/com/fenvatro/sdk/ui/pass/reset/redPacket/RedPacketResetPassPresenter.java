/*
 * Checks the new password pair and, when it is valid, resets the account password through the API
 * by username. On success it writes the new password into the locally stored account record,
 * detaches, and dismisses the red-packet floating main UI. On failure it only shows the server
 * message.
 */
package com.fenvatro.sdk.ui.pass.reset.redPacket;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.SqlManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;

/**
 * 红包版 浮层重置密码页 处理类
 */
public class RedPacketResetPassPresenter extends PBasePresneter<RedPacketResetPassContract.View> implements RedPacketResetPassContract.Presenter {

    public RedPacketResetPassPresenter(Activity mActivity, RedPacketResetPassContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void resetPassWord(String username, String password, String repeatPass) {
        // A true result from checkPasswordFormat rejects the entry, and the message asks for 6–12
        // digits and letters. The repeated entry is checked the same way before the two are
        // compared.
        if (CheckUtils.checkPasswordFormat(password)) {
            mView.toastMessage("密码应为6–12个数字,字母");
        } else if (CheckUtils.checkPasswordFormat(repeatPass)) {
            mView.toastMessage("密码应为6–12个数字,字母");
        } else if (!password.equals(repeatPass)) {
            mView.toastMessage("两次输入的密码不一致");
        } else if (username.equals(password)) {
            mView.toastMessage("账号和密码不能一致");
        } else {
            mView.showLoading("正在请求中...");
            ApiManager.getInstance().resetAccountPass(username, password, new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    mView.toastMessage("密码重置成功");
                    // Keeps the saved local account in step with the server, so a later read of
                    // this record sees the new password. The lookup uses the same username sent in
                    // the request.
                    LocalAccount localAccount=SqlManager.getInstance().getAccountInfo(username);
                    localAccount.setPassword(password);
                    SqlManager.getInstance().updateAccountInfo(localAccount);
                    onDetached();
                    UiManager.getInstance().dismissUi(mActivity, UiOperationCode.RedPacketFloatMain);
                }

                @Override
                public void onFailed(String msg) {
                    mView.toastMessage(msg);
                }
            });
        }
    }
}
