package com.fenvatro.sdk.ui.floating.normal.web;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * Adds no behavior beyond PBasePresneter; the dialog still calls its onDetached to close.
 */
public class FloatingWebPresenter extends PBasePresneter<FloatingWebContract.View> implements FloatingWebContract.Presenter {

    public FloatingWebPresenter(Activity mActivity, FloatingWebContract.View mView) {
        super(mActivity, mView);
    }

}
