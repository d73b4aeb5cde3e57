package com.fenvatro.sdk.ui.floating.normal.web;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Adds no behavior beyond BasePresenter; the dialog still calls its onDetached to close.
 */
public class FloatingWebPresenter extends BasePresenter<FloatingWebContract.View> implements FloatingWebContract.Presenter {

    public FloatingWebPresenter(Activity mActivity, FloatingWebContract.View mView) {
        super(mActivity, mView);
    }

}
