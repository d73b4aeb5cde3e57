/*
 * Pairs View and Presenter types for the loading dialog; neither adds members to its base
 * interface.
 */
package com.zennerel.extension.common.ui.loading;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PLoadingContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
