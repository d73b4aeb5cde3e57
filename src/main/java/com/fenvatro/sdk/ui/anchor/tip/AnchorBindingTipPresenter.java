/*
 * Presenter for the binding-tip dialog; it passes the activity and its view, here named
 * mPresenter, to the base class and adds nothing.
 */
package com.fenvatro.sdk.ui.anchor.tip;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class AnchorBindingTipPresenter extends PBasePresneter<AnchorBindingTipContract.View> implements AnchorBindingTipContract.Presenter {

    public AnchorBindingTipPresenter(Activity mActivity, AnchorBindingTipContract.View mPresenter) {
        super(mActivity, mPresenter);
    }

}
