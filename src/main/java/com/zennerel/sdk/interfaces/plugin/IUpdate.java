/*
 * Update plugin: init with an Activity, then update, optionally forced.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;

/**
 * 更新插件 , 配置ID为12 .
 */
public interface IUpdate {

    void init(Activity activity);

    void update(Activity activity, boolean isForce);
}
