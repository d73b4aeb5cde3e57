/*
 * Declares the callbacks the red-packet root view offers: showing the packet area, switching the
 * list tab by index, and applying a claimed normal or scratch packet at a list position.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.root;

import com.fenvatro.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface PacketRootContract {

    interface View extends IPBaseView {

        void showRedPacketView();

        void showDataListView(int position);

        void receiveRedPacketSuccess(int position, SqlRedPacketModel entity);

        void receiveCarveRedPacketSuccess(int position, SqlRedPacketModel entity);
    }
}
