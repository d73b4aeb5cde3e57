package com.fenvatro.sdk.ui.pass.forget;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Contract for finding a password again through an SMS code.
 */
public interface ForgetPassContract {

    interface View extends IBaseView {

        /**
         * timeLong is a count of seconds; the view multiplies it by 1000 for the timer.
         */
        void startCountTime(Long timeLong);

        /**
         * Shown only when the SDK config allows other ways to find the password.
         */
        void showOtherWayFindPass();

        void requestSmsCodeSuccess();
    }

    interface Presenter extends IBasePresenter {

        void initData();

        void getSmsCode(String phone);

        void smsCodeCheck(String phone, String smsCode);
    }

}
