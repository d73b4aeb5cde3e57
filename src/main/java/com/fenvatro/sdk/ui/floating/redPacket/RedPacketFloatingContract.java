/*
 * Declares the contract between the red packet floating panel and its presenter. It lists the
 * presenter operations that the tab frames request, and a view with a single method for switching
 * tabs.
 */
package com.fenvatro.sdk.ui.floating.redPacket;

import android.app.Activity;

import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.fenvatro.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.exchange.PacketExchangeFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.user.LiveGainUserDetailFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.root.PacketRootFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.weal.WealFrame;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RedPacketFloatingContract {
    /**
     * Most of these methods take the calling frame as an argument rather than going through View.
     * loadRedPacketConfigAndData, loadGiftData and the three receive or exchange calls that need
     * more data are among them too.
     */
    interface Presenter extends IPBasePresenter {

        void loadRedPacketConfigAndData();

        void loadGiftData(boolean isInit);

        void getAnchorGainDetail(LiveFrame liveFrame, SqlLiveRedPacketModel liveRedPacketModel);

        @Deprecated
        void getLiveRedPacketList(LiveFrame liveFrame);

        void loadLiveRedPacketData(LiveFrame liveFrame, boolean isRefresh);

        void getLiveRedPacketGainDetail(LiveGainUserDetailFrame liveGainUserDetailFrame, int redEnvelopId, int anchorId);

        void loadMineVipInfo(MineRootFrame mineFrame);

        void getMineInfo(MineRootFrame mineRootFrame);

        void initWealData(WealFrame wealFrame);

        void applyCoupon(WealFrame wealFrame);

        /**
         * The receive calls take both the list position and the model of the packet being claimed.
         */
        void receiveRedPacket(PacketRootFrame packetFrame, int position, SqlRedPacketModel redPacketModel);

        void exchange(PacketExchangeFrame packetExchangeFrame, Activity activity, int rewardType, String packet);

        void receiveCarveRedPacket(PacketRootFrame packetRootFrame, int position, SqlRedPacketModel redPacketModel);
    }

    interface View extends IPBaseView {
        /**
         * The dialog maps the index to a tab: 0 mine, 1 red packet, 2 gift, 3 welfare.
         */
        void showChildView(int i);
    }
}
