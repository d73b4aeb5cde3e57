/*
 * Presenter for the normal online service dialog. It only passes the activity and view on to the
 * base presenter.
 */
package com.fenvatro.sdk.ui.services.online.normal;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class ServiceOnlinePresenter extends PBasePresneter<ServiceOnlineContract.View> implements ServiceOnlineContract.Presenter {
    public ServiceOnlinePresenter(Activity mActivity, ServiceOnlineContract.View mView) {
        super(mActivity, mView);
    }
}
