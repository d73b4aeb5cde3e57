/*
 * Handles ChinaUmsAlipayH5 orders (value 28) by showing an AppPayLauncherWebDialog, and pay itself
 * reports nothing further. The outcome comes later through onActivityResult, which
 * PayStrategyContext forwards to every strategy; only request code 771 is acted on. This class
 * never reports success: an empty appId gives failure 769 and a non-empty one gives 771, meaning
 * the result is unknown.
 */
package com.sdk.pay.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.pay.PayLogger;
import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.sdk.pay.ui.app.AppPayLauncherWebDialog;

public class ChinaUmsAlipayH5Strategy extends AbstractStrategy implements PayStrategy {

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void onActivityResult(String appId, int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case 771:
                // TextUtils.isEmpty treats null as empty. The report reaches a callback only if an
                // earlier pay stored one.
                if (TextUtils.isEmpty(appId)) {
                    PayLogger.getLogger().warn("ChinaUmsAlipayH5Strategy#onActivityResult --> 支付失败");
                    onPayFailure(769, "支付失败");
                } else {
                    PayLogger.getLogger().warn("ChinaUmsAlipayH5Strategy#onActivityResult --> 支付结果未知");
                    onPayFailure(771, "支付结果未知");
                }
                break;

            default:
                break;
        }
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

        return TextUtils.equals(payChannel.getValue(), PayChannel.ChinaUmsAlipayH5.getValue());
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback) {
        PayLogger.getLogger().debug("ChinaUmsAlipayH5Strategy --> pay");

        if (callback == null) {
            PayLogger.getLogger().warn("ChinaUmsAlipayH5Strategy callback 为空!");
            return;
        }

        // Kept for the later onActivityResult, since the dialog does not return a result to pay.
        setPayStrategyCallback(callback);

        final AppPayLauncherWebDialog appPayLauncherWebDialog = new AppPayLauncherWebDialog(activity, orderInfo);
        appPayLauncherWebDialog.show();
    }
}
