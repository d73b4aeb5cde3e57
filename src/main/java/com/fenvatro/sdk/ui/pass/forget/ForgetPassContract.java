/*
 * Declares the forgot-password screen's contract: the presenter validates input and sends and
 * checks SMS codes, while the view runs the resend countdown, reveals another recovery option and
 * reacts to a sent code.
 */
package com.fenvatro.sdk.ui.pass.forget;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface ForgetPassContract {

    interface View extends IPBaseView {

        void startCountTime(Long timeLong);

        void showOtherWayFindPass();

        void requestSmsCodeSuccess();
    }

    interface Presenter extends IPBasePresenter {

        void initData();

        void getSmsCode(String phone);

        void smsCodeCheck(String phone, String smsCode);
    }

}
