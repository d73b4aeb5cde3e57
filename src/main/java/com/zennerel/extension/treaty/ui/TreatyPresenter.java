/*
 * Provides the treaty dialog's presenter, which adds nothing to the base presenter beyond binding
 * the activity and the dialog as its view.
 */
package com.zennerel.extension.treaty.ui;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class TreatyPresenter extends PBasePresneter<TreatyContract.View> implements TreatyContract.Presenter {

    public TreatyPresenter(Activity mActivity, TreatyContract.View mView) {
        super(mActivity, mView);
    }
}
