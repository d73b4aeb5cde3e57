/*
 * Declares the view contract for the red packet panel, with one method per page: regular packet,
 * anchor packet, anchor claim detail, limit page and empty page. PacketFrame implements it, and
 * its child frames call back into these methods.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorPacketModel;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketContract {

    interface View extends IPBaseView {

        // 普通红包
        void showRedPacket();

        // 主播红包
        void showAnchorPacket(AnchorPacketModel anchorPacketModel);

        // 主播红包领取
        void showAnchorPacketGainDetial(AnchorPacketModel anchorPacketModel);

        // 红包受限页面
        void showPacketLimitFrame();

        // 红包为空页面
        void showEmptyFrame();
    }

}
