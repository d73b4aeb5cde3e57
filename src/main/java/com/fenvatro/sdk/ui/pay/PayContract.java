/*
 * Declares the pay dialog's view and presenter; the presenter starts payment for an order in an
 * activity and turns a numeric result code into a final outcome and message.
 */
package com.fenvatro.sdk.ui.pay;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;
import com.zennerel.extension.payment.models.OrderInfo;

public interface PayContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {
        // 调起支付逻辑
        void pay(Activity activity, OrderInfo orderInfo);

        // 最终状态判断，显示详细错误信息
        void checkOrderState(int code, OrderInfo orderInfo, String msg);
    }
}
