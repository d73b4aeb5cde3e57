/*
 * Presenter for the gear dialog; it passes the activity and view to its base class and adds
 * nothing.
 */
package com.fenvatro.sdk.ui.anchor.count;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class AnchorCountPresenter extends PBasePresneter<AnchorCountContract.View> implements AnchorCountContract.Presenter {
    
    public AnchorCountPresenter(Activity activity, AnchorCountContract.View iBaseView) {
        super(activity, iBaseView);
    }
}
