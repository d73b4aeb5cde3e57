/*
 * Hooks for a crash collector that take the Application and a context at create time and at
 * attachBaseContext time.
 */
package com.zennerel.extension.common.interfaces.crash;

import android.app.Application;
import android.content.Context;

/**
 * 崩溃收集: Application 生命周期
 */
public interface ICrashApplicationMethod {
    void onProxyCreate(Application application, Context context);

    void onProxyAttachBaseContext(Application application, Context context);
}
