/*
 * Static pass-through to the SimulatorManager singleton's emulator check for the given context.
 */
package com.garnelin.simulator.jni;

import android.content.Context;

import com.zennerel.extension.common.manager.SimulatorManager;

/**
 * 模拟器检测 , 用户同意隐私协议前返回 false
 */
public class EmulatorDetectUtil {
    public static boolean isSimulator(Context context) {
        return SimulatorManager.getInstance().isSimulator(context);
    }
}
