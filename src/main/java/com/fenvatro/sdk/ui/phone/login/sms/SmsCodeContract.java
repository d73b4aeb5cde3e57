package com.fenvatro.sdk.ui.phone.login.sms;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Pairs the SMS code dialog with the presenter that sends codes and logs in by code.
 */
public interface SmsCodeContract {

    interface View extends IBaseView {

        /**
         * Called after a code was sent, so the view restarts its countdown for that number.
         */
        void requestSmsCodeSuccess(String phoneNumber);
    }

    interface Presenter extends IBasePresenter {

        void getSmsCode(String phoneNumber);

        void login(String phoneNumber, String smsCode);
    }
}
