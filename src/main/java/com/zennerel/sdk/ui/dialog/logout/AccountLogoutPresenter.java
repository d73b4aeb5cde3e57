/*
 * Presenter for the logout dialog with no behavior of its own; the dialog closes itself without
 * calling onDetached.
 */
package com.zennerel.sdk.ui.dialog.logout;

import android.app.Activity;

import com.zennerel.sdk.ui.base.MergePresenter;

public class AccountLogoutPresenter extends MergePresenter<AccountLogoutContract.View> implements AccountLogoutContract.Presenter{
    public AccountLogoutPresenter(Activity activity, AccountLogoutContract.View view) {
        super(activity, view);
    }
}
