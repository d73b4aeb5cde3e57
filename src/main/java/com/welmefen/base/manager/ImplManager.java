/*
 * Forwards application, activity and analytics events to one optional IImpl plug-in whose class
 * name comes from the manifest meta-data key ImplSdkProxyName. The manager is a process-wide
 * singleton, and every forwarding method first calls loadImpl with the context it has, so the
 * plug-in is created by whichever event arrives first. When no class name is configured, the class
 * cannot be loaded or construction fails, impl stays null and the event is only logged. A failed
 * load is tried again on the next event, since loadImpl does nothing only once impl is set.
 */
package com.welmefen.base.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.welmefen.base.interfaces.IImpl;
import com.welmefen.base.models.ReportType;
import com.welmefen.base.utils.Logger;
import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;

import java.util.Arrays;

/**
 * @description: Impl 管理者
 */
public class ImplManager {

  /**
   * Volatile so the double-checked locking in getInstance hands other threads a fully constructed
   * instance.
   */
  public static volatile ImplManager instance;

  /**
   * Null until loadImpl succeeds; every forwarding method checks it before calling.
   */
  public IImpl impl;

  public static ImplManager getInstance() {
    if (instance == null) {
      synchronized (ImplManager.class) {
        if (instance == null) {
          instance = new ImplManager();
        }
      }
    }
    return instance;
  }

  /**
   * 按 meta-data 中配置的类名加载 Impl 代理（只加载一次）
   */
  public final void loadImpl(Context context) {
    // Once impl is set this is a no-op, so the meta-data read and class load stop after the first
    // success.
    if (impl == null) {
      try {
        String implProxyName = MetaDataUtils.loadMetaDataValue(context, "ImplSdkProxyName",
            "");
        if (!implProxyName.isEmpty()) {
          Logger.debug("Impl Proxy Class : " + implProxyName);
          // A null result leaves impl null without throwing.
          Class implClass = ClassUtils.getInstance().loadClass(context, implProxyName);
          if (implClass != null) {
            // Needs a public no-argument constructor; exceptions from construction, and a
            // ClassCastException if the class does not implement IImpl, end in the catch below.
            impl = (IImpl) implClass.newInstance();
          }
        }
      } catch (Exception e) {
        Logger.error("ImplManager --> Init Proxy Error", e);
      }
    }
  }

  public void activityDestroy(Activity activity) {
    Logger.debug("Activity onDestroy --> " + activity.getLocalClassName());
    loadImpl(activity);
    if (impl != null) {
      impl.onDestroy(activity);
    }
  }

  public void activityPause(Activity activity) {
    Logger.debug("Activity onPause --> " + activity.getLocalClassName());
    loadImpl(activity);
    if (impl != null) {
      impl.onPause(activity);
    }
  }

  public void activityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    Logger.debug("Activity onRequestPermissionsResult --> " + activity.getLocalClassName() + " , RequestCode : " + requestCode + " , Permissions : " + Arrays.toString(permissions) + " , GrantResults : " + Arrays.toString(grantResults));
    loadImpl(activity);
    if (impl != null) {
      impl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  public void activityResume(Activity activity) {
    Logger.debug("Activity onResume --> " + activity.getLocalClassName());
    loadImpl(activity);
    if (impl != null) {
      impl.onResume(activity);
    }
  }

  public void applicationCreate(Application application, String pageStartActName) {
    Logger.debug("Application onCreate --> Extension : " + pageStartActName);
    // Loads with the application context, while the Application itself is passed unchanged to the
    // plug-in.
    loadImpl(application.getApplicationContext());
    if (impl != null) {
      impl.applicationCreate(application,pageStartActName);
    }
  }

  public void channelSdkInit(Context context, String bLevel) {

    Logger.debug("Channel Sdk onInit --> Extension : " + bLevel);
    loadImpl(context);
    if (impl != null) {
      impl.channelSdkInit(context,bLevel);
    }
  }

  public void eventReport(Context context, ReportType reportType) {

    Logger.debug("Impl Event Report --> ReportType : " + reportType);
    // Delegates with an empty params string, so the type is logged twice, once here and once in
    // the three-argument form.
    eventReport(context, reportType, "");
  }

  public void eventReport(Context context, ReportType reportType, String params) {

    Logger.debug("Impl Event Report --> ReportType : " + reportType + " , Extension : " + params);
    loadImpl(context);
    if (impl != null) {
      impl.eventReport(context,reportType,params);
    }
  }

}
