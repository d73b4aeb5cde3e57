package com.fenvatro.sdk.ui.account.official;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * Adds no behaviour to PBasePresneter beyond binding the Official view type.
 */
public class OfficialPresenter extends PBasePresneter<OfficialContract.View> implements OfficialContract.Presenter {

    public OfficialPresenter(Activity activity, OfficialContract.View mView) {
        super(activity, mView);
    }

}
