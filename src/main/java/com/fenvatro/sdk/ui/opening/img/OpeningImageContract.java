/*
 * Pairs a view that shows the seconds left before auto-close with a presenter that starts that
 * countdown.
 */
package com.fenvatro.sdk.ui.opening.img;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface OpeningImageContract {

    interface View extends IPBaseView {
        void countDown(long second);
    }

    interface Presenter extends IPBasePresenter {
        void startCountDown();
    }
}
