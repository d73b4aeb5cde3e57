/*
 * Declares the view callbacks the live red-packet list screen offers its presenter: show one
 * anchor's gain detail, show an empty-state message, or show the list of live red packets.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live;

import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

public interface LiveContract {

    interface View extends IPBaseView {

        void showLiveAnchorDetail(LiveAnchorGainDetailModel liveAnchorGainDetailModel);

        void showEmptyData(String msg);

        void showLiveRePacketList(List<SqlLiveRedPacketModel> liveList);
    }
}
