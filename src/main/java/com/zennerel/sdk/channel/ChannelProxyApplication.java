/*
 * Four abstract hooks that MergeApplication calls from attachBaseContext, onCreate,
 * onConfigurationChanged and onTerminate, each given the host Application.
 */
package com.zennerel.sdk.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 渠道Application代理 , 由 MergeApplication 按插件ID 11 加载 .
 */
public abstract class ChannelProxyApplication {

    public abstract void onProxyAttachBaseContext(Application context, Context base);

    public abstract void onProxyConfigurationChanged(Application context, Configuration newConfig);

    /**
     * MergeApplication passes null for savedInstanceState.
     */
    public abstract void onProxyCreate(Application context, Context base, Bundle savedInstanceState);

    public abstract void onProxyTerminate(Application context);
}
