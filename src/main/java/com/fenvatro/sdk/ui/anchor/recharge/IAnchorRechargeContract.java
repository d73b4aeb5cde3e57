/*
 * Contract for the recharge dialog; the presenter exposes recharge(int), which receives the amount
 * the dialog has already range-checked.
 */
package com.fenvatro.sdk.ui.anchor.recharge;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface IAnchorRechargeContract {
    interface View extends IPBaseView {
    }
    
    interface Presenter extends IPBasePresenter {
        void recharge(int amount);
    }
}
