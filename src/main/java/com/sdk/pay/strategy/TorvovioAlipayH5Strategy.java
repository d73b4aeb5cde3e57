/*
 * Sends Alipay H5 orders to the PayApi singleton and turns its asynchronous result into a success
 * or failure on the stored callback. pay stores the callback, registers this strategy's listener
 * on PayApi, builds ReqParams from the order and calls toPay. The listener then maps the returned
 * PayStatus to onPaySuccess or onPayFailure. selected picks orders whose channel value equals
 * TengtranAlipayH5, and init, onDestroy and onActivityResult do nothing.
 */
package com.sdk.pay.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.pay.PayLogger;
import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.torvovio.api.PayApi;
import com.torvovio.api.dto.ReqParams;
import com.torvovio.api.dto.RespParams;
import com.torvovio.api.enums.ErrorCode;
import com.torvovio.api.enums.PayStatus;
import com.torvovio.api.listener.PayResultListener;

/**
 * 滕仁支付宝H5支付
 */

public class TorvovioAlipayH5Strategy extends AbstractStrategy implements PayStrategy {
    /**
     * Maps the result: SUCCESS reports success, CANCEL fails with 770, FAIL with 769 plus the
     * error code and message, and UNKNOWN or any other status with 771. It reports through the
     * callback that pay stored earlier.
     */
    public final PayResultListener payResultListener = new PayResultListener() {
        @Override
        public void onPayResult(RespParams payResp) {
            PayStatus payStatus = payResp.payStatus;
            ErrorCode errorCode = payResp.errorCode;
            String errorMsg = payResp.errorMsg;
            if (payStatus.equals(PayStatus.SUCCESS)) {
                onPaySuccess();
            } else if (payStatus.equals(PayStatus.CANCEL)) {
                onPayFailure(770, "交易取消");
            } else if (payStatus.equals(PayStatus.FAIL)) {
                onPayFailure(769, String.format("交易失败，错误码：%s，错误原因：%s", errorCode, errorMsg));
            } else if (payStatus.equals(PayStatus.UNKNOWN)) {
                onPayFailure(771, String.format("未知的交易状态: %s", errorMsg));
            } else {
                onPayFailure(771, "未知的交易状态");
            }
        }
    };

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(String result, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback paymentCallback) {
        PayLogger.getLogger().debug("TorvovioAlipayH5Strategy --> pay");
        // With no callback there is nowhere to report, so it returns before touching PayApi.
        if (paymentCallback == null) {
            PayLogger.getLogger().warn("TorvovioAlipayH5Strategy callback is null!");
            return;
        }
        // The callback is stored before the listener is registered and toPay runs, so a result can
        // always reach it.
        setPayStrategyCallback(paymentCallback);
        PayApi.getInstance().setPayResultListener(payResultListener);
        ReqParams reqParams = new ReqParams();
        reqParams.orderNo = orderInfo.getPaymentPlatformOrderId();
        reqParams.payData = orderInfo.getPayUrl();
        String payUrl = orderInfo.getPayUrl();
        // An empty URL fails with 769 before any request is sent to PayApi.
        if (TextUtils.isEmpty(payUrl)) {
            onPayFailure(769, "TorvovioAlipayH5Strategy payURL为空");
            return;
        }
        // "1": web URL, "2": other pay data
        reqParams.payType = payUrl.startsWith("https://") || payUrl.startsWith("http://") ?
                "1" :
                "2";
        // The channel is fixed to "ALI" whatever the order's own channel is.
        reqParams.payChannel = "ALI";
        PayApi.getInstance().toPay(reqParams);
    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        // Matches only when both channel values are equal, so a null order or channel gives false
        // rather than an exception.
        return orderInfo != null
                && orderInfo.getPayChannel() != null
                && TextUtils.equals(
                orderInfo.getPayChannel().getValue(),
                PayChannel.TengtranAlipayH5.getValue());
    }
}
