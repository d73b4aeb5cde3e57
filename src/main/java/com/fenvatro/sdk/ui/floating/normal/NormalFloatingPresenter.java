/*
 * Presenter for the floating dialog with no behavior of its own; it only passes the activity and
 * view to the base presenter.
 */
package com.fenvatro.sdk.ui.floating.normal;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class NormalFloatingPresenter extends PBasePresneter<NormalFloatingContract.View> implements NormalFloatingContract.Presenter {
    public NormalFloatingPresenter(Activity mActivity, NormalFloatingContract.View mView) {
        super(mActivity, mView);
    }
}
