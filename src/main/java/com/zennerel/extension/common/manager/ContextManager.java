/*
 * Eager singleton holding the most recently set Activity through a WeakReference, so the Activity
 * can still be collected; getCurrentActivity then returns null, as it does before any set.
 */
package com.zennerel.extension.common.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Activity 管理类
 */
public class ContextManager {
    private static final ContextManager INSTANCE = new ContextManager();
    private WeakReference<Activity> mActivityRef;

    public static ContextManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        // Null is ignored, keeping the previous Activity current.
        if (activity == null) {
            return;
        }

        this.mActivityRef = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        if (mActivityRef == null) {
            return null;
        }
        return mActivityRef.get();
    }
}
