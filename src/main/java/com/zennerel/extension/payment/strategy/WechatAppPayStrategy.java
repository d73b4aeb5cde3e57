/*
 * Pays for a WeChat order that has no referrer by opening its pay URL with an ACTION_VIEW intent
 * under request code 769. pay must store the callback first, because every later failure is
 * reported through onPayFailure. When the opened activity returns, onActivityResult turns request
 * 769 into either a failure or an unknown result, and it never reads resultCode or data.
 */
package com.zennerel.extension.payment.strategy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sdk.pay.callback.PayStrategyCallback;
import com.sdk.pay.strategy.PayStrategy;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.zennerel.extension.payment.utils.Logger;

/**
 * 微信 APP 支付类：用支付 URL 直接拉起外部程序处理。
 */
public class WechatAppPayStrategy extends AbstractStrategy implements PayStrategy {
    @Override
    public void init(Activity activity) {
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback payStrategyCallback) {
        // Without a callback there is nowhere to report a result, so the call only logs and stops.
        if (payStrategyCallback == null) {
            Logger.log("WechatAppPayStrategy callback 为空!");
            return;
        }
        setPayStrategyCallback(payStrategyCallback);
        if (activity == null) {
            onPayFailure(769, "WechatAppPayStrategy#Activity为空");
            return;
        }
        if (orderInfo == null) {
            onPayFailure(769, "WechatAppPayStrategy#订单信息为空");
            return;
        }

        String url = orderInfo.getPayUrl();
        if (TextUtils.isEmpty(url)) {
            onPayFailure(769, "WechatAppPayStrategy#payUrl为空");
            return;
        }

        // If no installed app can handle the URL, starting the activity throws and the error is
        // reported right away as code 769.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo.getPayUrl()));
            activity.startActivityForResult(intent, 769);
        } catch (Exception e) {
            Logger.error(e);
            onPayFailure(769, "WechatAppPayStrategy#无法打开支付链接");
        }

    }

    /**
     * Matches only WeChat channels whose referrer is null or empty. WechatH5PayStrategy takes the
     * same channels when a referrer is present, so an order can match at most one of the two.
     */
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

        return payChannel.isWechatChannel() && TextUtils.isEmpty(referrer);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(String orderId, int requestCode, int resultCode, Intent data) {

        if (requestCode != 769) {
            return;
        }

        // An empty order id is reported as failure 769. Any other id gets code 771, since nothing
        // returned here shows whether the payment went through.
        if (TextUtils.isEmpty(orderId)) {
            Logger.log("WechatAppPayStrategy#onActivityResult ===> 支付失败");
            onPayFailure(769, "支付失败");
            return;
        }
        Logger.log("WechatAppPayStrategy#onActivityResult ===> 支付结果未知");
        /*支付结果未知*/
        onPayFailure(771, "支付结果未知");

    }
}
