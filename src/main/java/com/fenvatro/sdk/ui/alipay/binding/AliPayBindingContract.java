/*
 * Defines the view and presenter pair for binding an Alipay account; the presenter adds one call
 * that takes the account text.
 */
package com.fenvatro.sdk.ui.alipay.binding;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AliPayBindingContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {
        void binding(String account);
    }
}
