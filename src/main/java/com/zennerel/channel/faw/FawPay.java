/*
 * Turns one merged payment request into a single showPay call on the Faw channel SDK.
 */
package com.zennerel.channel.faw;

import com.fenvatro.sdk.FawChannelSdk;
import com.zennerel.sdk.channel.ChannelProxyPay;
import com.zennerel.sdk.models.MergePayParams;

public class FawPay extends ChannelProxyPay {

    @Override
    public void pay(MergePayParams params) {
        // The first argument is buy count times unit price, converted to a string; for example, 3
        // items at 6 give "18" when both are integers.
        FawChannelSdk.getInstance().showPay(
                params.getBuyNum()*params.getPrice()+"",
                params.getServerName(),
                params.getServerId(),
                params.getRoleName(),
                params.getRoleId(),
                params.getRoleLevel(),
                params.getProductName(),
                params.getProductId(),
                params.getMergeOrderId(),
                params.getExtension());
    }

}
