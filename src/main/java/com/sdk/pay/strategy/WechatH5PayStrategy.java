/*
 * Handles WeChat orders that carry a referrer by showing AppPayLauncherWebDialog and listening on
 * MessageManager for PayEvent messages. pay stores the callback, registers this object and shows
 * the dialog. An onClosePay event ends the payment as 771 (unknown), because no success signal is
 * read here. onActivityResult handles request code 770 and reports failure 769 or unknown 771, and
 * onDestroy unregisters the subscriber.
 */
package com.sdk.pay.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.sdk.pay.PayLogger;
import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.sdk.pay.models.event.PayCode;
import com.sdk.pay.models.event.PayEvent;
import com.sdk.pay.ui.app.AppPayLauncherWebDialog;

/**
 * 微信H5支付
 */
public class WechatH5PayStrategy extends AbstractStrategy implements PayStrategy {

    @Override
    public void onActivityResult(String result, int requestCode, int resultCode, Intent data) {
        // Only request code 770 is handled: an empty result fails with 769, and any other result
        // fails with 771.
        switch (requestCode) {
            case 770:
                if (TextUtils.isEmpty(result)) {
                    PayLogger.getLogger().warn("WechatH5PayStrategy#onActivityResult --> 支付失败");
                    onPayFailure(769, "支付失败");
                } else {
                    PayLogger.getLogger().warn("WechatH5PayStrategy#onActivityResult --> 支付结果未知");
                    onPayFailure(771, "支付结果未知");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in pay, so the bus stops delivering events to this strategy
        // after it is destroyed.
        MessageManager.getInstance().unregister(this);
    }

    @Override
    public void init(Activity activity) {

    }

    /**
     * Events are delivered on the main thread, and events other than PayEvent are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent event) {
        if (event instanceof PayEvent) {
            String msg = "WechatH5PayStrategy#onMessageEvent --> Event : " + event;
            PayLogger.getLogger().debug(msg);
            // The cast assumes that every PayEvent carries a PayCode as its code.
            PayCode code = (PayCode) event.getCode();

            // Only onClosePay ends the payment, and other codes are only logged.
            if (code == PayCode.onClosePay) {
                onPayFailure(771, "支付结果未知");
            }
        }
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback paymentCallback) {
        PayLogger.getLogger().debug("WechatH5PayStrategy --> pay");
        if (paymentCallback == null) {
            PayLogger.getLogger().debug("WechatH5PayStrategy callback 为空!");
            return;
        }
        setPayStrategyCallback(paymentCallback);
        // Registered before the dialog is shown so an onClosePay event from it is not missed.
        // Unregistered first, so a second payment does not register this subscriber twice.
        MessageManager.getInstance().unregister(this);
        MessageManager.getInstance().register(this);
        // The dialog does the loading and the app hand-off itself, and the result comes back only
        // through onClosePay or onActivityResult.
        new AppPayLauncherWebDialog(activity, orderInfo).show();
    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        if (orderInfo == null) {
            return false;
        }

        PayChannel payChannel = orderInfo.getPayChannel();
        if (payChannel == null) {
            return false;
        }

        String referrer = orderInfo.getReferrer();
        // For example, a WeChat order whose referrer is not empty comes here.
        return payChannel.isWechatChannel() && !TextUtils.isEmpty(referrer);
    }
}
