/*
 * Adapter that turns each IActivityLifeCycle callback into a call to an abstract onProxy method
 * with the same arguments, so a channel subclass implements only the onProxy set. It holds no
 * state and adds no logic; all fourteen callbacks map one to one, e.g. onResume calls
 * onProxyResume.
 */
package com.zennerel.sdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.zennerel.sdk.interfaces.plugin.IActivityLifeCycle;

/**
 * 渠道生命周期插件 , 配置ID为9 . 每个生命周期方法交给对应的 onProxy 方法 .
 */
public abstract class ChannelProxyActivityLifeCycle implements IActivityLifeCycle {

    /**
     * Each override below only delegates; none calls super or checks its arguments, so null
     * handling falls to the subclass.
     */
    @Override
    public void onCreate(Activity activity) {
        onProxyCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        onProxyStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        onProxyPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        onProxyResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        onProxyStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        onProxyDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        onProxyRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        onProxyNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        onProxyActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        onProxyRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        onProxySaveInstanceState(activity, outState);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        onProxyWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        onProxyConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        onProxyRestoreInstanceState(activity, savedInstanceState, persistentState);
    }

    /**
     * Subclasses must implement all fourteen onProxy methods, even as empty bodies, since none has
     * a default here.
     */
    public abstract void onProxyCreate(Activity activity);

    public abstract void onProxyStart(Activity activity);

    public abstract void onProxyPause(Activity activity);

    public abstract void onProxyResume(Activity activity);

    public abstract void onProxyStop(Activity activity);

    public abstract void onProxyDestroy(Activity activity);

    public abstract void onProxyRestart(Activity activity);

    public abstract void onProxyNewIntent(Activity activity, Intent intent);

    /**
     * Receives requestCode, resultCode and data unchanged from onActivityResult.
     */
    public abstract void onProxyActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onProxyRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onProxySaveInstanceState(Activity activity, Bundle outState);

    public abstract void onProxyWindowFocusChanged(Activity activity, boolean hasFocus);

    /**
     * The parameter name differs from newConfig in onConfigurationChanged, but it receives the
     * same object.
     */
    public abstract void onProxyConfigurationChanged(Activity activity, Configuration newConfiguration);

    /**
     * Arguments arrive exactly as given to onRestoreInstanceState, including a null
     * persistentState.
     */
    public abstract void onProxyRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState);
}
