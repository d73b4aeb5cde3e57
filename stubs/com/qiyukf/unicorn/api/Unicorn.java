// Stand-in for the Qiyu customer service SDK entry point: configures, keeps the user info it is
// given, reports no unread messages and opens no screen (each open is only counted).
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;

public class Unicorn {

    public static String appKey;
    public static YSFOptions options;
    public static YSFUserInfo userInfo;
    public static int openCount;
    public static String lastOpenTitle;
    private static boolean init;

    public static boolean config(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        appKey = key;
        options = ysfOptions;
        init = true;
        return true;
    }

    public static void initSdk() {
        init = true;
    }

    public static boolean isInit() {
        return init;
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static void logout() {
        userInfo = null;
    }

    public static void toggleNotification(boolean on) {
    }

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openCount++;
        lastOpenTitle = title;
    }
}
