/*
 * Forwards share calls to a plugin built by PluginFactory under ID 3. When that plugin could not
 * be created, it reports code 404000 through MergeManager instead.
 */
package com.zennerel.sdk.plugin;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IShare;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergeShareParams;
import com.zennerel.sdk.utils.Logger;

public class PluginShare implements IShare {

    private static volatile PluginShare instance;

    /**
     * Null if ID 3 is not configured, the class cannot be built, or the object is not an IShare;
     * the cast's ClassCastException is caught below.
     */
    private IShare sharePlugin;

    /**
     * Public constructor, so direct construction asks the factory for another plugin besides the
     * one held by getInstance.
     */
    public PluginShare() {
        try {
            sharePlugin = (IShare) PluginFactory.getInstance().initPlugin(3);
            Logger.log("Share Plugin : " + sharePlugin);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static PluginShare getInstance() {
        if (instance == null) {
            synchronized (PluginShare.class) {
                if (instance == null) {
                    instance = new PluginShare();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Activity activity) {
        Logger.log("Plugin , Share --> init");
        if (sharePlugin != null) {
            sharePlugin.init(activity);
        } else {
            MergeManager.getInstance().onResult(404000,
                    "init , 渠道分享插件加载失败");
        }
    }

    @Override
    public void share(MergeShareParams params) {
        Logger.log("Plugin , Share --> share");
        if (sharePlugin != null) {
            sharePlugin.share(params);
        } else {
            MergeManager.getInstance().onResult(404000,
                    "share , 渠道分享插件加载失败");
        }
    }
}
