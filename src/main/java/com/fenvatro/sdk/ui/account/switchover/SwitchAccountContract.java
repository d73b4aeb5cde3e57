package com.fenvatro.sdk.ui.account.switchover;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * 账号切换
 */
public interface SwitchAccountContract {

    interface View extends IBaseView {
    }

    /**
     * switchAccount is the only action the account switch presenter adds.
     */
    interface Presenter extends IBasePresenter {

        void switchAccount();
    }

}
