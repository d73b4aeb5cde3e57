// Stand-in for the ByteDance AppLog SDK: accepts its calls, reports nothing and has no ids.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    private static final IAppLogInstance instance = new IAppLogInstance() {
    };

    public static IAppLogInstance getInstance() {
        return instance;
    }

    public static void init(Context context, InitConfig config) {
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static void setUserUniqueID(String id) {
    }

    public static String getSsid() {
        return "";
    }

    /**
     * Empty here; the real AppLog gives the device id it registered.
     */
    public static String getDid() {
        return "";
    }

    public static String getIid() {
        return "";
    }

    public static String getAid() {
        return "";
    }

    public static String getUdid() {
        return "";
    }

    public static String getClientUdid() {
        return "";
    }

    public static String getOpenUdid() {
        return "";
    }
}
