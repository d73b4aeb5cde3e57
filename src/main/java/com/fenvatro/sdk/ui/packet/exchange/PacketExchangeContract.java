/*
 * Pairs the exchange dialog's view, which is told of success or asked to show one reward tab
 * level, with a presenter that submits an exchange for a reward type and amount.
 */
package com.fenvatro.sdk.ui.packet.exchange;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketExchangeContract {

    interface View extends IPBaseView {

        void exchangeSuccess();

        void showView(int level);

    }

    interface Presenter extends IPBasePresenter {

        void exchange(Activity mActivity, int rewardType, String exchangeAmount);

    }

}
