// Stand-in for the Qiyu SDK options: only the fields the project sets.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
    public boolean isPullMessageFromServer;
    public int pullMessageCount;
    public boolean isDefaultLoadMsg;
    public boolean autoTrackUser;
}
