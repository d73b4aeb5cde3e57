// Stand-in for the Torvovio payment core logger (writes to logcat).
package com.torvovio.utils.log;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "PaySdk";

    public static void info(String msg, Object... args) {
        Log.i(TAG, args.length == 0 ? msg : String.format(msg, args));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
