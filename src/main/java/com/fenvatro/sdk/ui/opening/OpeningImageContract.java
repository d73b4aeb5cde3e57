package com.fenvatro.sdk.ui.opening;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Contract pairing the opening image dialog with the presenter that drives its countdown.
 */
public interface OpeningImageContract {
    interface View extends IBaseView {

        /**
         * 倒计时
         *
         * @param millisUntilFinished 时间
         */
        void countDown(long millisUntilFinished);

    }

    interface Presenter extends IBasePresenter {

        /**
         * 开始倒计时
         */
        void startCountDown();

    }
}
