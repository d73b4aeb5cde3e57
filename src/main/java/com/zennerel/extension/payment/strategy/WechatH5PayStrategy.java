/*
 * Handles WeChat orders that carry a referrer by showing an AppPayLauncherWebDialog. That dialog
 * loads the pay page and opens the WeChat link under request code 770, which onActivityResult here
 * listens for. The outcome is reported through the callback that pay stores, as failure 769 or as
 * unknown code 771.
 */
package com.zennerel.extension.payment.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.pay.callback.PayStrategyCallback;
import com.sdk.pay.strategy.PayStrategy;
import com.zennerel.extension.payment.models.OrderInfo;
import com.zennerel.extension.payment.ui.AppPayLauncherWebDialog;
import com.zennerel.extension.payment.utils.Logger;

/**
 * 微信H5支付类！
 */
public class WechatH5PayStrategy extends AbstractStrategy implements PayStrategy {
    @Override
    public void init(Activity activity) {

    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback payStrategyCallback) {
        if (payStrategyCallback == null) {
            Logger.log("WechatH5PayStrategy callback 为空!");
            return;
        }
        // Stored before the dialog opens, so that a later onActivityResult can report through it.
        setPayStrategyCallback(payStrategyCallback);

        // Nothing is reported from here. The result arrives only through onActivityResult once the
        // dialog hands the link to another app.
        AppPayLauncherWebDialog launcherWebDialog = new AppPayLauncherWebDialog(activity);
        launcherWebDialog.setOrderInfo(orderInfo);
        launcherWebDialog.show();
    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.getPayChannel() == null) {
            return false;
        }

        String referrer = orderInfo.getReferrer();

        // The same as WechatAppPayStrategy.selected except for the referrer test, which is
        // inverted, so WeChat orders with a referrer come here.
        return orderInfo.getPayChannel().isWechatChannel() && !TextUtils.isEmpty(referrer);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(String orderId, int requestCode, int resultCode, Intent data) {

        // Only request 770 belongs to this strategy. It is the code AppPayLauncherWebDialog uses
        // for WeChat links.
        if (requestCode != 770) {
            return;
        }

        if (TextUtils.isEmpty(orderId)) {
            Logger.log("WechatH5PayStrategy#onActivityResult ===> 支付失败");
            onPayFailure(769, "支付失败");
            return;
        }
        Logger.log("WechatH5PayStrategy#onActivityResult ===> 支付结果未知");
        /*支付结果未知*/
        onPayFailure(771, "支付结果未知");

    }
}
