package com.zennerel.extension.eventtracking.manager;

/**
 * @类名: ApiMethod
 * @包路径: com.zennerel.extension.eventtracking.manager
 * @功能描述: 用于定义网络请求类的接口类型常量
 */
public class ApiMethod {

    /**
     * 发送事件数据上报
     */
    public static final String SERVICE_SEND_EVENTS = "sdk.game.event";

}
