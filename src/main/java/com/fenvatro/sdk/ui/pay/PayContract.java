package com.fenvatro.sdk.ui.pay;

import android.app.Activity;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;
import com.sdk.pay.models.OrderInfo;

public interface PayContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
        // 调起支付逻辑
        void pay(Activity activity, OrderInfo orderInfo);

        // 最终状态判断，显示详细错误信息
        void checkOrderState(int code, OrderInfo orderInfo, String msg);
    }
}
