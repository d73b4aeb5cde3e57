/*
 * Presenter for the rule dialog that adds nothing to its base class, only passing the activity and
 * the view up to it.
 */
package com.fenvatro.sdk.ui.rule;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class RulePresenter extends PBasePresneter<RuleContract.View> implements RuleContract.Presenter {


    public RulePresenter(Activity mActivity, RuleContract.View mView) {
        super(mActivity, mView);
    }
}
