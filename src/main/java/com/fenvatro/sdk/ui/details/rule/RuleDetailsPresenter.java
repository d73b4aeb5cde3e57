package com.fenvatro.sdk.ui.details.rule;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * Adds nothing to PBasePresneter. The dialog only calls its inherited onDetached.
 */
public class RuleDetailsPresenter extends PBasePresneter<RuleDetailsContract.View> implements RuleDetailsContract.Presenter {

    public RuleDetailsPresenter(Activity activity, RuleDetailsContract.View view) {
        super(activity, view);
    }
}
