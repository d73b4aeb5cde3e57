/*
 * Callback pair for an OAID lookup; DeviceIdentifier releases its latch from either method.
 */
package com.zennerel.extension.common.msa;

/**
 * OAID 获取回调
 */
public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
