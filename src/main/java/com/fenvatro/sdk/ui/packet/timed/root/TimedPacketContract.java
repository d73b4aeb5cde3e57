package com.fenvatro.sdk.ui.packet.timed.root;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Contract between the timed packet dialog and its presenter; the presenter drives the countdown
 * and the claim request.
 */
public interface TimedPacketContract {

    interface View extends IBaseView {

        void showRobPacket();

        /**
         * The presenter passes progress 0 when the countdown starts and 100 when it finishes.
         */
        void showTimeCount(int progress, String timeText);
    }

    interface Presenter extends IBasePresenter {

        void initData();

        void gainTimedPacket();

        void reShowFloating();

        void startDismissCountTime();

        void stopDismissCountTime();
    }

}
