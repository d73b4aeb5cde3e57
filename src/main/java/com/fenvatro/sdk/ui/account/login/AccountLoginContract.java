package com.fenvatro.sdk.ui.account.login;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface AccountLoginContract {

    interface View extends IBaseView {
        void setAccountPass(String account, String pass);
    }

    interface Presenter extends IBasePresenter {
        void login(String account, String pass);
        void loadCacheAccount();
    }
}
