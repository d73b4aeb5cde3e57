/*
 * Deprecated strategy for the H5 channel. pay only checks and stores the callback and starts no
 * payment, so nothing is ever reported from this class. init, onActivityResult and onDestroy do
 * nothing. selected matches orders whose channel value equals PayChannel.H5's.
 */
package com.zennerel.extension.payment.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.pay.callback.PayStrategyCallback;
import com.sdk.pay.strategy.PayStrategy;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.zennerel.extension.payment.utils.Logger;

/**
 * h5 支付方式，已废弃，支付时仅保存回调。
 */
@Deprecated
public class H5PayStrategy extends AbstractStrategy implements PayStrategy {

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback) {
        // A null callback is only logged, and any callback stored earlier stays in place.
        if (callback == null) {
            Logger.log("H5PayStrategy callback 为空!");
            return;
        }
        setPayStrategyCallback(callback);
    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        // A null order or channel yields false rather than an exception.
        if (orderInfo == null || orderInfo.getPayChannel() == null) {
            return false;
        }
        return TextUtils.equals(orderInfo.getPayChannel().getValue(), PayChannel.H5.getValue());
    }

    @Override
    public void onActivityResult(String orderId, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }
}
