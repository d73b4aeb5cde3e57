/*
 * Chrome client for the app-launch page, with no behaviour beyond the base.
 */
package com.sdk.pay.web.chrome;

import android.content.Context;

import com.garnelin.web.chrome.BaseWebChrome;

public class AppLauncherWebChrome extends BaseWebChrome {

    public AppLauncherWebChrome(Context context) {
        super(context);
    }
}
