// Stand-in for the ByteDance Hume channel reader: the package carries no Hume channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return "";
    }
}
