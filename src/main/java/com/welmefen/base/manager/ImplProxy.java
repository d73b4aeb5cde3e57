/*
 * IImpl implementation in which every method has an empty body. A subclass overrides only the
 * callbacks it needs, and calls to the rest do nothing.
 */
package com.welmefen.base.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.welmefen.base.interfaces.IImpl;
import com.welmefen.base.models.ReportType;

/**
 * @description: Impl 默认实现，具体接入按需覆写
 */
public class ImplProxy implements IImpl {

  @Override
  public void applicationCreate(Application application, String pageStartActName) {
  }

  @Override
  public void channelSdkInit(Context context, String bLevel) {
  }

  @Override
  public void eventReport(Context context, ReportType reportType, String params) {
  }

  @Override
  public void onResume(Activity activity) {
  }

  @Override
  public void onPause(Activity activity) {
  }

  @Override
  public void onDestroy(Activity activity) {
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
  }
}
