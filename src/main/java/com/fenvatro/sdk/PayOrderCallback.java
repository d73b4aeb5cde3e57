/*
 * Handles the order-creation reply for a payment, with both paths running on the activity's UI
 * thread. On failure it dismisses the loading UI, shows the message as a toast and reports
 * COM_PAY_FAIL. On success it fills the OrderInfo with a pay type and the offered channels, then
 * opens the pay dialog.
 */
package com.fenvatro.sdk;

import android.widget.Toast;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class PayOrderCallback implements IApiCallback {
    public final OrderInfo orderInfo;
    public final FawSdkManager sdkManager;

    public PayOrderCallback(FawSdkManager sdkManager, OrderInfo orderInfo) {
        this.sdkManager = sdkManager;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onFailed(final String resultMsg) {
        sdkManager.activity.runOnUiThread(() -> {
            UiManager.getInstance().dismissLoading();
            Toast.makeText(sdkManager.activity, resultMsg, Toast.LENGTH_SHORT).show();
            sdkManager.onResult(FawCode.COM_PAY_FAIL, resultMsg);
        });
    }

    @Override
    public void onSuccess(final String content) {
        sdkManager.activity.runOnUiThread(() -> parsePayResult(orderInfo, content));
    }

    /**
     * Parses content as JSON twice. Any missing field or invalid JSON is logged and parsing stops
     * there, but showPay still runs with whatever was set before the error, for example a pay type
     * but no channel list.
     */
    private void parsePayResult(OrderInfo orderInfo, String content) {
        UiManager.getInstance().dismissLoading();
        UiManager dialogManager = UiManager.getInstance();
        try {
            // A payState of "1" selects InApp and any other value selects H5; a missing payState
            // key throws into the catch.
            if (new JSONObject(content).getString("payState").equals("1")) {
                orderInfo.setPayType(PayChannel.InApp);
            } else {
                orderInfo.setPayType(PayChannel.H5);
            }

            // Only the keys of the payChannel object are used, never its values. Each key is
            // compared with the getValue() of eleven known channels, and keys that match none are
            // skipped.
            Iterator<String> iterator = new JSONObject(content).getJSONObject("payChannel").keys();
            ArrayList<PayChannel> payChannelList = new ArrayList<>();

            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals(PayChannel.Alipay.getValue())) {
                    payChannelList.add(PayChannel.Alipay);
                }
                if (key.equals(PayChannel.WeChat.getValue())) {
                    payChannelList.add(PayChannel.WeChat);
                }
                if (key.equals(PayChannel.IPayNowWeChatH5.getValue())) {
                    payChannelList.add(PayChannel.IPayNowWeChatH5);
                }
                if (key.equals(PayChannel.IPayNowWeChatApp.getValue())) {
                    payChannelList.add(PayChannel.IPayNowWeChatApp);
                }
                if (key.equals(PayChannel.TengtranWeChatApp.getValue())) {
                    payChannelList.add(PayChannel.TengtranWeChatApp);
                }
                if (key.equals(PayChannel.IPayNowAlipayH5.getValue())) {
                    payChannelList.add(PayChannel.IPayNowAlipayH5);
                }
                if (key.equals(PayChannel.IPayNowAlipayApp.getValue())) {
                    payChannelList.add(PayChannel.IPayNowAlipayApp);
                }
                if (key.equals(PayChannel.TengtranAlipayH5.getValue())) {
                    payChannelList.add(PayChannel.TengtranAlipayH5);
                }
                if (key.equals(PayChannel.TengtranAlipayApp.getValue())) {
                    payChannelList.add(PayChannel.TengtranAlipayApp);
                }
                if (key.equals(PayChannel.ChinaUmsWeChatH5.getValue())) {
                    payChannelList.add(PayChannel.ChinaUmsWeChatH5);
                }
                if (key.equals(PayChannel.ChinaUmsAlipayH5.getValue())) {
                    payChannelList.add(PayChannel.ChinaUmsAlipayH5);
                }
            }
            // The list order follows the key iteration order of the parsed object, and an empty
            // payChannel object yields an empty list.
            orderInfo.setPayChannelList(payChannelList);
        } catch (Exception e) {
            Logger.error(e);
        }
        dialogManager.showPay(orderInfo);
    }
}
