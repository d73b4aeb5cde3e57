/*
 * Channel user plugin with lifecycle hooks. supportLogoutMethod and supportExitMethod decide
 * whether MergeManager calls logout and exit here or shows its own dialog instead.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;

import com.zennerel.sdk.models.MergeUserExtraData;

/**
 * 渠道用户插件 , 配置ID为1 .
 */
public interface IUser extends IActivityLifeCycle {

    void init(Activity activity);

    void login();

    void logout();

    boolean supportLogoutMethod();

    void submitExtraData(MergeUserExtraData extraData);

    void exit(Activity activity);

    boolean supportExitMethod();

    void realName(String data);

    boolean supportRealNameMethod();
}
