/*
 * Pairs a view that shows a red packet amount with a presenter that receives the raw extension
 * string and parses it.
 */
package com.fenvatro.sdk.ui.opening;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface OpeningContract {

    interface View extends IPBaseView {
        void showAmount(String amount);
    }

    interface Presenter extends IPBasePresenter {
        void initExtension(String extension);
    }
}
