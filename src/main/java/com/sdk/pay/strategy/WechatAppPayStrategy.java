/*
 * Handles WeChat orders that have no referrer by opening the order's pay URL with an ACTION_VIEW
 * intent, using request code 769. When that activity returns, onActivityResult reports the
 * outcome, but it never reports success: an empty result fails with 769 and any other result fails
 * with 771 (unknown). selected takes WeChat orders with an empty referrer, and WechatH5PayStrategy
 * takes those with a referrer.
 */
package com.sdk.pay.strategy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sdk.pay.PayLogger;
import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;

/**
 * 微信APP支付
 */
public class WechatAppPayStrategy extends AbstractStrategy implements PayStrategy {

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
        // For example, a WeChat order with referrer "" or null is taken here.
        return payChannel.isWechatChannel() && TextUtils.isEmpty(referrer);
    }

    @Override
    public void onActivityResult(String result, int requestCode, int resultCode, Intent data) {
        // Only request code 769, the one pay uses, is handled, and other codes are ignored.
        switch (requestCode) {
            case 769:
                if (TextUtils.isEmpty(result)) {
                    PayLogger.getLogger().warn("WechatAppPayStrategy#onActivityResult --> 支付失败");
                    onPayFailure(769, "支付失败");
                } else {
                    PayLogger.getLogger().warn("WechatAppPayStrategy#onActivityResult --> 支付结果未知");
                    onPayFailure(771, "支付结果未知");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback paymentCallback) {
        PayLogger.getLogger().debug("WechatAppPayStrategy --> pay");
        if (paymentCallback == null) {
            PayLogger.getLogger().warn("WechatAppPayStrategy callback 为空!");
            return;
        }
        // The callback is stored before the activity, order and URL checks, so each of those
        // failures is reported through it.
        setPayStrategyCallback(paymentCallback);

        if (activity == null) {
            onPayFailure(769, "WechatAppPayStrategy#Activity为空");
            return;
        }

        if (orderInfo == null) {
            onPayFailure(769, "WechatAppPayStrategy#订单信息为空");
            return;
        }

        String payUrl = orderInfo.getPayUrl();
        if (TextUtils.isEmpty(payUrl)) {
            onPayFailure(769, "WechatAppPayStrategy#payUrl为空");
            return;
        }

        // For example, if no installed app can handle the URI, the exception is logged and
        // reported as failure 769.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl));
            activity.startActivityForResult(intent, 769);
        } catch (Exception ex) {
            PayLogger.getLogger().error(ex);
            onPayFailure(769, "WechatAppPayStrategy#启动支付失败");
        }
    }
}
