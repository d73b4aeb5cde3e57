package com.fenvatro.sdk.ui.account.logout;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Adds nothing to BasePresenter. The dialog casts mPresenter to this type before calling
 * onDetached.
 */
public class AccountLogoutPresenter extends BasePresenter<AccountLogoutContract.View> implements AccountLogoutContract.Presenter {

    public AccountLogoutPresenter(Activity activity, AccountLogoutContract.View mView) {
        super(activity, mView);
    }

}
