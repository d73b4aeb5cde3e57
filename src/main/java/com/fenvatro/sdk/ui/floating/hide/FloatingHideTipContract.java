/*
 * Contract for the floating view hide prompt; the presenter's one added method receives the
 * checkbox state as noPrompt.
 */
package com.fenvatro.sdk.ui.floating.hide;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface FloatingHideTipContract {

    interface View extends IPBaseView {
    }

    interface Presenter extends IPBasePresenter {

        void hideFloatingView(boolean noPrompt);
    }
}
