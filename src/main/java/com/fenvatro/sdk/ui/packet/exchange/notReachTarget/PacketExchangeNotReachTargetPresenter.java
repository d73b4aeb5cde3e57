package com.fenvatro.sdk.ui.packet.exchange.notReachTarget;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Presenter with no behaviour of its own. The dialog only uses its inherited onDetached.
 */
public class PacketExchangeNotReachTargetPresenter extends BasePresenter<PacketExchangeNotReachTargetContract.View> implements PacketExchangeNotReachTargetContract.Presenter {

    public PacketExchangeNotReachTargetPresenter(Activity context, PacketExchangeNotReachTargetContract.View view) {
        super(context, view);
    }

}
