/*
 * Relays Activity lifecycle callbacks to a channel plugin obtained from PluginFactory. The plugin
 * is looked up once, when the shared instance is built. If that lookup fails, every later callback
 * logs its name and reports result code 404000 through MergeManager instead of forwarding.
 * onActivityResult also feeds PluginSwitchPay whenever MergeManager reports switch pay as on.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.zennerel.sdk.interfaces.plugin.IActivityLifeCycle;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.utils.Logger;

public class PluginActivityLifeCycle implements IActivityLifeCycle {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile PluginActivityLifeCycle instance;

    /**
     * Null when the plugin lookup failed; it is set only in the constructor, so a failure lasts
     * for this object's lifetime.
     */
    private IActivityLifeCycle activityListCyclePlugin;

    public PluginActivityLifeCycle() {
        try {
            // Plugin id 9 is passed to the factory; a failed lookup, or a result that is not an
            // IActivityLifeCycle and so fails the cast, raises an exception that is logged,
            // leaving the field null.
            this.activityListCyclePlugin = (IActivityLifeCycle) PluginFactory.getInstance().initPlugin(9);
            Logger.log("Activity LifeCycle Plugin : " + activityListCyclePlugin);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Builds the instance on first call; the second null check inside the lock stops two threads
     * that both saw null from constructing it twice.
     */
    public static PluginActivityLifeCycle getInstance() {
        if (instance == null) {
            synchronized (PluginActivityLifeCycle.class) {
                if (instance == null) {
                    instance = new PluginActivityLifeCycle();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onCreate");
        // Every callback below has this shape: log the callback name, then forward the arguments
        // unchanged, or report 404000 with a message naming the callback and saying the channel
        // lifecycle plugin failed to load.
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onCreate(activity);
        } else {
            // The failure is reported on each callback, so a missing plugin yields one 404000
            // result per lifecycle event rather than a single one.
            MergeManager.getInstance().onResult(404000, "onCreate , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onStart(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onStart");
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onStart(activity);
        } else {
            MergeManager.getInstance().onResult(404000, "onStart , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onPause(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onPause");
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onPause(activity);
        } else {
            MergeManager.getInstance().onResult(404000, "onPause , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onResume(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onResume");
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onResume(activity);
        } else {
            MergeManager.getInstance().onResult(404000, "onResume , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onStop(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onStop");
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onStop(activity);
        } else {
            MergeManager.getInstance().onResult(404000, "onStop , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onDestroy");
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onDestroy(activity);
        } else {
            MergeManager.getInstance().onResult(404000, "onDestroy , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Logger.log("Plugin , ActivityCycle --> onRestart");
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onRestart(activity);
        } else {
            MergeManager.getInstance().onResult(404000, "onRestart , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Logger.log("Plugin , ActivityCycle --> onNewIntent");
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onNewIntent(activity, intent);
        } else {
            MergeManager.getInstance().onResult(404000, "onNewIntent , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.log("Plugin , ActivityCycle --> onActivityResult");
        // The channel plugin receives the result before switch pay does.
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            MergeManager.getInstance().onResult(404000, "onActivityResult , 渠道生命周期插件加载失败");
        }

        //SwitchPay 插件需要生命周期调用
        if (MergeManager.getInstance().isSwitchPay()) {
            // Runs whether or not the channel plugin loaded, because the isSwitchPay check sits
            // outside the branch above.
            PluginSwitchPay.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("Plugin , ActivityCycle --> onRequestPermissionsResult");
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        } else {
            MergeManager.getInstance().onResult(404000, "onRequestPermissionsResult , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Logger.log("Plugin , ActivityCycle --> onSaveInstanceState");
        // With no plugin, outState is left as the caller passed it and a 404000 result is sent.
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onSaveInstanceState(activity, outState);
        } else {
            MergeManager.getInstance().onResult(404000, "onSaveInstanceState , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Logger.log("Plugin , ActivityCycle --> onWindowFocusChanged");
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onWindowFocusChanged(activity, hasFocus);
        } else {
            MergeManager.getInstance().onResult(404000, "onWindowFocusChanged , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Logger.log("Plugin , ActivityCycle --> onConfigurationChanged");
        if (this.activityListCyclePlugin != null) {
            this.activityListCyclePlugin.onConfigurationChanged(activity, newConfig);
        } else {
            MergeManager.getInstance().onResult(404000, "onConfigurationChanged , 渠道生命周期插件加载失败");
        }
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        Logger.log("Plugin , ActivityCycle --> onRestoreInstanceState");
        if (this.activityListCyclePlugin != null) {
            // The persistent bundle is forwarded alongside the saved one; this class reads
            // neither.
            this.activityListCyclePlugin.onRestoreInstanceState(activity, savedInstanceState, persistentState);
        } else {
            MergeManager.getInstance().onResult(404000, "onRestoreInstanceState , 渠道生命周期插件加载失败");
        }
    }
}
