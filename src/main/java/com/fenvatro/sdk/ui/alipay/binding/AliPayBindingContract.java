package com.fenvatro.sdk.ui.alipay.binding;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Contract for binding an Alipay account. The view needs nothing beyond the base view.
 */
public interface AliPayBindingContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {
        void binding(String account);
    }
}
