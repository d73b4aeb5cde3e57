package com.fenvatro.sdk.ui.phone.auth;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Contract between the one-tap phone login dialog and its presenter.
 */
public interface PhoneAuthContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
        /**
         * 显示一键登录
         */
        void showPhoneAuthLogin();

    }

}
