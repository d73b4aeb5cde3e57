package com.fenvatro.sdk.ui.gift.detail;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface GiftDetailContract {
    interface View extends IBaseView {

    }

    /**
     * The presenter only copies a gift code, and the view needs nothing beyond IBaseView.
     */
    interface  Presenter extends IBasePresenter {
        void copyGiftCode(String code);
    }
}
