package com.fenvatro.sdk.ui.account.login.desc;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Adds nothing to BasePresenter. The dialog casts mPresenter to this type before calling
 * onDetached.
 */
public class AccountDescPresenter extends BasePresenter<AccountDescContract.View> implements AccountDescContract.Presenter {

    public AccountDescPresenter(Activity activity, AccountDescContract.View mView) {
        super(activity, mView);
    }

}
