/*
 * Binds the packet detail view to the base presenter and adds no behavior of its own.
 */
package com.fenvatro.sdk.ui.packet.detail;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class PacketDetailPresenter extends PBasePresneter<PacketDetailContract.View> implements PacketDetailContract.Presenter {

    public PacketDetailPresenter(Activity mActivity, PacketDetailContract.View mView) {
        super(mActivity, mView);
    }
}
