/*
 * Returns a new, empty, untyped HashMap on every call, which the caller may fill freely.
 */
package com.fenvatro.sdk;

import java.util.HashMap;

public abstract class MapFactory {
    // 初始化 Map 对象
    public static HashMap createMap(HttpRequestManager httpRequestManager) {
        return new HashMap();
    }
}
