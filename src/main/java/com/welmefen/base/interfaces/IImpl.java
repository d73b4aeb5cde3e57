/*
 * Contract that a reporting integration implements. It covers an application-start hook, a channel
 * SDK init with a level string, and event reports by ReportType with a parameter string. It also
 * takes activity and permission callbacks.
 */
package com.welmefen.base.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.welmefen.base.models.ReportType;

/**
 * @description: Impl 接入接口
 */
public interface IImpl {

  void applicationCreate(Application application, String pageStartActName);

  void channelSdkInit(Context context, String bLevel);

  void eventReport(Context context, ReportType reportType, String params);

  void onResume(Activity activity);

  void onPause(Activity activity);

  void onDestroy(Activity activity);

  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
