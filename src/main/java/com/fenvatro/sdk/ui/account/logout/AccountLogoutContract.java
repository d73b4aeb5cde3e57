package com.fenvatro.sdk.ui.account.logout;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * 注销协议
 */
public interface AccountLogoutContract {

    /**
     * Neither interface adds members; they only pair the logout dialog with its presenter.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }

}
