/*
 * Pairs the SMS-code screen with its presenter: the presenter sends codes and logs in with phone
 * plus code, and the view is told when a code has gone out.
 */
package com.fenvatro.sdk.ui.phone.login.sms;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface SmsCodeContract {

    interface View extends IPBaseView {

        void requestSmsCodeSuccess(String phoneNumber);
    }

    interface Presenter extends IPBasePresenter {

        void getSmsCode(String phoneNumber);

        void login(String phoneNumber, String smsCode);
    }
}
