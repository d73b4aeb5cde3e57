package com.fenvatro.sdk.ui.services.vip;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Adds no behaviour beyond the base presenter.
 */
public class VipAuthPresenter extends BasePresenter<VipAuthContract.View> implements VipAuthContract.Presenter {

    public VipAuthPresenter(Activity mContext, VipAuthContract.View mView) {
        super(mContext, mView);
    }
}
