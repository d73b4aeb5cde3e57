/*
 * Base class holding the activity it was built with, for subclasses to reach.
 */
package com.zennerel.extension.common.ui.widget.webview;

import android.app.Activity;

public class BaseJavaScriptBridge {

    protected final Activity mActivity;

    public BaseJavaScriptBridge(Activity activity) {
        mActivity = activity;
    }


}
