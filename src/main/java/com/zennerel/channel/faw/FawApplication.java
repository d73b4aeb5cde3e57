/*
 * Forwards Application lifecycle hooks from the host proxy to static methods on
 * FawChannelApplication, passing on only the arguments those methods take.
 */
package com.zennerel.channel.faw;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fenvatro.sdk.FawChannelApplication;
import com.zennerel.sdk.channel.ChannelProxyApplication;

public class FawApplication extends ChannelProxyApplication {

    @Override
    public void onProxyAttachBaseContext(Application context, Context base) {
        // The host Application argument is dropped here; only the base context goes on.
        FawChannelApplication.onProxyAttachBaseContext(base);
    }

    @Override
    public void onProxyConfigurationChanged(Application context, Configuration newConfig) {
        FawChannelApplication.onProxyConfigurationChanged(newConfig);
    }

    @Override
    public void onProxyCreate(Application context, Context base, Bundle savedInstanceState) {
        // Both the Application and its base context are passed on; the savedInstanceState bundle
        // is dropped.
        FawChannelApplication.onProxyCreate(context, base);
    }

    @Override
    public void onProxyTerminate(Application context) {
        FawChannelApplication.onProxyTerminate();
    }

}
