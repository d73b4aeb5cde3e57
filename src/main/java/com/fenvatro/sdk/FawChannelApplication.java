/*
 * Routes each Application lifecycle callback, after the superclass version runs, to a public
 * static onProxy method that takes what the callback received, and any caller can invoke those
 * statics directly. Only onProxyCreate passes work on, to FawSdkManager.onProxyApplicationCreate;
 * the attach hook also calls ClassUtils.closeAndroidPDialog with the base context, and the other
 * hooks only log.
 */
package com.fenvatro.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.ClassUtils;

public class FawChannelApplication extends MultiDexApplication {
    public static void onProxyAttachBaseContext(Context base) {
        FawSdkManager.getInstance();
        Logger.debug("onProxyApplicationAttachBaseContext , " + base);
        ClassUtils.getInstance().closeAndroidPDialog(base);
    }

    public static void onProxyConfigurationChanged(Configuration newConfig) {
        FawSdkManager.getInstance();
        Logger.debug("onProxyApplicationConfigurationChanged , " + newConfig);
    }

    public static void onProxyCreate(Application application, Context context) {
        FawSdkManager.getInstance().onProxyApplicationCreate(application, context);
    }

    public static void onProxyTerminate() {
        FawSdkManager.getInstance();
        Logger.debug("onProxyApplicationTerminate");
    }

    @Override // androidx.multidex.MultiDexApplication, android.content.ContextWrapper
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        onProxyAttachBaseContext(base);
    }

    @Override // android.app.Application, android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onProxyConfigurationChanged(newConfig);
    }

    @Override // androidx.multidex.MultiDexApplication, android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the application context is available to hand over.
        onProxyCreate(this, getApplicationContext());
    }

    @Override // android.app.Application
    public final void onTerminate() {
        // Android calls onTerminate only in emulated processes, never on production devices, so
        // onProxyTerminate seldom runs.
        super.onTerminate();
        onProxyTerminate();
    }
}
