/*
 * Pairs the one-key phone login view, which adds nothing to IPBaseView, with a presenter whose
 * only added call opens that login.
 */
package com.fenvatro.sdk.ui.phone.auth;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PhoneAuthContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {
        /**
         * 显示一键登录
         */
        void showPhoneAuthLogin();

    }

}
