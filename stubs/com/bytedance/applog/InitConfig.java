// Stand-in for the ByteDance AppLog init config: accepts the settings the project makes.
package com.bytedance.applog;

public class InitConfig {

    /**
     * Aid and channel are dropped here; the real config keeps them for init.
     */
    public InitConfig(String aid, String channel) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setAutoTrackEnabled(boolean enable) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setMacEnable(boolean enable) {
    }

    public void setAndroidIdEnabled(boolean enable) {
    }

    public void setIccIdEnabled(boolean enable) {
    }

    public void setSerialNumberEnable(boolean enable) {
    }

    public void setGaidEnabled(boolean enable) {
    }

    public void setGaidTimeOutMilliSeconds(long timeout) {
    }

    public void setOperatorInfoEnabled(boolean enable) {
    }

    public void setEnablePlay(boolean enable) {
    }
}
