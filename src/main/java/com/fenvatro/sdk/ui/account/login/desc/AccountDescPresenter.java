package com.fenvatro.sdk.ui.account.login.desc;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * Adds nothing to PBasePresneter. The dialog casts mPresenter to this type before calling
 * onDetached.
 */
public class AccountDescPresenter extends PBasePresneter<AccountDescContract.View> implements AccountDescContract.Presenter {

    public AccountDescPresenter(Activity activity, AccountDescContract.View mView) {
        super(activity, mView);
    }

}
