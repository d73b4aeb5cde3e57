/*
 * Gives the online service dialog a presenter with no logic of its own, passing the activity and
 * view to the base class.
 */
package com.fenvatro.sdk.ui.services.online;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class ServiceOnlinePresenter extends PBasePresneter<ServiceOnlineContract.View> implements ServiceOnlineContract.Presenter {

    public ServiceOnlinePresenter(Activity mContext, ServiceOnlineContract.View mView) {
        super(mContext, mView);
    }
}
