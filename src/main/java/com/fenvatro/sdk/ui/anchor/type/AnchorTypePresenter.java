/*
 * Presenter for the reward-type dialog; it passes the activity and its view, here named
 * mPresenter, to the base class and adds no behaviour.
 */
package com.fenvatro.sdk.ui.anchor.type;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class AnchorTypePresenter extends PBasePresneter<AnchorTypeContract.View> implements AnchorTypeContract.Presenter {

    public AnchorTypePresenter(Activity activity, AnchorTypeContract.View mPresenter) {
        super(activity, mPresenter);
    }

}
