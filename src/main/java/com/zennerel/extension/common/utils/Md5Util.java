/*
 * Hashes the UTF-8 bytes of text with MD5 and renders the 16-byte digest as hex.
 */
package com.zennerel.extension.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 工具
 */
public class Md5Util {

    /**
     * @return 32位小写十六进制
     */
    public static String getMd5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops sign extension, so byte -1 prints as ff, and %02x pads
                // 0x0a to 0a.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            Logger.error(e);
        }
        // Any error, a null text included, ends here with an empty string.
        return "";
    }
}
