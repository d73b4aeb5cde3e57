package com.fenvatro.sdk.ui.phone.login;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Contract for the phone login dialog. The view adds nothing beyond IBaseView.
 */
public interface PhoneLoginContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
        /**
         * showBackLayout is passed on so the next dialog keeps the same back behaviour.
         */
        void getSmsCode(String phone, boolean showBackLayout);
    }

}
