/*
 * Reads the current orientation, makes a Window immersive full screen, or forces a configuration
 * into light mode.
 */
package com.zennerel.extension.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕方向与窗口全屏工具
 */
public class ScreenUtils {

    public static boolean isScreenLandscape(Context context) {
        // Orientation comes from the context's current configuration, so both checks return false
        // when it is undefined.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 全屏显示, 内容延伸到刘海区域
     */
    public static void setWindowScreen(Window window) {
        // layoutInDisplayCutoutMode exists only from Android P (API 28); older versions go
        // straight to the flags below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again, and the
        // LAYOUT flags lay content out as if the bars were absent so it does not shift when they
        // appear.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 不跟随系统深色模式, 始终使用浅色
     */
    public static void setWindowNightMode(Configuration configuration) {
        // Clears the night bits, then sets NIGHT_NO: 0x21 (normal type, night yes) becomes 0x11.
        // Only the passed object changes, so the caller must apply it.
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | Configuration.UI_MODE_NIGHT_NO;
    }
}
