/*
 * Checked exception carrying only a message, for a failed OAID fetch.
 */
package com.zennerel.extension.common.msa;

/**
 * OAID 获取失败
 */
public class OAIDException extends Exception {
    public OAIDException(String message) {
        super(message);
    }
}
