/*
 * Immutable pair of an int position and a BindingPhoneOperationType; both are final and set only
 * by the constructor.
 */
package com.fenvatro.sdk.models.ui.phone.binding;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;

public class PhoneBindingConfig {
    private final int position;
    private final BindingPhoneOperationType type;

    /**
     * The type is stored as given, so a null type is accepted and prints as null.
     */
    public PhoneBindingConfig(int position, BindingPhoneOperationType type) {
        this.position = position;
        this.type = type;
    }

    public final int getPosition() {
        return position;
    }

    public final BindingPhoneOperationType getType() {
        return type;
    }

    @Override
    public final String toString() {
        // Besides its own fields, it prints isRedPacket from the FawSdkManager singleton, which is
        // false whenever userAccount is null.
        return "PhoneBindingConfig{" +
                "isRedPacket=" + (FawSdkManager.getInstance().userAccount == null ? false
                : FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) +
                ", position=" + position +
                ", type=" + type +
                '}';
    }
}
