/*
 * Looks up resource ids by name and type inside the app's own package, then resolves colors and
 * strings from those ids.
 */
package com.zennerel.extension.common.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 按名称查找资源 id
 */
public class ResourceHelper {

    private static int getId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource matches, and every id getter hands that 0 back
        // unchecked; the lookup is also slower than a direct R reference.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The type string picks the resource folder; e.g. getLayoutId with "main" searches layout
     * resources for that name.
     */
    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getDimenId(Context context, String name) {
        return getId(context, name, "dimen");
    }

    public static int getAnimId(Context context, String name) {
        return getId(context, name, "anim");
    }

    /**
     * 颜色值
     */
    public static int getColor(Context context, String name) {
        // A name that does not resolve gives id 0, which makes ContextCompat.getColor throw
        // Resources.NotFoundException.
        return ContextCompat.getColor(context, getColorId(context, name));
    }

    public static String getString(Context context, String name) {
        // Same rule as getColor: an unknown name gives id 0 and getString throws
        // Resources.NotFoundException.
        return context.getString(getStringId(context, name));
    }
}
