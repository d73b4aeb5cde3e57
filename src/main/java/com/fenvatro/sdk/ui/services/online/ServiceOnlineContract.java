package com.fenvatro.sdk.ui.services.online;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Empty view and presenter pair for the online service dialog.
 */
public interface ServiceOnlineContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }

}
