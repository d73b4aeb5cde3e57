/*
 * Single-method callback that reports a list position together with the SqlRedPacketModel at it.
 */
package com.fenvatro.sdk.interfaces.callback;

import com.fenvatro.sdk.models.sql.redPacket.SqlRedPacketModel;

public interface IRedPacketReceiverCallback {

    void receiverRedPacket(int position, SqlRedPacketModel packetModel);
}
