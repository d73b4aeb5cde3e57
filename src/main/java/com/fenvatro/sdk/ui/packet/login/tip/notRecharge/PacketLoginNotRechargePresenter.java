package com.fenvatro.sdk.ui.packet.login.tip.notRecharge;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * Adds nothing to PBasePresneter. The dialog only calls its inherited onDetached.
 */
public class PacketLoginNotRechargePresenter extends PBasePresneter<PacketLoginNotRechargeContract.View> implements PacketLoginNotRechargeContract.Presenter{

    public PacketLoginNotRechargePresenter(Activity activity, PacketLoginNotRechargeContract.View view) {
        super(activity, view);
    }

}
