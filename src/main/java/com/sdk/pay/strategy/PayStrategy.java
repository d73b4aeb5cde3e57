/*
 * Contract for one payment method: pay reports its outcome through the callback, and the host
 * activity's results and destruction are passed in.
 */
package com.sdk.pay.strategy;

import android.app.Activity;
import android.content.Intent;

import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;

/**
 * 支付策略
 */
public interface PayStrategy {

    void init(Activity activity);

    void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback);

    void onActivityResult(String appId, int requestCode, int resultCode, Intent data);

    void onDestroy();

    /**
     * 是否由该策略处理此订单
     */
    boolean selected(OrderInfo orderInfo);
}
