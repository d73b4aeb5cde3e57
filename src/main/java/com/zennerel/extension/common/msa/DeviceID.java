/*
 * Asks a freshly created OAIDFactory source whether OAID is supported; nothing is cached between
 * calls.
 */
package com.zennerel.extension.common.msa;

import android.content.Context;

import com.zennerel.extension.common.msa.impl.OAIDFactory;

/**
 * 设备标识
 */
public class DeviceID {
    public static boolean supportedOAID(Context context) {
        return OAIDFactory.create(context).supported();
    }
}
