/*
 * Pays through the PayApi singleton on channel "WX". pay stores the callback and registers this
 * instance's listener on PayApi. It then fills ReqParams with the order's platform order id,
 * payData and payDataType, and calls toPay. mPayResultListener turns the reported PayStatus into
 * onPaySuccess, or into onPayFailure with 770 for CANCEL, 769 for FAIL and 771 otherwise. init,
 * onActivityResult and onDestroy do nothing. selected matches PayChannel.TengtranWeChatApp.
 */
package com.zennerel.extension.payment.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.pay.callback.PayStrategyCallback;
import com.sdk.pay.strategy.PayStrategy;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.zennerel.extension.payment.utils.Logger;
import com.torvovio.api.PayApi;
import com.torvovio.api.dto.ReqParams;
import com.torvovio.api.dto.RespParams;
import com.torvovio.api.enums.ErrorCode;
import com.torvovio.api.enums.PayStatus;
import com.torvovio.api.listener.PayResultListener;

public class TorvovioWechatAppStrategy extends AbstractStrategy implements PayStrategy {

    /**
     * 支付结果回调
     */
    private final PayResultListener mPayResultListener = new PayResultListener() {
        @Override
        public void onPayResult(RespParams respParams) {
            // The branches are tested in order: SUCCESS, CANCEL (770), FAIL (769, with errorCode's
            // toString() and errorMsg), UNKNOWN (771 with errorMsg). Any other status falls to 771
            // with a fixed text. For example, FAIL with errorMsg "e" yields a message ending in
            // "错误原因：e".
            PayStatus payStatus = respParams.payStatus;
            ErrorCode errorCode = respParams.errorCode;
            String    errorMsg  = respParams.errorMsg;
            StringBuilder resultMsgBuilder = new StringBuilder();
            // 交易处理结果处理
            if (payStatus.equals(PayStatus.SUCCESS)) {
                // 交易成功
                onPaySuccess();
            } else if (payStatus.equals(PayStatus.CANCEL)) {
                // 交易取消
                onPayFailure(770, "交易取消");
            } else if (payStatus.equals(PayStatus.FAIL)) {
                // 交易失败
                onPayFailure(769,
                        String.format("交易失败，错误码：%s，错误原因：%s", errorCode, errorMsg));
            } else if (payStatus.equals(PayStatus.UNKNOWN)) {
                // 交易状态未知
                onPayFailure(771,
                        String.format("未知的交易状态: %s", errorMsg));
            } else {
                // 交易失败
                onPayFailure(771, "未知的交易状态");
            }
        }
    };

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback) {
        if (callback == null) {
            Logger.log("TorvovioWechatAppStrategy callback is null!");
            return;
        }
        // The callback is set before the listener and toPay, so any result PayApi returns can be
        // forwarded.
        setPayStrategyCallback(callback);

        // 设置支付结果回调
        PayApi.getInstance().setPayResultListener(mPayResultListener);

        ReqParams reqParams = new ReqParams();
        // orderNo takes the payment platform's order id rather than the app's own id.
        reqParams.orderNo = orderInfo.getPaymentPlatformOrderId();

        // 支付数据，必填
        reqParams.payData = orderInfo.getPayData();
        // 支付数据类型，必填
        reqParams.payType = orderInfo.getPayDataType();
        // 支付渠道，必填
        reqParams.payChannel = "WX";

        // The request differs from the Alipay app strategy only in payChannel "WX"; the result
        // comes back through mPayResultListener.
        PayApi.getInstance().toPay(reqParams);
    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        // A null order or channel returns false instead of throwing.
        if (orderInfo == null || orderInfo.getPayChannel() == null) {
            return false;
        }
        return TextUtils.equals(orderInfo.getPayChannel().getValue(),
                PayChannel.TengtranWeChatApp.getValue());
    }

    @Override
    public void onActivityResult(String orderId, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }
}
