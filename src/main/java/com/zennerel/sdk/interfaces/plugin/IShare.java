/*
 * Share plugin: init with the Activity, then share with MergeShareParams.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;

import com.zennerel.sdk.models.MergeShareParams;

/**
 * 分享插件 , 配置ID为3 .
 */
public interface IShare {

    void init(Activity activity);

    void share(MergeShareParams params);
}
