package com.zennerel.extension.eventtracking.utils;

/**
 * @类名: TimeUtils
 * @包路径: com.zennerel.extension.eventtracking.utils
 * @功能描述: 时间工具类
 */
public class TimeUtils {

    /**
     * @函数描述: 计算时长
     * @参数1 : start 开始时间（毫秒）
     * @参数2 : end   结束时间（毫秒）
     * @返回值: Float 时长（秒）
     */
    public static Float duration(long start, long end) {
        return (end - start) / 1000f;
    }
}
