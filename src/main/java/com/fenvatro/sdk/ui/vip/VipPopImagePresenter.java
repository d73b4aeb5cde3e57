package com.fenvatro.sdk.ui.vip;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * Presenter for the VIP pop-up image dialog. It adds no behaviour to PBasePresneter.
 */
public class VipPopImagePresenter extends PBasePresneter<IVipPopImageContract.View> implements IVipPopImageContract.Presenter {

    public VipPopImagePresenter(Activity activity, IVipPopImageContract.View view) {
        super(activity, view);
    }
}
