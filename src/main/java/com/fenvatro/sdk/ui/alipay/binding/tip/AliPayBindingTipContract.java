package com.fenvatro.sdk.ui.alipay.binding.tip;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Contract for the tip shown before Alipay binding. Neither side adds methods.
 */
public interface AliPayBindingTipContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
