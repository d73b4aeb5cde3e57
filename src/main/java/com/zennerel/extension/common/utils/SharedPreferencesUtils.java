package com.zennerel.extension.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具
 * 
 */
public class SharedPreferencesUtils {

    /**
     * 缓存数据
     * @param ctx   上下文
     * @param file  文件名称
     * @param key   key
     * @param data  存入的数据
     */
    public static void saveCacheData(Context ctx, String file, String key, Object data) {
        // The stored type is chosen by the simple class name. Null data throws
        // NullPointerException. Any other type, such as Double, matches no case, and the commit
        // then writes nothing.
        String type = data.getClass().getSimpleName();
        SharedPreferences sharedPreferences = ctx
                .getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (type) {
            case "String":
                editor.putString(key, (String) data);
                break;
            case "Integer":
                editor.putInt(key, (Integer) data);
                break;
            case "Boolean":
                editor.putBoolean(key, (Boolean) data);
                break;
            case "Float":
                editor.putFloat(key, (Float) data);
                break;
            case "Long":
                editor.putLong(key, (Long) data);
                break;

        }
        // commit writes synchronously on the calling thread. Its boolean result is ignored.
        editor.commit();
    }

    /**
     * 缓存配置
     * @param ctx  上下文
     * @param file 文件名称
     * @param key 储存的key
     * @param defaultData 默认的数据
     * @return 获取的数据
     */
    public static String loadCacheData(Context ctx, String file, String key,
                                       String defaultData) {
        return (String) loadCacheDataMethod(ctx, file, key, defaultData);
    }

    /**
     * 缓存配置
     * @param ctx  上下文
     * @param file 文件名称
     * @param key 储存的key
     * @param defaultData 默认的数据
     * @return 获取的数据
     */
    public static Integer loadCacheData(Context ctx, String file, String key,
                                        Integer defaultData) {
        return (Integer) loadCacheDataMethod(ctx, file, key, defaultData);
    }

    /**
     * 缓存配置
     * @param ctx  上下文
     * @param file 文件名称
     * @param key 储存的key
     * @param defaultData 默认的数据
     * @return 获取的数据
     */
    public static Boolean loadCacheData(Context ctx, String file, String key,
                                        Boolean defaultData) {
        return (Boolean) loadCacheDataMethod(ctx, file, key, defaultData);
    }

    /**
     * 缓存配置
     * @param ctx  上下文
     * @param file 文件名称
     * @param key 储存的key
     * @param defaultData 默认的数据
     * @return 获取的数据
     */
    public static Float loadCacheData(Context ctx, String file, String key,
                                      Float defaultData) {
        return (Float) loadCacheDataMethod(ctx, file, key, defaultData);
    }

    /**
     * 缓存配置
     * @param ctx  上下文
     * @param file 文件名称
     * @param key 储存的key
     * @param defaultData 默认的数据
     * @return 获取的数据
     */
    public static Long loadCacheData(Context ctx, String file, String key,
                                     Long defaultData) {
        return (Long) loadCacheDataMethod(ctx, file, key, defaultData);
    }

    /**
     * 缓存配置
     * @param ctx  上下文
     * @param file 文件名称
     * @param key 储存的key
     * @param defaultData 默认的数据
     * @return 获取的数据
     */
    public static Object loadCacheData(Context ctx, String file, String key,
                                       Object defaultData) {
        // The overload is picked by the static type of defaultData, but the value is read
        // according to its runtime type.
        return loadCacheDataMethod(ctx, file, key, defaultData);
    }

    /**
     * 缓存配置
     * @param ctx  上下文
     * @param file 文件名称
     * @param key 储存的key
     * @param defaultData 默认的数据
     * @return 获取的数据
     */
    private static Object loadCacheDataMethod(Context ctx, String file,
                                              String key, Object defaultData) {
        // The runtime type of defaultData decides which getter is used, so a null default throws.
        // A key stored with a different type makes the getter throw ClassCastException. An
        // unsupported default type is returned without reading the file.
        String type = defaultData.getClass().getSimpleName();
        SharedPreferences sharedPreferences = ctx
                .getSharedPreferences(file, Context.MODE_PRIVATE);
        switch (type) {
            case "String":
                return sharedPreferences.getString(key, (String) defaultData);
            case "Integer":
                return sharedPreferences.getInt(key, (Integer) defaultData);
            case "Boolean":
                return sharedPreferences.getBoolean(key, (Boolean) defaultData);
            case "Float":
                return sharedPreferences.getFloat(key, (Float) defaultData);
            case "Long":
                return sharedPreferences.getLong(key, (Long) defaultData);

        }
        return defaultData;
    }
}
