package com.fenvatro.sdk.ui.phone.login;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * Contract for the phone login dialog. The view adds nothing beyond IPBaseView.
 */
public interface PhoneLoginContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {
        /**
         * showBackLayout is passed on so the next dialog keeps the same back behaviour.
         */
        void getSmsCode(String phone, boolean showBackLayout);
    }

}
