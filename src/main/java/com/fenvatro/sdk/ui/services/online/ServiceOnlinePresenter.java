package com.fenvatro.sdk.ui.services.online;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Adds no behaviour beyond the base presenter.
 */
public class ServiceOnlinePresenter extends BasePresenter<ServiceOnlineContract.View> implements ServiceOnlineContract.Presenter {

    public ServiceOnlinePresenter(Activity mContext, ServiceOnlineContract.View mView) {
        super(mContext, mView);
    }
}
