// Stand-in for the Torvovio payment core context holder: answers the current Application.
package com.torvovio.mixin.utils;

import android.content.Context;

public class ContextHolder {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
