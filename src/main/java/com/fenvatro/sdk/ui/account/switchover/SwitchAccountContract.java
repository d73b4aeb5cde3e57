/*
 * Declares the view and presenter roles for the switch-account dialog. Only the presenter adds a
 * method, switchAccount, which the dialog calls on submit.
 */
package com.fenvatro.sdk.ui.account.switchover;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * 账号切换
 */
public interface SwitchAccountContract {

    interface View extends IPBaseView {
    }

    interface Presenter extends IPBasePresenter {

        void switchAccount();
    }

}
