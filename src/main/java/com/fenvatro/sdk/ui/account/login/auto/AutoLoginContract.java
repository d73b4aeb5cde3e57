/*
 * Pairs the auto-login screen with its presenter. getLoginAccount hands the cached account to
 * startLoading, and startAutoLogin runs the login. Any failure, or a switch request, comes back
 * through showLoginDialog.
 */
package com.fenvatro.sdk.ui.account.login.auto;

import com.fenvatro.sdk.models.sql.SqlUserAccount;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AutoLoginContract {

    interface View extends IPBaseView {
        void startLoading(SqlUserAccount account);

        void showLoginDialog(String account, String password, String message);
    }

    interface Presenter extends IPBasePresenter {

        void getLoginAccount();

        void startAutoLogin();

        void switchLogin();
    }
}
