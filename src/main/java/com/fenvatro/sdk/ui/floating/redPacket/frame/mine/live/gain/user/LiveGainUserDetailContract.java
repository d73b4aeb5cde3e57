package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.user;

import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.garnelin.ui.interfaeces.IBaseView;

import java.util.List;

/**
 * Paged list contract. showData appends one page, noMoreData ends paging, and showEmptyData covers
 * the case with nothing to show.
 */
public interface LiveGainUserDetailContract {

    interface View extends IBaseView {


        void showEmptyData();

        void showData(List<ReceivePacketInfo> packets);

        void noMoreData();
    }
}
