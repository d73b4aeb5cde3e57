/*
 * Reads the "HeaderAuthSignKey" manifest meta-data value, falling back to a fixed built-in key
 * when it is absent.
 */
package com.zennerel.extension.net.manager;

import android.content.Context;

import com.zennerel.extension.common.utils.MetaDataUtils;

public class HttpConfigs {
    public static String getHeaderAuthSignKey(Context context) {
        String mHeaderAuthSignKey = MetaDataUtils.getMetaData(context, "HeaderAuthSignKey");
        return mHeaderAuthSignKey != null ? mHeaderAuthSignKey : "AUTH6KW";
    }
}
