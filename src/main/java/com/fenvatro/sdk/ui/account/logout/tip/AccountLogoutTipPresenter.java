package com.fenvatro.sdk.ui.account.logout.tip;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Adds nothing to BasePresenter. The tip dialog casts mPresenter to this type before calling
 * onDetached.
 */
public class AccountLogoutTipPresenter extends BasePresenter<AccountLogoutTipContract.View> implements AccountLogoutTipContract.Presenter {

    public AccountLogoutTipPresenter(Activity activity, AccountLogoutTipContract.View mView) {
        super(activity, mView);
    }

}
