/*
 * Starts a payment by showing an AppPayLauncherWebDialog loaded with the order, after storing the
 * callback; init and onDestroy do nothing. The outcome comes back only through onActivityResult
 * with request code 771. That path never reports success: an empty orderId argument becomes
 * failure 769, and a non-empty one becomes unknown, 771. selected matches the
 * PayChannel.IPayNowAlipayH5 channel.
 */
package com.zennerel.extension.payment.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.pay.callback.PayStrategyCallback;
import com.sdk.pay.strategy.PayStrategy;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.zennerel.extension.payment.ui.AppPayLauncherWebDialog;
import com.zennerel.extension.payment.utils.Logger;

public class IPayNowAlipayH5Strategy extends AbstractStrategy implements PayStrategy {

    @Override
    public void init(Activity activity) { }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo,
                    PayStrategyCallback callback) {

        if (callback == null) {
            Logger.log("IPayNowAlipayH5Strategy callback 为空!");
            return;
        }

        // The callback must be stored before the dialog opens, since the only later report comes
        // from onActivityResult.
        setPayStrategyCallback(callback);

        // h5 支付SDK支付
        final AppPayLauncherWebDialog launcherWebDialog = new AppPayLauncherWebDialog(activity);
        // 设置订单数据
        launcherWebDialog.setOrderInfo(orderInfo);
        launcherWebDialog.show();
    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.getPayChannel() == null) {
            return false;
        }
        return TextUtils.equals(orderInfo.getPayChannel().getValue(),
                PayChannel.IPayNowAlipayH5.getValue());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(String orderId, int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored, so nothing is reported for it.
        if (requestCode != 771) {
            return;
        }

        // The orderId argument is read as the payment result text; resultCode and data are not
        // used.
        final String payResult = orderId;
        if (TextUtils.isEmpty(payResult)) {
            Logger.log("IPayNowAlipayH5Strategy#onActivityResult ===> " + "支付失败");
            onPayFailure(769, "支付失败");
        } else {
            Logger.log("IPayNowAlipayH5Strategy#onActivityResult ===> " + "支付结果未知");
            onPayFailure(771, "支付结果未知");
        }
    }
}
