package com.fenvatro.sdk.ui.account.switchover;

import android.app.Activity;

import com.fenvatro.sdk.CountdownManager;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.SqlDataManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class SwitchAccountPresenter extends PBasePresneter<SwitchAccountContract.View> implements SwitchAccountContract.Presenter {

    public SwitchAccountPresenter(Activity activity, SwitchAccountContract.View mView) {
        super(activity, mView);
    }

    @Override
    public void switchAccount() {
        // userAccount must be set or this throws. Auto-login is turned off for that user name
        // before the logout result, and detaching comes last.
        SqlDataManager.getInstance().updateAutoLogin(FawSdkManager.getInstance().userAccount.getUserName(), false);

        CountdownManager.getInstance().toggleFloatView(false);
        FawSdkManager.getInstance().onLogoutResult();

        onDetached();
    }

}
