package com.fenvatro.sdk.ui.account.official;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface OfficialContract {

    /**
     * Neither interface adds members; they only pair an Official view with its presenter.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }

}
