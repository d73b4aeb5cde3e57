package com.fenvatro.sdk.ui.vip;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * MVP contract for the VIP pop-up image dialog. Neither side adds any members.
 */
public interface IVipPopImageContract {

    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView {

    }
}
