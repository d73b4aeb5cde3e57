/*
 * Declares the gift MVP pair: a presenter that copies a gift code, and a view that adds nothing to
 * IPBaseView.
 */
package com.fenvatro.sdk.ui.gift;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface GiftContract {

    interface Presenter extends IPBasePresenter {

        /**
         * 复制礼包码
         */
        void copyGiftCode(String giftCode);
    }

    interface View extends IPBaseView {
    }

}
