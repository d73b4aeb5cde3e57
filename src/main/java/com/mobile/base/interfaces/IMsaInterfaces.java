/*
 * Contract for a device identifier provider, with set-up hooks, a support check and getters for
 * the three ids.
 */
package com.mobile.base.interfaces;

import android.content.Context;

/**
 * 设备标识 ( OAID / AAID / VAID ) 获取接口
 */
public interface IMsaInterfaces {
    void init(Context context);

    boolean isSupport();

    void onApplicationAttachBaseContext(Context context);

    String getAaId();

    String getOaId();

    String getVaId();
}
