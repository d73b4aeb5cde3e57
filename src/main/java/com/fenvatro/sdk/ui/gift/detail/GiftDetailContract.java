package com.fenvatro.sdk.ui.gift.detail;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface GiftDetailContract {
    interface View extends IPBaseView {

    }

    /**
     * The presenter only copies a gift code, and the view needs nothing beyond IPBaseView.
     */
    interface  Presenter extends IPBasePresenter {
        void copyGiftCode(String code);
    }
}
