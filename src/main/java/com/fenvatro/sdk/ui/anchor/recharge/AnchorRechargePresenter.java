/*
 * Turns a recharge amount into an OrderInfo flagged as inside recharge, passes it to
 * FawSdkManager.pay, then detaches.
 */
package com.fenvatro.sdk.ui.anchor.recharge;

import android.app.Activity;

import com.fenvatro.sdk.FawSdkManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.payment.models.OrderInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AnchorRechargePresenter extends PBasePresneter<IAnchorRechargeContract.View> implements IAnchorRechargeContract.Presenter {
    public AnchorRechargePresenter(Activity activity, IAnchorRechargeContract.View iView) {
        super(activity, iView);
    }
    
    @Override
    public void recharge(int amount) {
        long dateTime = System.currentTimeMillis();
        // The order ID is REWARD, then the current time as yyyyMMddHHmmss in the default locale,
        // then a number from 1000 to 9999, since nextInt(9000) yields 0..8999.
        String orderId = "REWARD" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date(dateTime)) + (1000 + new Random().nextInt(9000));
        
        // Price and product ID both come from the amount: 50 gives price "50" and product
        // "reward_50".
        OrderInfo orderInfo = new OrderInfo.Builder()
            .withPrice(String.valueOf(amount))
            .withProductId("reward_" + amount)
            .withProductName("余额充值")
            .withCpOrderId(orderId)
            .withExtension("")
            .withInsideRecharge(true)
            .build();
        
        FawSdkManager.getInstance().pay(orderInfo);
        
        onDetached();
    }
}
