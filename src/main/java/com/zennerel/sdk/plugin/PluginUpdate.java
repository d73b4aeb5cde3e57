/*
 * Forwards update calls to a plugin built by PluginFactory under ID 12, held in a lazily created
 * singleton. Without a plugin, init and update do nothing and report nothing, unlike PluginShare.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IUpdate;
import com.zennerel.sdk.utils.Logger;

public class PluginUpdate implements IUpdate {

    private static volatile PluginUpdate instance;

    /**
     * Null when ID 12 is unknown, the class cannot be built, or the object is not an IUpdate.
     */
    private IUpdate mPlugin;

    public PluginUpdate() {
        try {
            mPlugin = (IUpdate) PluginFactory.getInstance().initPlugin(12);
            Logger.log("Update Plugin : " + mPlugin);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static PluginUpdate getInstance() {
        if (instance == null) {
            synchronized (PluginUpdate.class) {
                if (instance == null) {
                    instance = new PluginUpdate();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Activity activity) {
        Logger.log("Plugin , Update --> init");
        if (mPlugin != null) {
            mPlugin.init(activity);
        }
    }

    @Override
    public void update(Activity activity, boolean isForce) {
        Logger.log("Plugin , Update --> update , isForceUpdate : " + isForce);
        if (mPlugin != null) {
            mPlugin.update(activity, isForce);
        }
    }
}
