/*
 * Always returns a new DefaultImpl; the context argument does not change the choice.
 */
package com.zennerel.extension.common.msa.impl;

import android.content.Context;

import com.zennerel.extension.common.msa.IOAID;

/**
 * 按设备选择 OAID 来源; 目前只有默认实现
 */
public class OAIDFactory {
    public static IOAID create(Context context) {
        return new DefaultImpl();
    }
}
