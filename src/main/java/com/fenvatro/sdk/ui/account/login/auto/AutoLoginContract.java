package com.fenvatro.sdk.ui.account.login.auto;

import com.fenvatro.sdk.models.sql.SqlUserAccount;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface AutoLoginContract {

    interface View extends IBaseView {
        void startLoading(SqlUserAccount account);

        void showLoginDialog(String account, String password, String message);
    }

    interface Presenter extends IBasePresenter {

        void getLoginAccount();

        void startAutoLogin();

        void switchLogin();
    }
}
