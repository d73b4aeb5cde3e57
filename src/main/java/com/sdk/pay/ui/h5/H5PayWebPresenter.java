/*
 * H5 payment page presenter that only hands the activity and view to the base presenter.
 */
package com.sdk.pay.ui.h5;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class H5PayWebPresenter extends PBasePresneter<H5PayWebContract.View> implements H5PayWebContract.Presenter {

    public H5PayWebPresenter(Activity activity, H5PayWebContract.View view) {
        super(activity, view);
    }
}
