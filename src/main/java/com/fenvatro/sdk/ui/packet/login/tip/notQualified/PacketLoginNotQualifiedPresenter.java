package com.fenvatro.sdk.ui.packet.login.tip.notQualified;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Adds nothing to BasePresenter. The dialog only calls its inherited onDetached.
 */
public class PacketLoginNotQualifiedPresenter extends BasePresenter<PacketLoginNotQualifiedContract.View> implements PacketLoginNotQualifiedContract.Presenter{

    public PacketLoginNotQualifiedPresenter(Activity activity, PacketLoginNotQualifiedContract.View view) {
        super(activity, view);
    }

}
