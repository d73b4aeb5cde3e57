/*
 * Converts between dp, sp and pixel units and reads screen size, density, status bar height and
 * navigation bar height. The unit conversions use the system display metrics from
 * Resources.getSystem(). The screen queries go through the WindowManager of the given context. On
 * API R and newer, width and height first come from the current window bounds, which loadQBounds
 * fetches by reflection; a null or non-positive result falls back to the default display's real
 * metrics. For the height, a manifest meta-data flag decides whether the status bar height from
 * getStatusHeight is subtracted.
 */
package com.zennerel.extension.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Objects;

/**
 *
 * 设备分辨率相关工具
 *
 */
public class DimensionsUtils {

    /**
     * 将dp转化为px
     *
     * @param value dp值
     * @return px 值
     */
    public static int dp2px(int value) {
        // The 0.5 is added after scaling, and the cast truncates, so the result is rounded. At density 3.0,
        // 10 dp gives 10 × 3 + 0.5 = 30.5, which becomes 30.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics()) + 0.5F);
    }

    /**
     * 将px转化为dp
     *
     * @param value px值
     * @return dp 值
     */
    public static int px2dp(int value) {
        // Uses the same half-up rounding as dp2px, in reverse: at density 3.0, 47 px gives 15.67 +
        // 0.5 = 16.17, which becomes 16.
        return (int) (value / Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    /**
     * 将 sp 转化为 px
     *
     * @param spVal sp 尺寸
     * @return px 尺寸
     */
    public static int sp2px(float spVal) {
        // Unlike dp2px, no 0.5 is added, so the cast truncates: at a scaled density of 2.75, 13 sp
        // gives 35.75, which becomes 35.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 获取手机宽度像素
     * 
     * @param context 上下文
     * @return 手机宽度
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            float density = getPhoneDensity(context);
            float dpi = getPhoneDpi(context);

            // loadQBounds returns null when any reflective step fails, so this branch is skipped
            // and the real display metrics below are used.
            Object mObject = loadQBounds(windowManager);

            if (mObject != null) {
                try {
                    // The bounds come from getCurrentWindowMetrics().getBounds(), which is a Rect,
                    // so width here is right minus left of the current window.
                    Method method = mObject.getClass().getDeclaredMethod("width");
                    method.setAccessible(true);
                    int width = (int) method.invoke(mObject);

                    // A zero or negative width counts as unusable and falls through to the real
                    // metrics.
                    if (width > 0) {
                        return width;
                    }

                } catch (Exception e) {
                    Logger.error(e);
                }
            }

        }

        // getRealMetrics reports the whole display, including areas used by system bars, not only
        // the area the app can draw in.
        windowManager.getDefaultDisplay().getRealMetrics(dm);

        return dm.widthPixels;
    }

    /**
     * 获取手机高度像素
     * @param context 上下文
     * @return 手机高度
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            float density = getPhoneDensity(context);
            float dpi = getPhoneDpi(context);

            Object mObject = loadQBounds(windowManager);

            if (mObject != null) {
                try {
                    Method method = mObject.getClass().getDeclaredMethod("height");
                    method.setAccessible(true);
                    int height = (int) method.invoke(mObject);

                    if (height > 0) {

                        return height;

                    }

                } catch (Exception e) {
                    Logger.error(e);
                }
            }

        }

        windowManager.getDefaultDisplay().getRealMetrics(dm);

        // The early return above skips this flag on API R and newer when the bounds are valid.
        // true is passed as the default value, and only a result equal to Boolean.TRUE returns the
        // full real height.
        if(Boolean.TRUE.equals(MetaDataUtils.loadMetaDataValue(context, "WINDOW_SCREEN_FIT", true))) {
            return dm.heightPixels;

        } else {
            // getStatusHeight yields -1 when both of its lookups fail, which makes this 2400 -
            // (-1) = 2401 on a 2400-pixel display.
            return dm.heightPixels - getStatusHeight(context);
        }

    }

    /**
     * Reads the density of the WindowManager's default display, whereas the unit converters above
     * use Resources.getSystem().
     */
    public static float getPhoneDensity(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm.density;
    }

    public static int getPhoneDpi(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm.densityDpi;
    }

    /**
     * 获取状态栏高度
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            // The first attempt reads the resource id from the status_bar_height field of the
            // framework's internal dimen class. Any failure, including a missing class or field,
            // is logged and leaves -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The field holds a resource id. requireNonNull throws on null, and the catch turns
            // that into the fallback below.
            int height = Integer.parseInt(Objects.requireNonNull(clazz.getField("status_bar_height").get(object)).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            Logger.warn("getStatusHeight 错误 , " + e.getLocalizedMessage());
        }

        // The fallback looks the dimen up by name in the android package. getIdentifier returns 0
        // when the name is unknown, so -1 survives in that case.
        if (statusHeight == -1) {
            try {
                int resourceId = context.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusHeight = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
                }
            } catch (Exception e) {
                Logger.warn("getStatusHeight 错误 , " + e.getLocalizedMessage());
            }
        }
        Logger.debug("Status Bar Height : " + statusHeight);
        return statusHeight;
    }

    /**
     * 判断是否有底部导航栏
     * @param activity 上下文
     * @return 是否有底部导航栏
     */
    public static boolean checkHasNavigationBar(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;

        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;

        int displayWidth = displayMetrics.widthPixels;

        // A navigation bar is inferred when the usable metrics are smaller than the real ones in
        // either dimension: real 1080×2400 against usable 1080×2274 gives true.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;

    }

    /**
     * 获得底部底部导航栏高度
     * @param activity 上下文
     * @return 底部导航栏高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        int result = 0;

        Resources resources = activity.getResources();

        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        // A missing dimen leaves the resource id at 0. The configured height is returned only when
        // the dimen exists and the display also shows a size gap; otherwise the result is 0.
        if (resourceId > 0) {
            if (checkHasNavigationBar(activity)) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }

        Logger.debug("Navigation Bar Height : " + result);

        return result;
    }

    /**
     * 获得手机设备信息
     * @param context 上下文
     */
    public static void getDeviceMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        windowManager.getDefaultDisplay().getRealMetrics(dm);

        // The width and height are computed by the helpers first. On API R they are then
        // overwritten by the raw bounds without a positive check, and if the height lookup throws,
        // the width keeps its helper value.
        int width = getPhoneWidthPixels(context);
        int height = getPhoneHeightPixels(context);
        float density = dm.density;
        int dpi = dm.densityDpi;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            Object mObject = loadQBounds(windowManager);

            if (mObject != null) {
                try {
                    Method method = mObject.getClass().getDeclaredMethod("height");
                    method.setAccessible(true);
                    height = (int) method.invoke(mObject);

                    method = mObject.getClass().getDeclaredMethod("width");
                    method.setAccessible(true);
                    width = (int) method.invoke(mObject);

                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }

        Logger.log("Width : " + width + " , " + "Height : " + height + " , " + "Density : " + density + " , " + "Dpi : " + dpi);

    }

    /**
     * Calls getCurrentWindowMetrics on the WindowManager's runtime class, then getBounds on its
     * result, both by reflection. getDeclaredMethod finds only methods declared by that exact
     * class, not inherited ones, so a miss throws and is logged. Returns the bounds, or null when
     * a step yields null or throws.
     */
    private static Object loadQBounds(WindowManager windowManager) {
        Object mObject;
        try {

            Method method = windowManager.getClass().getDeclaredMethod("getCurrentWindowMetrics");
            method.setAccessible(true);

            mObject = method.invoke(windowManager);

            if (mObject != null) {

                method = mObject.getClass().getDeclaredMethod("getBounds");
                method.setAccessible(true);
                mObject = method.invoke(mObject);
            }

            if (mObject != null) {

                return mObject;
            }


        } catch (Exception e) {
            Logger.error(e);
        }

        return null;

    }
}
