/*
 * Declares the contract for claiming a live red packet. The presenter's receivePacket sends the
 * claim, and the reply leads to one of the two view methods: the gain details or the empty result.
 */
package com.fenvatro.sdk.ui.packet.live.gain;

import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketLiveGainContract {
    interface View extends IPBaseView {
        /**
         * 去领红包列表
         */
        void showAnchorGainDetails();

        /**
         * 去领红包失败
         */
        void showGainEmpty();
    }

    interface Presenter extends IPBasePresenter {
        /**
         * 领取红包
         *
         * @param redPacketModel 红包模型
         */
        void receivePacket(SqlLiveRedPacketModel redPacketModel);

    }
}
