/*
 * Reads files from the app's assets either as a key-value map or as UTF-8 text. Both readers log
 * any error and return an empty result instead of throwing, and loadPemFromAssetFile is the text
 * reader under another name.
 */
package com.zennerel.extension.common.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * assets 配置读取
 */
public class AssetsUtils {

    /**
     * 读取 .properties 配置, 失败时返回已读到的内容
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        Map<String, String> result = new HashMap<>();
        // try-with-resources closes the stream whether reading succeeds or throws.
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            Properties properties = new Properties();
            // Properties.load reads the stream as ISO-8859-1, so non-Latin values must be written
            // as backslash-u escapes in the file.
            properties.load(inputStream);
            // A missing file or a load error jumps to the catch before this copy starts, so the
            // map comes back empty.
            for (String name : properties.stringPropertyNames()) {
                result.put(name, properties.getProperty(name));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * 读取文本配置, 失败时返回 ""
     */
    public static String getAssetsConfig(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // Decoding once after every chunk is gathered keeps a multi-byte character split
            // across two 4096-byte reads intact.
            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.error(e);
        }
        // Reached only after an error; a missing file gives empty text, never null.
        return "";
    }

    /**
     * Returns the file text unchanged, header lines included; no PEM parsing happens here.
     */
    public static String loadPemFromAssetFile(Context context, String fileName) {
        return getAssetsConfig(context, fileName);
    }
}
