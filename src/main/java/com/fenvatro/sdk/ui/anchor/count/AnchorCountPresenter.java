package com.fenvatro.sdk.ui.anchor.count;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Carries no logic of its own; the dialog only uses it to detach.
 */
public class AnchorCountPresenter extends BasePresenter<AnchorCountContract.View> implements AnchorCountContract.Presenter {
    
    public AnchorCountPresenter(Activity activity, AnchorCountContract.View iBaseView) {
        super(activity, iBaseView);
    }
}
