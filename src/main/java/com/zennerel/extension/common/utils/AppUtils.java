/*
 * Opens other apps from an Activity: WeChat through its launch intent, or the dialer with a number
 * filled in.
 */
package com.zennerel.extension.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 跳转第三方应用
 */
public class AppUtils {

    public static void jumpToWeChat(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // null when the package is not installed or has no launcher entry; the user gets a toast
        // instead of a crash.
        if (null == intent) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void jumpToTelephonePage(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; phone is appended to tel: exactly as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
