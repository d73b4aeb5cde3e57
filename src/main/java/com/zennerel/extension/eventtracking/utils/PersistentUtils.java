package com.zennerel.extension.eventtracking.utils;

/**
 * @类名: PersistentUtils
 * @包路径: com.zennerel.extension.eventtracking.utils
 * @功能描述: 持久化数据工具类
 */
public class PersistentUtils {
    public void saveData() {
    }
}
