/*
 * Keeps the login uid, device id and session id shared by the tracking code in one eagerly created
 * instance. init only sets the initialized flag and assigns no values.
 */
package com.zennerel.extension.eventtracking.manager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @类名: IdentityManager
 * @包路径: com.zennerel.extension.eventtracking.manager
 * @功能描述: 身份和状态管理类
 */
public class IdentityManager {

    private String loginUid;

    private String deviceId;

    /**
     * volatile so that a session id written by one thread through setSessionId is seen by readers
     * such as ApiManager.init, which read it without taking this object's lock.
     */
    private volatile String sessionId;

    /*---------- 限定创建一个IdentityManager ----------*/
    private static final IdentityManager INSTANCE = new IdentityManager();

    /*---------- 标志是否初始化的变量 ----------*/
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * @函数描述: 初始化
     * @返回值: 无
     * @异常: 无
     */
    public synchronized void init() {
        if (initialized.get()) {
            return;
        }
        initialized.compareAndSet(false, true);
    }

    public synchronized void setLoginUid(String loginUid) {
        this.loginUid = loginUid;
    }

    public String getLoginUid() {
        return loginUid;
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * @函数描述: 获取当前会话ID
     * @返回值: String 会话ID
     * @异常: 无
     */
    public String getSessionId() {
        return this.sessionId;
    }

    public static IdentityManager getInstance() {
        return INSTANCE;
    }

}
