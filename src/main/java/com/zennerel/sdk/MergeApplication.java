/*
 * Hands each Application lifecycle step to a channel ChannelProxyApplication picked at runtime,
 * with crash collection wired in around attach and create. attachBaseContext loads plugin info and
 * obtains the plugin once, and the later callbacks reuse the stored proxy; with no plugin
 * configured, only the host and crash handling run.
 */
package com.zennerel.sdk;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import com.zennerel.extension.common.manager.CrashReportManager;
import com.zennerel.sdk.channel.ChannelProxyApplication;
import com.zennerel.sdk.plugin.PluginFactory;
import com.zennerel.sdk.utils.Logger;

/**
 * 宿主Application : 启动崩溃收集 , 读取插件配置 , 并把Application事件交给渠道的Application插件 (配置ID 11) .
 */
public class MergeApplication extends MultiDexApplication {

    private ChannelProxyApplication proxyApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after super so the base context is attached before crash handling and plugin
        // loading use it.
        CrashReportManager.getInstance().onProxyAttachBaseContext(this, base);
        PluginFactory.getInstance().loadPluginInfo(base);
        // The cast throws ClassCastException if the plugin configured under 11 is not a
        // ChannelProxyApplication.
        proxyApplication = (ChannelProxyApplication) PluginFactory.getInstance().initPlugin(11);
        Logger.log("Application Plugin : " + proxyApplication);
        if (proxyApplication != null) {
            proxyApplication.onProxyAttachBaseContext(this, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReportManager.getInstance().onProxyCreate(this, getBaseContext());
        if (proxyApplication != null) {
            // Application creation has no saved state, so null is passed.
            proxyApplication.onProxyCreate(this, getBaseContext(), null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (proxyApplication != null) {
            proxyApplication.onProxyConfigurationChanged(this, newConfig);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (proxyApplication != null) {
            proxyApplication.onProxyTerminate(this);
        }
    }
}
