package com.fenvatro.sdk.ui.redPacket.exchange;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.IBasePresenter;
import com.zennerel.extension.common.interfaces.IBaseView;

public interface RedPacketExchangeContract {
    interface View extends IBaseView {
        /**
         * type 0, 1, 2 and 3 select the "level", "pay", "lt" and "carve" sections of the exchange
         * config.
         */
        void showView(int type);
        void exchangeSuccess();
        void exchangeFailed(String errorMsg);
    }

    interface Presenter extends IBasePresenter {
        /**
         * rewardType comes from the chosen section, and amountData is one entry of that section's
         * quota list.
         */
        void exchange(Activity activity, int rewardType, String amountData);
    }
}
