package com.fenvatro.sdk.ui.anchor.tip;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * MVP contract for the binding tip dialog. Neither side adds anything to the base interfaces.
 */
public interface AnchorBindingTipContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }

}
