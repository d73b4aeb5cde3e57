/*
 * Deprecated strategy matching the PayChannel.H5 value "H5". pay only stores the callback and
 * launches nothing, so that callback never hears back from this class. PayStrategyContext.init
 * does not create or register it.
 */
package com.sdk.pay.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.pay.PayLogger;
import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;

@Deprecated
public class H5PayStrategy extends AbstractStrategy implements PayStrategy {


    @Override
    public void init(Activity activity) {

    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback) {

        // A null callback is only logged as a warning.
        if (callback == null) {
            PayLogger.getLogger().warn("H5PayStrategy callback 为空!");
            return;
        }

        setPayStrategyCallback(callback);
    }

    @Override
    public void onActivityResult(String appId, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.getPayChannel() == null) {
            return false;
        }

        final PayChannel payChannel = orderInfo.getPayChannel();

        // Compares against the string "H5", the value of PayChannel.H5, not its name "0".
        return TextUtils.equals(payChannel.getValue(), PayChannel.H5.getValue());
    }
}
