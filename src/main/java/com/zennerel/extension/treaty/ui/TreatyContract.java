/*
 * Declares empty view and presenter interfaces that tie the treaty dialog and its presenter to the
 * shared base UI types.
 */
package com.zennerel.extension.treaty.ui;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface TreatyContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

    }
}
