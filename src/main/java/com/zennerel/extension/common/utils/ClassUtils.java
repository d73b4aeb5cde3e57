/*
 * Holds reflection helpers behind a lazily created singleton: loadClass resolves a class by name,
 * trying the Context's class loader and then Class.forName. closeAndroidPDialog uses loadClass on
 * two framework classes and sets a private ActivityThread flag marking the hidden-API warning as
 * already shown, logging any reflection failure instead of throwing.
 */
package com.zennerel.extension.common.utils;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @Description: class工具类
 */
public class ClassUtils {

    private static ClassUtils instance;

    /**
     * Double-checked creation, so only the first caller that finds the field empty builds the
     * instance.
     */
    public static ClassUtils getInstance() {
        if (instance == null) {
            synchronized (ClassUtils.class) {
                if (instance == null) {
                    instance = new ClassUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 加载类
     *
     * @param context   Context
     * @param className ClassName
     * @return Class
     */
    public Class<?> loadClass(Context context, String className) {
        Logger.log("Load Class Name : " + className);
        Class<?> clazz = null;
        try {
            ClassLoader classLoader = context.getClassLoader();
            clazz = classLoader.loadClass(className);
        } catch (Exception e) {
            Logger.log("ClassLoader --> " + e);
        }
        // Class.forName runs even after the loader succeeds; if it throws, clazz keeps the
        // loader's result, and null is returned only when both fail.
        try {
            clazz = Class.forName(className);
        } catch (Exception e) {
            Logger.log("ClassForName--> " + e);
        }
        return clazz;
    }

    public void closeAndroidPDialog(Context context) {
        try {
            // <<<<<<<<<<<<<<<<<<<<<<<<关闭兼容性弹窗--START>>>>>>>>>>>>>>>>>>>>>>>>
            Class<?> cls = loadClass(context, "android.content.pm.PackageParser$Package");
            // Only looks up the String constructor and makes it accessible; failure here is logged
            // and the second block still runs.
            Constructor<?> declaredConstructor = cls
                    .getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            Logger.log( "反射失败 --> " + e.getMessage());
        }
        try {
            Class<?> cls = loadClass(context, "android.app.ActivityThread");
            Method declaredMethod = cls
                    .getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null,
                    new Object[0]);
            Field mHiddenApiWarningShown =
                    cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets the flag on the live ActivityThread instance returned by currentActivityThread.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            Logger.log( "反射失败 --> " + e.getMessage());
        }
        // <<<<<<<<<<<<<<<<<<<<<<<<关闭兼容性弹窗--FINISH>>>>>>>>>>>>>>>>>>>>>>>>
    }
}
