package com.garnelin.request.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Map 工具
 */
public class MapUtils {

    /**
     * 按 key 升序排列, 返回的 LinkedHashMap 保持该顺序
     */
    public static <K extends Comparable<? super K>, V> LinkedHashMap<K, V> sort(Map<K, V> map) {
        return new LinkedHashMap<>(new TreeMap<>(map));
    }
}
