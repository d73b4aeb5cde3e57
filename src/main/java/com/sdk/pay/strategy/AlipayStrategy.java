/*
 * Pays through the Alipay SDK PayTask. init builds the task from the activity, and pay runs payV2
 * on a new thread and maps its resultStatus to the callback. Success and failure reach the
 * callback on the main thread through AbstractStrategy. Calling pay before init reports failure
 * 769.
 */
package com.sdk.pay.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.sdk.pay.PayLogger;
import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;

import java.util.Map;

public class AlipayStrategy extends AbstractStrategy implements PayStrategy {

    /**
     * App内支付实现类
     */
    public PayTask payTask;

    @Override
    public void init(Activity activity) {
        payTask = new PayTask(activity);
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback) {
        PayLogger.getLogger().debug("AlipayStrategy --> pay");

        // With no callback there is no way to report, so this returns silently.
        if (callback == null) {
            PayLogger.getLogger().warn("AlipayStrategy callback 为空!");
            return;
        }

        // Stored before the checks below, since onPayFailure reads the stored callback.
        setPayStrategyCallback(callback);

        if (payTask == null) {
            onPayFailure(769, "AlipayStrategy#未正确初始化");
            return;
        }

        if (orderInfo == null) {
            onPayFailure(769, "AlipayStrategy#订单信息为空");
            return;
        }

        final String payData = orderInfo.getPayData();

        // payV2 runs on a fresh thread for each call, so pay returns before the result is known.
        new Thread(() -> {

            Map<String, String> alipayResultMap = payTask.payV2(payData, true);
            if (alipayResultMap == null || alipayResultMap.isEmpty()) {
                onPayFailure(769, "调起支付失败");
                return;
            }

            String resultStatus = alipayResultMap.get("resultStatus");
            String result = alipayResultMap.get("result");
            String memo = alipayResultMap.get("memo");

            // A null or empty status is treated as failure 769 rather than reaching the switch.
            if (TextUtils.isEmpty(resultStatus)) {
                onPayFailure(769, "支付结果状态为空");
                return;
            }

            // 9000 maps to success and 6001 to code 770 (cancelled); 6002 or any other status, for
            // example 4000, maps to code 769 with a different message.
            switch (resultStatus) {
                case "9000": {
                    onPaySuccess();
                    break;
                }
                case "6001": {
                    onPayFailure(770, "用户取消");
                    break;
                }
                case "6002": {
                    onPayFailure(769, "网络连接出错");
                    break;
                }
                default: {
                    onPayFailure(769, "支付不成功");
                    break;
                }
            }
        }).start();
    }

    @Override
    public void onActivityResult(String appId, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        // A null order or channel yields false, so PayStrategyContext moves on to the next
        // strategy.
        if (orderInfo == null) {
            return false;
        }
        PayChannel payChannel = orderInfo.getPayChannel();
        if (payChannel == null) {
            return false;
        }

        // Matches only the direct Alipay channel, not the iPayNow or Torvovio Alipay channels.
        return TextUtils.equals(payChannel.getValue(), PayChannel.Alipay.getValue());
    }
}
