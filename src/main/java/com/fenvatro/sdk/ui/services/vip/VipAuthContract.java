package com.fenvatro.sdk.ui.services.vip;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Empty view and presenter pair for VipAuthDialog.
 */
public interface VipAuthContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }

}
