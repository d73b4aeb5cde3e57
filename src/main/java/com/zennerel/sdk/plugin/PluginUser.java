/*
 * Forwards user-account calls (init, login, logout, extra data, exit, real-name) and Activity
 * lifecycle callbacks to a channel IUser plugin obtained from PluginFactory. One lazily created
 * instance holds that plugin in userPlugin. Every method logs its name, then either forwards to
 * userPlugin or, when it is null, reports code 404000 through MergeManager.onResult. The three
 * support queries also return false in that case. init can swap the delegate for a plugin loaded
 * by class name, so later calls reach that swapped plugin only once init has run.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.zennerel.sdk.interfaces.plugin.IUser;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergeUserExtraData;
import com.zennerel.sdk.utils.Logger;

/**
 * Description : 用户代理类
 */
public class PluginUser implements IUser {

    /**
     * Delegate for every call. It stays null if loading or the cast in the constructor fails, and
     * init may replace it.
     */
    private IUser userPlugin;

    /**
     * volatile so that a thread seeing a non-null value from the unlocked check in getInstance
     * also sees the fields the constructor wrote.
     */
    private static volatile PluginUser instance;

    private PluginUser() {
        // Loads a plugin with argument 1 and casts it to IUser; an object of another type throws
        // ClassCastException, which the catch below absorbs.
        try {
            //创建接口对象
            Object object = PluginFactory.getInstance().initPlugin(1);
            //强转为IUser接口
            this.userPlugin = (IUser) object;

            Logger.log("User Plugin : "+userPlugin);

        }catch (Exception e) {
            // The failure is only logged. The singleton is still created with a null delegate and
            // is never rebuilt, so from then on each call reports 404000 instead of throwing.
            Logger.error(e);
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static PluginUser getInstance() {

        if(instance ==null) {
            synchronized (PluginUser.class) {
                if(instance == null) {
                    instance = new PluginUser();
                }
            }
        }

        return instance;
    }

    @Override
    public void init(Activity activity) {

        Logger.log("Plugin , User --> init");

        if (userPlugin != null) {

            // When MergeManager reports switch login and the SDK channel id is 2, the delegate is
            // replaced by a plugin loaded by class name before init. That replacement then gets
            // init and every later call, not the plugin from the constructor.
            if (MergeManager.getInstance().isSwitchLogin() && MergeManager.getInstance().getSdkChannelId() == 2){
                userPlugin = (IUser) PluginFactory.getInstance().initPlugin("com.zennerel.channel.hg6kw.Hg6kwUser");
            }

            userPlugin.init(activity);

        } else {

            // When no plugin loaded, the same code 404000 and a "<method> ," message prefix are
            // used by every method below, so callers can tell which call had no delegate.
            MergeManager.getInstance().onResult(404000, "init , 渠道用户插件加载失败");
        }
    }

    @Override
    public void login() {
        Logger.log("Plugin , User --> login");
        if (userPlugin != null) {

            userPlugin.login();

        } else {

            MergeManager.getInstance().onResult(404000, "login , 渠道用户插件加载失败");
        }
    }

    @Override
    public void logout() {
        Logger.log("Plugin , User --> logout");
        if (userPlugin != null) {

            userPlugin.logout();

        } else {

            MergeManager.getInstance().onResult(404000, "logout , 渠道用户插件加载失败");
        }
    }

    @Override
    public boolean supportLogoutMethod() {
        Logger.log("Plugin , User --> supportLogoutMethod");
        if (userPlugin != null) {

            return userPlugin.supportLogoutMethod();
        }
        // With no delegate, the query both reports 404000 and answers false, so a caller that
        // checks support first never goes on to call logout.
        MergeManager.getInstance().onResult(404000, "supportLogoutMethod , 渠道用户插件加载失败");

        return false;
    }

    @Override
    public void submitExtraData(MergeUserExtraData userExtraData) {
        Logger.log("Plugin , User --> submitExtraData");
        if (userPlugin != null) {

            userPlugin.submitExtraData(userExtraData);

        } else {

            MergeManager.getInstance().onResult(404000, "submitExtraData , 渠道用户插件加载失败");
        }
    }

    @Override
    public void exit(Activity activity) {
        Logger.log("Plugin , User --> exit");
        if (userPlugin != null) {

            userPlugin.exit(activity);

        } else {

            MergeManager.getInstance().onResult(404000, "exit , 渠道用户插件加载失败");
        }
    }

    @Override
    public boolean supportExitMethod() {
        Logger.log("Plugin , User --> supportExitMethod");
        if (userPlugin != null) {

            // Result comes straight from the plugin; this class adds no caching, so each call asks
            // again.
            return userPlugin.supportExitMethod();
        }
        MergeManager.getInstance().onResult(404000, "supportExitMethod , 渠道用户插件加载失败");

        return false;
    }

    @Override
    public void realName(String parameter) {
        Logger.log("Plugin , User --> realName");
        if (userPlugin != null) {

            userPlugin.realName(parameter);

        } else {

            MergeManager.getInstance().onResult(404000, "realName , 渠道用户插件加载失败");
        }
    }

    @Override
    public boolean supportRealNameMethod() {
        Logger.log("Plugin , User --> supportRealNameMethod");
        if (userPlugin != null) {

            return userPlugin.supportRealNameMethod();
        }
        MergeManager.getInstance().onResult(404000, "supportRealNameMethod , 渠道用户插件加载失败");

        return false;
    }

    /**
     * From here on, each lifecycle method passes its Activity and other arguments to the delegate
     * unchanged and in the same call.
     */
    @Override
    public void onCreate(Activity activity) {
        Logger.log("Plugin , User --> onCreate");
        if (userPlugin != null) {

            userPlugin.onCreate(activity);

        } else {

            MergeManager.getInstance().onResult(404000, "onCreate , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onStart(Activity activity) {

        Logger.log("Plugin , User --> onStart");

        if (userPlugin != null) {

            userPlugin.onStart(activity);

        } else {

            MergeManager.getInstance().onResult(404000, "onStart , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onPause(Activity activity) {

        Logger.log("Plugin , User --> onPause");

        if (userPlugin != null) {

            userPlugin.onPause(activity);

        } else {

            MergeManager.getInstance().onResult(404000, "onPause , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onResume(Activity activity) {

        Logger.log("Plugin , User --> onResume");

        if (userPlugin != null) {

            userPlugin.onResume(activity);

        } else {

            MergeManager.getInstance().onResult(404000, "onResume , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onStop(Activity activity) {
        Logger.log("Plugin , User --> onStop");
        if (userPlugin != null) {

            userPlugin.onStop(activity);

        } else {

            MergeManager.getInstance().onResult(404000, "onStop , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onDestroy(Activity activity) {

        Logger.log("Plugin , User --> onDestroy");

        if (userPlugin != null) {

            userPlugin.onDestroy(activity);

        } else {

            MergeManager.getInstance().onResult(404000, "onDestroy , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onRestart(Activity activity) {
        Logger.log("Plugin , User --> onRestart");
        if (userPlugin != null) {

            userPlugin.onRestart(activity);

        } else {

            MergeManager.getInstance().onResult(404000, "onRestart , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Logger.log("Plugin , User --> onNewIntent");
        if (userPlugin != null) {

            userPlugin.onNewIntent(activity, intent);

        } else {

            MergeManager.getInstance().onResult(404000, "onNewIntent , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.log("Plugin , User --> onActivityResult");
        if (userPlugin != null) {

            // When MergeManager reports switch pay and the pay channel id is 2, a plugin loaded by
            // class name gets the result first, then userPlugin gets it too. This branch is
            // reached only when userPlugin is non-null, so with no delegate neither plugin sees
            // the result.
            if (MergeManager.getInstance().isSwitchPay() && MergeManager.getInstance().getSdkPayChannelId() == 2){
                IUser plugin = (IUser) PluginFactory.getInstance().initPlugin("com.zennerel.channel.hg6kw.Hg6kwUser");
                plugin.onActivityResult(activity, requestCode, resultCode, data);
            }

            userPlugin.onActivityResult(activity, requestCode, resultCode, data);

        } else {

            MergeManager.getInstance().onResult(404000, "onActivityResult , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("Plugin , User --> onRequestPermissionsResult");
        if (userPlugin != null) {

            // The permissions and grantResults arrays are passed as received; this class does not
            // check that their lengths match.
            userPlugin.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);

        } else {

            MergeManager.getInstance().onResult(404000, "onRequestPermissionsResult , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Logger.log("Plugin , User --> onSaveInstanceState");
        if (userPlugin != null) {

            // outState is handed over as is, so anything the plugin writes into it is saved with
            // the host Activity's state.
            userPlugin.onSaveInstanceState(activity, outState);

        } else {

            MergeManager.getInstance().onResult(404000, "onSaveInstanceState , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Logger.log("Plugin , User --> onWindowFocusChanged");
        if (userPlugin != null) {

            userPlugin.onWindowFocusChanged(activity, hasFocus);

        } else {

            MergeManager.getInstance().onResult(404000, "onWindowFocusChanged , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Logger.log("Plugin , User --> onConfigurationChanged");
        if (userPlugin != null) {

            userPlugin.onConfigurationChanged(activity, newConfig);

        } else {

            MergeManager.getInstance().onResult(404000, "onConfigurationChanged , 渠道用户插件加载失败");

        }
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        Logger.log("Plugin , User --> onRestoreInstanceState");
        if (userPlugin != null) {

            // Both bundles are forwarded together; this class does not check either one for null.
            userPlugin.onRestoreInstanceState(activity, savedInstanceState, persistentState);

        } else {

            MergeManager.getInstance().onResult(404000, "onRestoreInstanceState , 渠道用户插件加载失败");

        }
    }
}
