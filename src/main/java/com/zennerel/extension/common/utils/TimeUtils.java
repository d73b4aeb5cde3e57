/*
 * Formats second counts as clock text and builds countdown strings.
 */
package com.zennerel.extension.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 倒计时文本工具, 时间单位为秒
 */
public class TimeUtils {

    public static String formatTime(long second) {
        return formatTime(second, "HH:mm:ss");
    }

    public static String formatTime(long second, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // GMT keeps the epoch at 00:00:00, so 3661 seconds prints 01:01:01 whatever the device
        // zone; hours past 23 wrap around.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(second * 1000));
    }

    /**
     * 距离结束的剩余时间, 如 "1天02:03:04", 已结束为 "00:00:00"
     */
    public static String calculateCountDown(long nowSecond, long endSecond) {
        long diff = Math.max(endSecond - nowSecond, 0);
        long day = diff / (24 * 60 * 60);
        // Whole days are split off first: 93784 s gives day 1 and 7384 s, formatted as 02:03:04.
        String time = formatTime(diff % (24 * 60 * 60));
        return day > 0 ? day + "天" + time : time;
    }
}
