// Stand-in for the Kwai channel reader: the package carries no Kwai channel.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {

    public static String getChannel(Context context) {
        return "";
    }
}
