/*
 * Declares an empty view and presenter pair for the Alipay binding tip dialog; neither adds a
 * method to its base interface.
 */
package com.fenvatro.sdk.ui.alipay.binding.tip;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AliPayBindingTipContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
