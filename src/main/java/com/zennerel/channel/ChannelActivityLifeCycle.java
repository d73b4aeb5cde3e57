/*
 * Bridges the host's Activity callbacks to the Faw channel SDK. Each proxy hook either does
 * nothing or logs and passes its event data to the matching method on the FawChannelSdk singleton.
 * Activity results, configuration changes, new intents, permission results, restarts and window
 * focus changes are forwarded. Create, destroy, pause, resume, start, stop and save-state are left
 * empty, and restore-state only logs. Only the restart hook passes the Activity itself; the other
 * forwarding hooks drop it and send just the event arguments.
 */
package com.zennerel.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.fenvatro.sdk.FawChannelSdk;
import com.zennerel.sdk.channel.ChannelProxyActivityLifeCycle;
import com.zennerel.sdk.utils.Logger;

public class ChannelActivityLifeCycle extends ChannelProxyActivityLifeCycle {

    @Override
    public void onProxyCreate(Activity activity) {
    }

    @Override
    public void onProxyActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.debug("Faw --> 调用渠道ActivityLifeCycle , onProxyActivityResult");
        // Request code, result code and data go through unchanged, so the channel SDK sees the
        // same codes the host Activity received.
        FawChannelSdk.getInstance().onChannelActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProxyConfigurationChanged(Activity activity, Configuration newConfiguration) {
        Logger.debug("Faw --> 调用渠道ActivityLifeCycle , onProxyConfigurationChanged");
        FawChannelSdk.getInstance().onChannelConfigurationChanged(newConfiguration);
    }

    @Override
    public void onProxyDestroy(Activity activity) {
    }

    @Override
    public void onProxyNewIntent(Activity activity, Intent intent) {
        Logger.debug("Faw --> 调用渠道ActivityLifeCycle , onProxyNewIntent");
        FawChannelSdk.getInstance().onChannelNewIntent(intent);
    }

    @Override
    public void onProxyPause(Activity activity) {
    }

    @Override
    public void onProxyRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug("Faw --> 调用渠道ActivityLifeCycle , onProxyRequestPermissionsResult");
        // The permission arrays are handed on as received; under Android's contract, entries of
        // permissions and grantResults at the same index belong together.
        FawChannelSdk.getInstance().onChannelRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onProxyResume(Activity activity) {
    }

    @Override
    public void onProxyRestart(Activity activity) {
        Logger.debug("Faw --> 调用渠道ActivityLifeCycle , onProxyRestart");
        FawChannelSdk.getInstance().onChannelActivityRestart(activity);
    }

    @Override
    public void onProxyRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        // Only logged: neither restored bundle is passed to the channel SDK.
        Logger.debug("Faw --> 调用渠道ActivityLifeCycle , onProxyRestoreInstanceState");
    }

    @Override
    public void onProxySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onProxyStart(Activity activity) {
    }

    @Override
    public void onProxyStop(Activity activity) {
    }

    @Override
    public void onProxyWindowFocusChanged(Activity activity, boolean hasFocus) {
        Logger.debug("Faw --> 调用渠道ActivityLifeCycle , onProxyWindowFocusChanged");
        FawChannelSdk.getInstance().onChannelWindowFocusChanged(hasFocus);
    }
}
