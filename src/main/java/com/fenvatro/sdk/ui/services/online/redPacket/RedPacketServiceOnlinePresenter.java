/*
 * Presenter behind the red packet online service dialog. It adds no behaviour and just hands the
 * activity and view to the base presenter.
 */
package com.fenvatro.sdk.ui.services.online.redPacket;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class RedPacketServiceOnlinePresenter extends PBasePresneter<RedPacketServiceOnlineContract.View> implements RedPacketServiceOnlineContract.Presenter {
    public RedPacketServiceOnlinePresenter(Activity mActivity, RedPacketServiceOnlineContract.View mView) {
        super(mActivity, mView);
    }
}
