/*
 * Presenter for the live red packet empty dialog; it only forwards the activity and view to the
 * base presenter.
 */
package com.fenvatro.sdk.ui.packet.live.empty;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class PacketLiveGainEmptyPresenter extends PBasePresneter<PacketLiveGainEmptyContract.View> implements PacketLiveGainEmptyContract.Presenter {

    public PacketLiveGainEmptyPresenter(Activity context, PacketLiveGainEmptyContract.View view) {
        super(context, view);
    }

}
