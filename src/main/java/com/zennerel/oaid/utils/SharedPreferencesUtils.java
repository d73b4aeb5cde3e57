/*
 * Stores and reads single values in a named private preferences file, choosing the typed put or
 * get call from the runtime class of the value passed in; a value reads back only when load is
 * given the same file name, key and value type that save used.
 */
package com.zennerel.oaid.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    public static void saveCacheData(Context context, String name, String key, Object value) {
        // The simple class name picks the branch, so a boxed Integer goes to putInt; a null value
        // throws here, and a type with no case, such as Double, writes nothing.
        String type = value.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        switch (type) {
            case "String":
                edit.putString(key, (String) value);
                break;
            case "Integer":
                edit.putInt(key, (Integer) value);
                break;
            case "Boolean":
                edit.putBoolean(key, (Boolean) value);
                break;
            case "Float":
                edit.putFloat(key, (Float) value);
                break;
            case "Long":
                edit.putLong(key, (Long) value);
                break;
        }

        // commit writes synchronously on the calling thread, and its success flag is ignored.
        edit.commit();
    }

    public static Object loadCacheData(Context context, String name, String key, Object defaultValue) {
        // The default's type decides the getter: a default of 0 reads with getInt, and if the key
        // holds another type the getter throws ClassCastException.
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        switch (type) {
            case "String":
                return sharedPreferences.getString(key, (String) defaultValue);
            case "Integer":
                return sharedPreferences.getInt(key, (Integer) defaultValue);
            case "Boolean":
                return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
            case "Float":
                return sharedPreferences.getFloat(key, (Float) defaultValue);
            case "Long":
                return sharedPreferences.getLong(key, (Long) defaultValue);
        }

        // Reached only for unsupported default types, without reading the file.
        return defaultValue;
    }
}
