/*
 * Pairs the password login screen with its presenter, which sends logins and reads the cached
 * account back into the view through setAccountPass.
 */
package com.fenvatro.sdk.ui.account.login;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AccountLoginContract {

    interface View extends IPBaseView {
        void setAccountPass(String account, String pass);
    }

    interface Presenter extends IPBasePresenter {
        void login(String account, String pass);
        void loadCacheAccount();
    }
}
