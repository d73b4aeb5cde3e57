package com.fenvatro.sdk.ui.anchor.recharge;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface IAnchorRechargeContract {
    interface View extends IBaseView {
    }
    
    interface Presenter extends IBasePresenter {
        /**
         * The dialog only calls this with an amount from 1 to 100000.
         */
        void recharge(int amount);
    }
}
