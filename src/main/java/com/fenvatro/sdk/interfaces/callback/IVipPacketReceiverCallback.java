/*
 * Callback that reports a list position with its VipPacketModel, through a method named
 * receiverRedPacket.
 */
package com.fenvatro.sdk.interfaces.callback;

import com.fenvatro.sdk.models.packet.VipPacketModel;

public interface IVipPacketReceiverCallback {

    void receiverRedPacket(int position, VipPacketModel packetModel);
}
