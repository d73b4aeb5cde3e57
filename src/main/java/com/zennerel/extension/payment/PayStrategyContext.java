/*
 * Keeps one static, ordered list of payment strategies and routes each payment to the first
 * strategy that claims the order. init must run first to fill the list. execute checks its inputs,
 * reports failures through the callback with code 769, and otherwise hands control to the chosen
 * strategy's pay. Activity results and destruction go to every registered strategy, whichever one
 * handled the payment.
 */
package com.zennerel.extension.payment;

import android.app.Activity;
import android.content.Intent;

import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.zennerel.extension.payment.strategy.AlipayStrategy;
import com.zennerel.extension.payment.strategy.IPayNowAlipayAppStrategy;
import com.zennerel.extension.payment.strategy.IPayNowAlipayH5Strategy;
import com.sdk.pay.strategy.PayStrategy;
import com.zennerel.extension.payment.strategy.TorvovioAlipayAppStrategy;
import com.zennerel.extension.payment.strategy.TorvovioAlipayH5Strategy;
import com.zennerel.extension.payment.strategy.TorvovioWechatAppStrategy;
import com.zennerel.extension.payment.strategy.WechatAppPayStrategy;
import com.zennerel.extension.payment.strategy.WechatH5PayStrategy;
import com.zennerel.extension.payment.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PayStrategyContext {

    /**
     * List order is priority order: execute stops at the first match, so a later strategy runs
     * only when all earlier ones decline the order.
     */
    private static final List<PayStrategy> PAY_STRATEGIES = new ArrayList<>();

    /**
     * Each call replaces the registered strategies with a new full set bound to the given
     * activity.
     */
    public static void init(Activity activity) {
        Logger.log("init --> " + activity);

        // All eight strategies are created and initialised before the list is cleared, so if any
        // init throws, the previously registered set stays in place.
        PayStrategy wechat = new WechatAppPayStrategy();
        wechat.init(activity);
        PayStrategy wechatH5 = new WechatH5PayStrategy();
        wechatH5.init(activity);
        PayStrategy alipay = new AlipayStrategy();
        alipay.init(activity);
        PayStrategy iPayNowAliPayApp = new IPayNowAlipayAppStrategy();
        iPayNowAliPayApp.init(activity);
        PayStrategy iPayNowAliPayH5 = new IPayNowAlipayH5Strategy();
        iPayNowAliPayH5.init(activity);
        PayStrategy tengtranAliPayApp = new TorvovioAlipayAppStrategy();
        tengtranAliPayApp.init(activity);
        PayStrategy tengtranAliPayH5 = new TorvovioAlipayH5Strategy();
        tengtranAliPayH5.init(activity);
        PayStrategy tengtranWechatApp = new TorvovioWechatAppStrategy();
        tengtranWechatApp.init(activity);

        // Registration order differs from creation order: the WeChat H5 strategy is checked after
        // both IPayNow Alipay strategies.
        PAY_STRATEGIES.clear();
        PAY_STRATEGIES.add(wechat);
        PAY_STRATEGIES.add(alipay);
        PAY_STRATEGIES.add(iPayNowAliPayApp);
        PAY_STRATEGIES.add(iPayNowAliPayH5);
        PAY_STRATEGIES.add(wechatH5);
        PAY_STRATEGIES.add(tengtranAliPayApp);
        PAY_STRATEGIES.add(tengtranAliPayH5);
        PAY_STRATEGIES.add(tengtranWechatApp);
    }

    public static void execute(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback) {
        Logger.log("Execute --> OrderInfo : " + orderInfo);
        Logger.log("Execute --> PayStrategies : " + PAY_STRATEGIES);

        // 回调为空，直接返回，避免无意义的后续执行
        if (callback == null) {
            return;
        }

        // A null activity, a null order and an unsupported channel all report code 769 and differ
        // only in the message.
        if (activity == null) {
            callback.onFailure(769, "activity为空");
            return;
        }

        if (orderInfo == null) {
            callback.onFailure(769, "orderInfo 为空");
            return;
        }

        // Before init has run the list is empty, so every call falls through to the
        // unsupported-channel failure.
        for (PayStrategy strategy : PAY_STRATEGIES) {
            if (strategy.selected(orderInfo)) {
                strategy.pay(activity, orderInfo, callback);
                return;
            }
        }

        // The channel name is read only when a pay channel is set; otherwise the message ends with
        // the text "null".
        callback.onFailure(769, "不支持的支付渠道：" + (orderInfo.getPayChannel() == null ? null : orderInfo.getPayChannel().getName()));
    }

    public static void onActivityResult(String orderId, int requestCode, int resultCode, Intent data) {
        // Each registered strategy gets the result along with the order id; with an empty list
        // this does nothing.
        for (PayStrategy strategy : PAY_STRATEGIES) {
            strategy.onActivityResult(orderId, requestCode, resultCode, data);
        }
    }

    public static void onDestroy() {
        for (PayStrategy strategy : PAY_STRATEGIES) {
            strategy.onDestroy();
        }
    }
}
