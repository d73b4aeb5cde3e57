/*
 * Defines the two interfaces for the opening image screen: the presenter starts a countdown and
 * the view shows how much of it remains.
 */
package com.fenvatro.sdk.ui.opening;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface OpeningImageContract {
    interface View extends IPBaseView {

        /**
         * 倒计时
         *
         * @param second 时间
         */
        void countDown(long second);

    }

    interface Presenter extends IPBasePresenter {

        /**
         * 开始倒计时
         */
        void startCountDown();

    }
}
