package com.fenvatro.sdk.ui.details.rule;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Adds nothing to BasePresenter. The dialog only calls its inherited onDetached.
 */
public class RuleDetailsPresenter extends BasePresenter<RuleDetailsContract.View> implements RuleDetailsContract.Presenter {

    public RuleDetailsPresenter(Activity activity, RuleDetailsContract.View view) {
        super(activity, view);
    }
}
