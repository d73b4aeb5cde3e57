/*
 * Declares empty view and presenter contracts linking AnchorCountDialog with AnchorCountPresenter.
 */
package com.fenvatro.sdk.ui.anchor.count;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface AnchorCountContract {
    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
