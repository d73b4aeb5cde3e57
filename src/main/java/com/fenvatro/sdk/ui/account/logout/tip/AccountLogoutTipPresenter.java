package com.fenvatro.sdk.ui.account.logout.tip;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * Adds nothing to PBasePresneter. The tip dialog casts mPresenter to this type before calling
 * onDetached.
 */
public class AccountLogoutTipPresenter extends PBasePresneter<AccountLogoutTipContract.View> implements AccountLogoutTipContract.Presenter {

    public AccountLogoutTipPresenter(Activity activity, AccountLogoutTipContract.View mView) {
        super(activity, mView);
    }

}
