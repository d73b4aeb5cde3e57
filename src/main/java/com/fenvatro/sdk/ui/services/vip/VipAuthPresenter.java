/*
 * Gives the VIP auth dialog a presenter with no logic of its own, passing the activity and view to
 * the base class.
 */
package com.fenvatro.sdk.ui.services.vip;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class VipAuthPresenter extends PBasePresneter<VipAuthContract.View> implements VipAuthContract.Presenter {

    public VipAuthPresenter(Activity mContext, VipAuthContract.View mView) {
        super(mContext, mView);
    }
}
