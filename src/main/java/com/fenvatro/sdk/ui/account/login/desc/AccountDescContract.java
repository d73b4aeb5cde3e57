package com.fenvatro.sdk.ui.account.login.desc;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * 协议说明
 */
public interface AccountDescContract {

    /**
     * Neither interface adds members; they only pair the description dialog with its presenter.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }

}
