package com.fenvatro.sdk.ui.vip;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Presenter for the VIP pop-up image dialog. It adds no behaviour to BasePresenter.
 */
public class VipPopImagePresenter extends BasePresenter<IVipPopImageContract.View> implements IVipPopImageContract.Presenter {

    public VipPopImagePresenter(Activity activity, IVipPopImageContract.View view) {
        super(activity, view);
    }
}
