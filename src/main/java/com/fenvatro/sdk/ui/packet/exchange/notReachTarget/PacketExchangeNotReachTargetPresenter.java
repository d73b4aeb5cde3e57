/*
 * Presenter for the not-reach-target dialog; it only passes the activity and view to the base
 * presenter and adds no behaviour.
 */
package com.fenvatro.sdk.ui.packet.exchange.notReachTarget;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class PacketExchangeNotReachTargetPresenter extends PBasePresneter<PacketExchangeNotReachTargetContract.View> implements PacketExchangeNotReachTargetContract.Presenter {

    public PacketExchangeNotReachTargetPresenter(Activity context, PacketExchangeNotReachTargetContract.View view) {
        super(context, view);
    }

}
