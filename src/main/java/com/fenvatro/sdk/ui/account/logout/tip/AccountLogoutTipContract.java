package com.fenvatro.sdk.ui.account.logout.tip;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * 注销提示
 */
public interface AccountLogoutTipContract {

    /**
     * Neither interface adds members; they only pair the tip dialog with its presenter.
     */
    interface View extends IBaseView {}

    interface Presenter extends IBasePresenter {}

}
