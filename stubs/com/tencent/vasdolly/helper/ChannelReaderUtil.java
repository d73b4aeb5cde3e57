// Stand-in for the VasDolly channel reader: the package carries no channel (null).
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        return null;
    }
}
