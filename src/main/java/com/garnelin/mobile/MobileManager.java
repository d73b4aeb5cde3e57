/*
 * Device-information facade over one eager instance: init stores an application context, and each
 * context-based getter forwards it to DeviceUtils or MsaManager, so init must run before those
 * getters are called.
 */
package com.garnelin.mobile;

import android.content.Context;

import com.zennerel.extension.common.manager.MsaManager;
import com.zennerel.extension.common.utils.DeviceUtils;

/**
 * 设备信息 , 使用前须先 init
 */
public class MobileManager {
    private static final MobileManager INSTANCE = new MobileManager();
    private Context mContext;

    public static MobileManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so holding it in the static
        // instance does not keep an Activity alive.
        mContext = context.getApplicationContext();
    }

    public String getAndroidId() {
        return DeviceUtils.getAndroidId(mContext);
    }

    public String getImei() {
        return DeviceUtils.getDeviceId(mContext);
    }

    public String getBrand() {
        return DeviceUtils.getBrand();
    }

    public String getModel() {
        return DeviceUtils.getModel();
    }

    public String getOaId() {
        return MsaManager.getInstance().getOaId(mContext);
    }

    /**
     * @return "1" 为 WIFI , 否则 "0"
     */
    public String isWifi() {
        return DeviceUtils.isWifi(mContext);
    }
}
