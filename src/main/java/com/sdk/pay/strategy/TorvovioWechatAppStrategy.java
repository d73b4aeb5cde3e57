/*
 * Sends WeChat app orders to the PayApi singleton and maps its asynchronous result onto the stored
 * callback, the same way as the Alipay H5 strategy. pay stores the callback, registers the
 * listener, copies the order's pay data and data type into ReqParams with channel "WX" and calls
 * toPay. selected always returns false, so this strategy is never picked through selection.
 */
package com.sdk.pay.strategy;

import android.app.Activity;
import android.content.Intent;

import com.sdk.pay.PayLogger;
import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.torvovio.api.PayApi;
import com.torvovio.api.dto.ReqParams;
import com.torvovio.api.dto.RespParams;
import com.torvovio.api.enums.ErrorCode;
import com.torvovio.api.enums.PayStatus;
import com.torvovio.api.listener.PayResultListener;

/**
 * 滕仁微信APP支付（未启用）
 */
@Deprecated
public class TorvovioWechatAppStrategy extends AbstractStrategy implements PayStrategy {
    /**
     * SUCCESS reports success, CANCEL fails with 770, FAIL with 769 plus the error code and
     * message, and UNKNOWN or any other status with 771.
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
    public boolean selected(OrderInfo orderInfo) {
        // Always false, so this strategy is only used if something calls pay on it directly.
        return false;
    }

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
        PayLogger.getLogger().debug("TorvovioWechatAppStrategy --> pay");
        if (paymentCallback == null) {
            PayLogger.getLogger().debug("TorvovioWechatAppStrategy callback is null!");
            return;
        }
        // The callback is stored before the listener is registered and the request sent, so the
        // result has somewhere to go.
        setPayStrategyCallback(paymentCallback);
        PayApi.getInstance().setPayResultListener(payResultListener);
        ReqParams reqParams = new ReqParams();
        reqParams.orderNo = orderInfo.getPaymentPlatformOrderId();
        // Pay data and its type are passed to PayApi just as the order gives them.
        reqParams.payData = orderInfo.getPayData();
        reqParams.payType = orderInfo.getPayDataType();
        reqParams.payChannel = "WX";
        PayApi.getInstance().toPay(reqParams);
    }
}
