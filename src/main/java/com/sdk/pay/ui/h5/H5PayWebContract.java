/*
 * Empty view and presenter interfaces for the H5 payment page, adding nothing to the base
 * contracts.
 */
package com.sdk.pay.ui.h5;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface H5PayWebContract {
    interface View extends IPBaseView {
    }

    interface Presenter extends IPBasePresenter {
    }
}
