/*
 * Contract for a third-party reporting integration. Its application and channel-SDK start-up hooks
 * take a channel id, and typed report methods cover login, register, pay, logout, exit, role
 * creation and role level. Activity and permission callbacks are passed through.
 */
package com.zennerel.extension.common.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 第三方上报 SDK 接入接口
 */
public interface IImplListener {
    void applicationOnCreate(Application application, Context context, String channelId);

    void channelSdkOnInit(Context context, String channelId);

    void loginReport(Context context, String uuId);

    void registerReport(Context context, String uuId);

    void payReport(Context context, String orderId, String orderDesc, int price);

    void logoutReport(Context context);

    void exitGameReport(Context context);

    void createRoleReport(Context context, String roleId);

    void roleLevelReport(Context context, int level);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
