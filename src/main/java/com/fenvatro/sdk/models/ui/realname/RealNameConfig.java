/*
 * Carries the settings for one real-name step: an operation type that cannot change after
 * construction, an optional order, and a position that callers may change later. The three
 * constructors differ only in what they preset. toString also reads the live user account from the
 * SDK singleton, so its output can change between calls even when this object does not.
 */
package com.fenvatro.sdk.models.ui.realname;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.zennerel.extension.payment.models.OrderInfo;

public class RealNameConfig {
    private OrderInfo orderInfo;
    private int position;
    private final RealNameOperationType type;

    public RealNameConfig(RealNameOperationType type) {
        this.type = type;
    }

    /**
     * The int argument is never read; this constructor only presets position to 1, whatever value
     * is passed.
     */
    public RealNameConfig(RealNameOperationType type, int ignored) {
        position = 1;
        this.type = type;
    }

    public RealNameConfig(RealNameOperationType type, OrderInfo orderInfo) {
        this.type = type;
        this.orderInfo = orderInfo;
    }

    public final OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    public final RealNameOperationType getType() {
        return type;
    }

    @Override
    public final String toString() {
        // isRedPacket shows false when no user account is signed in; otherwise it shows that
        // account's red-packet float flag.
        return "RealNameConfig{" +
                "isRedPacket=" + (FawSdkManager.getInstance().userAccount == null ? false
                : (FawSdkManager.getInstance().userAccount.isShowRedPacketFloat())) +
                ", position=" + position +
                ", type=" + type +
                ", orderInfo=" + orderInfo +
                '}';
    }

}
