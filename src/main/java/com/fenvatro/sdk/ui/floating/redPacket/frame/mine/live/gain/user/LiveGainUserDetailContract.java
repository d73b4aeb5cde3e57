/*
 * Declares how the presenter drives the paged user gain list: show an empty state, append a page
 * of received packets, or report that no pages remain.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.user;

import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

public interface LiveGainUserDetailContract {

    interface View extends IPBaseView {


        void showEmptyData();

        void showData(List<ReceivePacketInfo> packets);

        void noMoreData();
    }
}
