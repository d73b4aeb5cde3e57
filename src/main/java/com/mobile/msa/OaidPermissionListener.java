/*
 * Receives the result of the OAID permission request started in MsaManager's onSupport. A grant
 * re-runs manager.initSdk with the same context so that a fresh supplier reaches the listener,
 * while a denial or a don't-ask-again answer is only logged.
 */
package com.mobile.msa;

import android.content.Context;

import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.mobile.base.utils.Logger;

import java.util.List;

/**
 * 授权监听
 *
 */
public final class OaidPermissionListener implements IPermissionCallbackListener {

    public final MsaManager manager;
    public final Context context;

    public OaidPermissionListener(MsaManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    /**
     * 授权允许
     */
    @Override
    public final void onGranted(String[] grantedPermissions) {
        //请求权限申请成功，重新初始化SDK
        manager.initSdk(context);
    }

    /**
     * 授权失败
     */
    @Override
    public final void onDenied(List deniedPermissions) {
        // Nothing is retried, so the manager keeps the limited supplier it already holds.
        Logger.error("请求获取Msa OAID权限 授权失败");
    }

    /**
     * 授权失败且不再询问
     */
    @Override
    public final void onAskAgain(List askAgainPermissionsList) {
        Logger.error("请求获取Msa OAID权限 授权失败且不再询问");
    }
}
