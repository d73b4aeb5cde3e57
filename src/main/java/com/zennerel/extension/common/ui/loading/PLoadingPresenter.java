/*
 * Presenter for the loading dialog that adds nothing to its base; the constructor only hands the
 * activity and view upward.
 */
package com.zennerel.extension.common.ui.loading;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class PLoadingPresenter extends PBasePresneter<PLoadingContract.View> implements PLoadingContract.Presenter {

    public PLoadingPresenter(Activity mActivity, PLoadingContract.View mView) {
        super(mActivity, mView);
    }
}
