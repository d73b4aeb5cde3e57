package com.fenvatro.sdk.ui.account.switchover;

import android.app.Activity;

import com.fenvatro.sdk.AccountCache;
import com.fenvatro.sdk.FloatingManager;
import com.fenvatro.sdk.SdkCenter;
import com.garnelin.ui.BasePresenter;

public class SwitchAccountPresenter extends BasePresenter<SwitchAccountContract.View> implements SwitchAccountContract.Presenter {

    public SwitchAccountPresenter(Activity activity, SwitchAccountContract.View mView) {
        super(activity, mView);
    }

    @Override
    public void switchAccount() {
        // currentUser must be set or this throws. Auto-login is turned off for that user name
        // before relogin, and detaching comes last.
        AccountCache.getInstance().updateAutoLogin(SdkCenter.getInstance().currentUser.getUserName(), false);

        FloatingManager.getInstance().hide();
        SdkCenter.getInstance().relogin();

        onDetached();
    }

}
