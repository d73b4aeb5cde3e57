/*
 * Handles the reply to the first activation report. Success stores false for
 * isFirstActiveAppReport in the Base5aw cache through the manager's activity; failure only logs a
 * warning and leaves that flag as it was.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public final class FirstActivationReportCallback implements IApiCallback {
    public final FawSdkManager sdkCore;

    public FirstActivationReportCallback(FawSdkManager sdkManager) {
        this.sdkCore = sdkManager;
    }

    @Override // com.fenvatro.sdk.interfaces.callback.IApiCallback
    public final void onSuccess(String msg) {
        Logger.debug("首次安装激活上报成功");
        SharedPreferencesUtils.saveCacheData(this.sdkCore.activity, "Base5aw", "isFirstActiveAppReport", Boolean.FALSE);
    }

    @Override // com.fenvatro.sdk.interfaces.callback.IApiCallback
    public final void onFailed(String msg) {
        Logger.warn("首次安装激活上报失败 , " + msg);
    }
}
