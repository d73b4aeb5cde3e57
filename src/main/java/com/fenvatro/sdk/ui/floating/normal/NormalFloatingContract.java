/*
 * Declares the empty view and presenter interfaces that the floating dialog and its presenter
 * implement, each extending the shared base type.
 */
package com.fenvatro.sdk.ui.floating.normal;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface NormalFloatingContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
