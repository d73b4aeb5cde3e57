package com.fenvatro.sdk.ui.floating.hide;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

public interface FloatingHideTipContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {

        /**
         * noPrompt is the checkbox state at the moment the hide button is tapped.
         */
        void hideFloatingView(boolean noPrompt);
    }
}
