/*
 * Turns a Uri into a filesystem path when MediaStore can supply one.
 */
package com.zennerel.extension.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri 转文件路径
 */
public class PathUtils {

    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Only content Uris are queried for the DATA column; a null cursor, an empty result or
            // a null column falls through to the fallback.
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (null != cursor && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (null != path) {
                        return path;
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        // Fallback for every other case: the Uri's own path, so a file Uri gives its file path and
        // a content Uri gives only its path segment.
        return uri.getPath();
    }
}
