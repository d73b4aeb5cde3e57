package com.fenvatro.sdk.ui.packet.login.tip.notRecharge;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Adds nothing to BasePresenter. The dialog only calls its inherited onDetached.
 */
public class PacketLoginNotRechargePresenter extends BasePresenter<PacketLoginNotRechargeContract.View> implements PacketLoginNotRechargeContract.Presenter{

    public PacketLoginNotRechargePresenter(Activity activity, PacketLoginNotRechargeContract.View view) {
        super(activity, view);
    }

}
