/*
 * Holds two lookup tables, indexed by enum ordinal, that turn ChannelExtraDataType constants into
 * the case numbers 1 to 3 and RealNameOperationType constants into 1 to 4. Both tables are filled
 * once, in the static initializer, when the class is first loaded. Each entry is written in its
 * own try block, so a constant that is missing from the enum at run time raises NoSuchFieldError
 * for that entry only. That slot stays 0 and class loading carries on.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.models.extraData.ChannelExtraDataType;
import com.fenvatro.sdk.models.operation.RealNameOperationType;

public abstract class EnumSwitchMaps {

    /**
     * Sized from values(), so every constant has a slot; a constant not named below keeps the
     * default 0.
     */
    public static final int[] $SwitchMap$com$faw$sdk$models$extraData$ChannelExtraDataType = new int[ChannelExtraDataType.values().length];
    public static final int[] $SwitchMap$com$faw$sdk$models$operation$RealNameOperationType;

    static {
        try {
            $SwitchMap$com$faw$sdk$models$extraData$ChannelExtraDataType[ChannelExtraDataType.CreateRole.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$faw$sdk$models$extraData$ChannelExtraDataType[ChannelExtraDataType.LevelUp.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$faw$sdk$models$extraData$ChannelExtraDataType[ChannelExtraDataType.ExitGame.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The final field is assigned here in the static initializer, before any of its slots is
        // written.
        $SwitchMap$com$faw$sdk$models$operation$RealNameOperationType = new int[RealNameOperationType.values().length];
        try {
            $SwitchMap$com$faw$sdk$models$operation$RealNameOperationType[RealNameOperationType.Login.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$faw$sdk$models$operation$RealNameOperationType[RealNameOperationType.Pay.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$faw$sdk$models$operation$RealNameOperationType[RealNameOperationType.RealNameInfo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$faw$sdk$models$operation$RealNameOperationType[RealNameOperationType.Nothing.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }

}
