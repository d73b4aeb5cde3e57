/*
 * Pays through the Alipay SDK's PayTask. init builds the task for an Activity, and pay checks the
 * callback, the task and the order, then calls payV2 on a new thread because that call returns
 * only when the payment flow ends. The returned resultStatus is mapped to success, cancel (770) or
 * failure (769). The result is reported through AbstractStrategy, which moves it back to the main
 * thread. selected picks this strategy when the order's channel value equals PayChannel.Alipay's.
 */
package com.zennerel.extension.payment.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.sdk.pay.callback.PayStrategyCallback;
import com.sdk.pay.strategy.PayStrategy;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.zennerel.extension.payment.utils.Logger;

import java.util.Map;

/**
 * 支付宝支付策略
 * AlipayStrategy
 */
public class AlipayStrategy extends AbstractStrategy implements PayStrategy {
    private PayTask mAlipayTask;

    @Override
    public void init(Activity activity) {
        mAlipayTask = new PayTask(activity);
    }

    @Override
    public void pay(final Activity activity,
                    OrderInfo orderInfo,
                    PayStrategyCallback callback) {
        if (callback == null) {
            Logger.log("AlipayStrategy callback 为空!");
            return;
        }
        // The callback is stored before the remaining checks so that the failures below can be
        // reported to it.
        setPayStrategyCallback(callback);

        // init must have run first; if it has not, 769 is reported instead of throwing.
        if (mAlipayTask == null) {
            onPayFailure(769, "AlipayStrategy#未正确初始化");
            return;
        }

        if (orderInfo == null) {
            onPayFailure(769, "AlipayStrategy#订单信息为空");
            return;
        }

        final String payData = orderInfo.getPayData();

        new Thread(() -> {
            Map<String, String> payResultMap = mAlipayTask.payV2(payData, true);
            // A null or empty result map means the SDK gave no outcome, so it is reported as
            // failure 769.
            if (payResultMap == null || payResultMap.isEmpty()) {
                onPayFailure(769, "调起支付失败");
                return;
            }

            final String resultStatus = payResultMap.get("resultStatus");
            final String result = payResultMap.get("result");
            final String memo = payResultMap.get("memo");

            if (TextUtils.isEmpty(resultStatus)) {
                onPayFailure(769, "支付结果状态为空");
                return;
            }

            // The mapping has two steps. resultStatus first becomes a state: 0 for "9000", 1 for
            // "6001", 2 for "6002", and -1 for anything else. The state then picks the report. For
            // example, "6001" gives 1 and reports 770, while any unlisted status stays -1 and
            // reports 769 "支付不成功".
            int stateResult = -1;
            switch (resultStatus) {
                case "6001":
                    // 用户中途取消
                    stateResult = 1;
                    break;
                case "6002":
                    // 网络连接出错
                    stateResult = 2;
                    break;
                case "9000":
                    stateResult = 0;
                    break;
                default:
                    break;
            }

            switch (stateResult) {
                case 0:
                    onPaySuccess();
                    break;
                case 1:
                    onPayFailure(770, "用户取消");
                    break;
                case 2:
                    onPayFailure(769, "网络连接出错");
                    break;
                default:
                    onPayFailure(769, "支付不成功");
                    break;
            }

        }).start();
    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        // A null order or a null channel returns false instead of throwing, so this can be asked
        // with any order.
        if (orderInfo == null) {
            return false;
        }
        PayChannel payChannel = orderInfo.getPayChannel();
        if (payChannel == null) {
            return false;
        }
        return TextUtils.equals(payChannel.getValue(), PayChannel.Alipay.getValue());
    }

    @Override
    public void onActivityResult(String orderId, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }
}
