/*
 * Pays through the iPayNow plugin and maps its asynchronous result to the strategy callback. init
 * binds the plugin singleton to the activity and keeps its default loading view. pay then
 * registers this object as the result receiver and hands over the order's payData. The plugin
 * answers through onIpaynowTransResult or onPluginError, both of which report through
 * AbstractStrategy on the main thread, and onDestroy forwards activity teardown to the plugin.
 */
package com.sdk.pay.strategy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;
import com.sdk.pay.PayLogger;
import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;

public class IPayNowAlipayAppStrategy extends AbstractStrategy implements ReceivePayResult, PayStrategy {

    /**
     * 支付插件类
     */
    public IpaynowPlugin plugin;

    /**
     * 支付时使用的 Loading
     */
    public IpaynowLoading loading;

    @Override
    public void init(Activity activity) {
        plugin = IpaynowPlugin.getInstance().init(activity);
        plugin.unCkeckEnvironment();

        // Fetched once at init and reused for every pay call.
        loading = plugin.getDefaultLoading();
    }

    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        String respCode = responseParams.respCode;
        String errorCode = responseParams.errorCode;
        String respMsg = responseParams.respMsg;

        // 00 is success and 02 is cancel (770). 01 and 03 are failures (769) carrying errorCode
        // and respMsg. Anything else, for example 04, gives 771 with "respCode=04" and the message
        // on a new line.
        switch (respCode) {
            case "00": {
                onPaySuccess();
                break;
            }
            case "01": {
                onPayFailure(769, String.format("交易失败：errorCode=%s, errorMsg=%s", errorCode, respMsg));
                break;
            }
            case "02": {
                onPayFailure(770, "交易取消");
                break;
            }
            case "03": {
                onPayFailure(769, String.format("交易未知：errorCode=%s, errorMsg=%s", errorCode, respMsg));
                break;
            }
            default: {
                onPayFailure(771, "respCode=" + respCode + "\nrespMsg=" + respMsg);
                break;
            }
        }
    }

    @Override
    public void onPluginError(Throwable throwable) {
        PayLogger.getLogger().debug(throwable.toString());
        // Plugin exceptions become failure 769 with the throwable's text after an
        // IPayNowAlipayStrategy# prefix.
        onPayFailure(769, "IPayNowAlipayStrategy#" + throwable.toString());
    }


    @Override
    public void pay(Activity activity, OrderInfo orderInfo, PayStrategyCallback callback) {
        PayLogger.getLogger().debug("IPayNowAlipayAppStrategy --> pay");

        if (callback == null) {
            PayLogger.getLogger().warn("IPayNowAlipayStrategy callback is null!");
            return;
        }

        // Set before the init and order checks so that their failures reach this callback.
        setPayStrategyCallback(callback);

        if (plugin == null) {
            onPayFailure(769, "IPayNowAlipayStrategy#未正常初始化");
            return;
        }

        if (orderInfo == null) {
            onPayFailure(769, "IPayNowAlipayStrategy#订单信息为空");
        } else {
            final String payData = orderInfo.getPayData();
            PayLogger.getLogger().debug("IPayNowAlipayStrategy 开始支付, payData = " + payData);
            // Registering this object as receiver on every call routes the plugin's answer back to
            // this instance's onIpaynowTransResult.
            plugin.setCustomLoading(loading)
                    .setCallResultReceiver(this)
                    .pay(payData);
        }
    }

    @Override
    public void onActivityResult(String appId, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        // Guarded because onDestroy may arrive for an instance whose init never ran.
        if (plugin != null) {
            plugin.onActivityDestroy();
        }
    }

    @Override
    public boolean selected(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.getPayChannel() == null) {
            return false;
        }

        final PayChannel payChannel = orderInfo.getPayChannel();

        return TextUtils.equals(payChannel.getValue(), PayChannel.IPayNowAlipayApp.getValue());
    }
}
