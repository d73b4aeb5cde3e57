/*
 * Decodes Base64 with Android's DEFAULT flags; malformed input throws IllegalArgumentException.
 */
package com.zennerel.extension.common.utils;

/**
 * Base64 工具
 */
public class Base64 {

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
