/*
 * Declares the timed packet screen's contract: the view switches between a countdown display and
 * an open-packet button, while the presenter runs the timers, claims the packet and restores the
 * floating window.
 */
package com.fenvatro.sdk.ui.packet.timed.root;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface TimedPacketContract {

    interface View extends IPBaseView {

        void showRobPacket();

        void showTimeCount(int progress, String timeText);
    }

    interface Presenter extends IPBasePresenter {

        void initData();

        void gainTimedPacket();

        void reShowFloating();

        void startDismissCountTime();

        void stopDismissCountTime();
    }

}
