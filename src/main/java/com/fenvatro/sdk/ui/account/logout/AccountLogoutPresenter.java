package com.fenvatro.sdk.ui.account.logout;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * Adds nothing to PBasePresneter. The dialog casts mPresenter to this type before calling
 * onDetached.
 */
public class AccountLogoutPresenter extends PBasePresneter<AccountLogoutContract.View> implements AccountLogoutContract.Presenter {

    public AccountLogoutPresenter(Activity activity, AccountLogoutContract.View mView) {
        super(activity, mView);
    }

}
