package com.fenvatro.sdk.ui.account.official;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Adds no behaviour to BasePresenter beyond binding the Official view type.
 */
public class OfficialPresenter extends BasePresenter<OfficialContract.View> implements OfficialContract.Presenter {

    public OfficialPresenter(Activity activity, OfficialContract.View mView) {
        super(activity, mView);
    }

}
