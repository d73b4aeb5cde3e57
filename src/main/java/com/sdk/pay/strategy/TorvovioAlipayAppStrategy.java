/*
 * Pays by sending a ReqParams built from the order to the PayApi singleton, then maps the
 * PayStatus delivered to resultListener onto the strategy callback. The listener is installed on
 * the singleton at every pay call, so results go to whichever strategy installed it last. Reports
 * travel through AbstractStrategy and so reach the callback on the main thread.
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
 * Alipay app payment through the Torvovio PayApi, for TengtranAlipayApp (value 26).
 */
public class TorvovioAlipayAppStrategy extends AbstractStrategy implements PayStrategy {

    /**
     * SUCCESS gives success, CANCEL gives 770, and FAIL gives 769 with the error code and message.
     * UNKNOWN or any other status gives 771.
     */
    public final PayResultListener resultListener = new PayResultListener() {
        @Override
        public void onPayResult(RespParams respParams) {
            final PayStatus payStatus = respParams.payStatus;
            final ErrorCode errorCode = respParams.errorCode;
            final String errorMsg = respParams.errorMsg;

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

    /**
     * Nothing to prepare here; PayApi is fetched through getInstance at each pay.
     */
    @Override
    public void init(Activity activity) {

    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback) {
        PayLogger.getLogger().debug("TorvovioAlipayAppStrategy --> pay");

        if (callback == null) {
            PayLogger.getLogger().warn("TorvovioAlipayAppStrategy callback is null!");
            return;
        }

        setPayStrategyCallback(callback);

        // Installed before toPay so that the answer to this request reaches this instance's
        // callback.
        PayApi.getInstance().setPayResultListener(resultListener);

        final ReqParams reqParams = new ReqParams();
        // Order id, pay data and pay data type are copied from the order, while payChannel is
        // always the fixed string "ALI".
        reqParams.orderNo = orderInfo.getPaymentPlatformOrderId();
        reqParams.payData = orderInfo.getPayData();
        reqParams.payType = orderInfo.getPayDataType();

        reqParams.payChannel = "ALI";

        PayApi.getInstance().toPay(reqParams);
    }

    @Override
    public void onActivityResult(String appId, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        // A null order or channel yields false, so execute tries the next strategy.
        if (orderInfo == null || orderInfo.getPayChannel() == null) {
            return false;
        }

        final PayChannel payChannel = orderInfo.getPayChannel();

        return TextUtils.equals(payChannel.getValue(), PayChannel.TengtranAlipayApp.getValue());
    }
}
