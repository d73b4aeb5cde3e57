/*
 * Pays through the IpaynowPlugin SDK. init gets the plugin singleton bound to the Activity, calls
 * unCkeckEnvironment and keeps the plugin's default loading view. pay stores the callback, then
 * hands the order's payData to the plugin with this object registered as the result receiver. The
 * plugin later calls onIpaynowTransResult or onPluginError, which turn the outcome into
 * onPaySuccess or onPayFailure with 769, 770 or 771. AbstractStrategy delivers that outcome on the
 * main thread. onDestroy forwards the Activity's destruction to the plugin.
 */
package com.zennerel.extension.payment.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;
import com.sdk.pay.callback.PayStrategyCallback;
import com.sdk.pay.strategy.PayStrategy;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.zennerel.extension.payment.utils.Logger;

public class IPayNowAlipayAppStrategy extends AbstractStrategy implements PayStrategy, ReceivePayResult {

    private IpaynowPlugin mIPayNowPlugin;
    private IpaynowLoading mIPayNowLoading;

    @Override
    public void init(Activity activity) {
        // init must run before pay; until it does, the plugin field stays null and pay reports
        // 769.
        mIPayNowPlugin = IpaynowPlugin.getInstance().init(activity);
        mIPayNowPlugin.unCkeckEnvironment();
        mIPayNowLoading = mIPayNowPlugin.getDefaultLoading();
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo,
                    PayStrategyCallback callback) {

        if (callback == null) {
            Logger.log("IPayNowAlipayStrategy callback is null!");
            return;
        }

        // The callback is stored first so that the initialization and order checks below can
        // report through it.
        setPayStrategyCallback(callback);

        if (mIPayNowPlugin == null) {
            onPayFailure(769, "IPayNowAlipayStrategy#未正常初始化");
            return;
        }

        if (orderInfo == null) {
            onPayFailure(769, "IPayNowAlipayStrategy#订单信息为空");
            return;
        }

        final String payData = orderInfo.getPayData();
        Logger.log("IPayNowAlipayStrategy 开始支付, payData = " + payData);

        // Registering this instance as the receiver on every call routes the plugin's answer to
        // onIpaynowTransResult or onPluginError.
        mIPayNowPlugin.setCustomLoading(mIPayNowLoading)
                .setCallResultReceiver(this)
                .pay(payData);
    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.getPayChannel() == null) {
            return false;
        }
        return TextUtils.equals(orderInfo.getPayChannel().getValue(),
                PayChannel.IPayNowAlipayApp.getValue());
    }

    @Override
    public void onActivityResult(String orderId, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        // Guarded because onDestroy can be called without init having run.
        if (mIPayNowPlugin != null) {
            mIPayNowPlugin.onActivityDestroy();
        }
    }

    @Override
    public void onIpaynowTransResult(ResponseParams response) {

        final String respCode = response.respCode;
        final String errorCode = response.errorCode;
        final String errorMsg = response.respMsg;

        // "00" reports success and "02" reports cancel as 770. "01" and "03" both report 769 with
        // errorCode and respMsg in the text. Any other code reports 771 with respCode and respMsg
        // joined by a newline. For example, respCode "99" with respMsg "x" gives
        // "respCode=99\nrespMsg=x".
        switch (respCode) {
            case "00":  // 交易成功
                onPaySuccess();
                break;
            case "01":  // 交易失败
                onPayFailure(769,
                        String.format("交易失败：errorCode=%s, errorMsg=%s", errorCode, errorMsg));
                break;
            case "02":  // 用户取消
                onPayFailure(770, "交易取消");
                break;
            case "03":  // 交易未知
                onPayFailure(769,
                        String.format("交易未知：errorCode=%s, errorMsg=%s", errorCode, errorMsg));
                break;
            default:
                StringBuilder unknownMsgBuilder = new StringBuilder();
                unknownMsgBuilder.append("respCode=").append(respCode).append("\nrespMsg=")
                        .append(errorMsg);
                onPayFailure(771, unknownMsgBuilder.toString());
        }
    }

    /**
     * Logs the error and reports it to the callback as 769.
     */
    @Override
    public void onPluginError(Throwable throwable) {
        Logger.log(throwable.toString());
        // The message is the prefix followed by the throwable's toString(), which is its class
        // name plus its message when it has one.
        onPayFailure(769, "IPayNowAlipayStrategy#" + throwable);
    }
}
