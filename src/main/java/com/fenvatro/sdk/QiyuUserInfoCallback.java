/*
 * Completion callback for setting the customer-service user. On success it opens the Unicorn
 * service screen, titled 客服, from the manager's activity. Failures and exceptions are only logged,
 * so no screen opens.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.utils.Logger;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;

// 设置用户信息回调
public final class QiyuUserInfoCallback implements RequestCallback<Void> {

    public final CustomerServiceManager qiyuManager;

    public QiyuUserInfoCallback(CustomerServiceManager qiyuManager) {
        this.qiyuManager = qiyuManager;
    }

    public final void openCustomerService() {
        Logger.debug("七鱼 --> 用户信息设置成功");
        // Posting to the activity's UI thread lets the screen open whatever thread delivered
        // onSuccess. qiyuManager.activity must be non-null by then.
        qiyuManager.activity.runOnUiThread(() -> Unicorn.openServiceActivity(qiyuManager.activity, "客服", null));
    }

    @Override
    public final void onException(Throwable exception) {
        Logger.error("七鱼 --> 设置用户信息时出现异常 , " + exception.getLocalizedMessage());
    }

    @Override
    public final void onFailed(int code) {
        Logger.error("七鱼 --> 用户信息设置失败，错误码：" + code);
    }

    @Override
    public final void onSuccess(Void param) {
        openCustomerService();
    }
}
