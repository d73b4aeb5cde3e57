/*
 * Marker contract linking the exit confirmation dialog with its presenter; both interfaces are
 * empty.
 */
package com.fenvatro.sdk.ui.exit;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface ExitGameContract {

    interface View extends IPBaseView {
    }

    interface Presenter extends IPBasePresenter {
    }

}
