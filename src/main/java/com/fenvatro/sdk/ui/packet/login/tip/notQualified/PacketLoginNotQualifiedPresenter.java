package com.fenvatro.sdk.ui.packet.login.tip.notQualified;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * Adds nothing to PBasePresneter. The dialog only calls its inherited onDetached.
 */
public class PacketLoginNotQualifiedPresenter extends PBasePresneter<PacketLoginNotQualifiedContract.View> implements PacketLoginNotQualifiedContract.Presenter{

    public PacketLoginNotQualifiedPresenter(Activity activity, PacketLoginNotQualifiedContract.View view) {
        super(activity, view);
    }

}
