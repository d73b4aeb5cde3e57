/*
 * Declares the contract between the red packet exchange dialog and its presenter. The view
 * switches tabs and reports exchange results, and the presenter performs the exchange request.
 */
package com.fenvatro.sdk.ui.redPacket.exchange;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RedPacketExchangeContract {
    interface View extends IPBaseView {
        void showView(int type);
        void exchangeSuccess();
        void exchangeFailed(String errorMsg);
    }

    interface Presenter extends IPBasePresenter {
        void exchange(Activity activity, int rewardType, String amountData);
    }
}
