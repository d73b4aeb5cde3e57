/*
 * Dispatches a payment to the first registered strategy that accepts the order, and passes
 * Activity results and destruction on to every registered strategy. All state lives in the static
 * strategies list, which init rebuilds. init must run before execute, or the list is empty and
 * every order is reported as an unsupported channel. execute checks the callback first, then
 * reports every other problem, including a missing match, through onFailure with code 769.
 */
package com.sdk.pay;

import android.app.Activity;
import android.content.Intent;

import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.strategy.AlipayStrategy;
import com.sdk.pay.strategy.ChinaUmsAlipayH5Strategy;
import com.sdk.pay.strategy.IPayNowAlipayAppStrategy;
import com.sdk.pay.strategy.IPayNowAlipayH5Strategy;
import com.sdk.pay.strategy.PayStrategy;
import com.sdk.pay.strategy.TorvovioAlipayAppStrategy;
import com.sdk.pay.strategy.TorvovioAlipayH5Strategy;
import com.sdk.pay.strategy.WechatAppPayStrategy;
import com.sdk.pay.strategy.WechatH5PayStrategy;

import java.util.ArrayList;

/**
 * 策略上下文模式
 */
public class PayStrategyContext {

    /**
     * Shared by all the static methods. Its order sets precedence in execute, and it stays
     * populated until the next init.
     */
    public static final ArrayList<PayStrategy> strategies = new ArrayList<>();

    public static void execute(Activity activity,
                               OrderInfo orderInfo,
                               PayStrategyCallback payStrategyCallback) {

        PayLogger.getLogger().debug("Execute --> OrderInfo : " + orderInfo);
        PayLogger.getLogger().debug("Execute --> PayStrategies : " + strategies);

        // Without a callback nothing can be reported, so the call returns without paying or
        // signalling any failure.
        if (payStrategyCallback == null) {
            return;
        }

        if (activity == null) {
            payStrategyCallback.onFailure(769, "activity为空");
            return;
        }

        if (orderInfo == null) {
            payStrategyCallback.onFailure(769, "orderInfo 为空");
            return;
        }

        // First match wins: once a strategy's selected returns true it pays, and later strategies
        // are never asked, so two strategies accepting the same channel are resolved by list
        // order.
        for (PayStrategy strategy : strategies) {
            if (strategy.selected(orderInfo)) {
                strategy.pay(activity, orderInfo, payStrategyCallback);
                return;
            }
        }

        // Also reached when init never ran and the list is empty; a null channel prints as null in
        // the message.
        payStrategyCallback.onFailure(769, "不支持的支付渠道：" + (orderInfo.getPayChannel() == null ? null : orderInfo.getPayChannel().getName()));
    }

    /**
     * Creates every strategy, calls init on each with the same activity, then registers them.
     * They replace whatever the list held before.
     */
    public static void init(Activity activity) {
        PayLogger.getLogger().debug("init --> " + activity);

        PayStrategy mWechatAppStrategy = new WechatAppPayStrategy();
        mWechatAppStrategy.init(activity);

        PayStrategy mWechatH5Strategy = new WechatH5PayStrategy();
        mWechatH5Strategy.init(activity);

        PayStrategy mAlipayAppStrategy = new AlipayStrategy();
        mAlipayAppStrategy.init(activity);

        PayStrategy mIPayNowAlipayAppStrategy = new IPayNowAlipayAppStrategy();
        mIPayNowAlipayAppStrategy.init(activity);

        PayStrategy mIPayNowAlipayH5Strategy = new IPayNowAlipayH5Strategy();
        mIPayNowAlipayH5Strategy.init(activity);

        PayStrategy mTorvovioAlipayAppStrategy = new TorvovioAlipayAppStrategy();
        mTorvovioAlipayAppStrategy.init(activity);

        PayStrategy mTorvovioAlipayH5Strategy = new TorvovioAlipayH5Strategy();
        mTorvovioAlipayH5Strategy.init(activity);

        PayStrategy mChinaUmsAlipayH5Strategy = new ChinaUmsAlipayH5Strategy();
        mChinaUmsAlipayH5Strategy.init(activity);

        // Clearing only after all eight inits means an init that throws leaves the previous list
        // untouched.
        strategies.clear();
        // Registration order differs from creation order: WeChat H5 is added after both iPayNow
        // strategies.
        strategies.add(mWechatAppStrategy);
        strategies.add(mAlipayAppStrategy);
        strategies.add(mIPayNowAlipayAppStrategy);
        strategies.add(mIPayNowAlipayH5Strategy);
        strategies.add(mWechatH5Strategy);

        strategies.add(mTorvovioAlipayAppStrategy);
        strategies.add(mTorvovioAlipayH5Strategy);

        strategies.add(mChinaUmsAlipayH5Strategy);
    }

    public static void onActivityResult(String appId,
                                        int requestCode,
                                        int resultCode,
                                        Intent data) {
        // Every strategy receives every result and filters by requestCode itself; the H5
        // strategies here act only on 771.
        for (PayStrategy strategy : strategies) {
            strategy.onActivityResult(appId, requestCode, resultCode, data);
        }
    }

    public static void onDestroy() {
        for (PayStrategy strategy : strategies) {
            strategy.onDestroy();
        }
    }
}
