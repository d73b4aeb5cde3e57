/*
 * JavaScript bridge whose one page-callable method, close, turns the page's close request into an
 * onClosePay pay event posted through the base class.
 */
package com.sdk.pay.web.scripts;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.garnelin.web.BaseJavaScripts;
import com.sdk.pay.PayLogger;
import com.sdk.pay.models.event.PayCode;
import com.sdk.pay.models.event.PayEvent;

public class AppLauncherWebScripts extends BaseJavaScripts {
    
    public AppLauncherWebScripts(Activity context) {
        super(context);
    }
    
    @JavascriptInterface
    public void close() {
        PayLogger.getLogger().debug("Close");
        postMessage(new PayEvent(PayCode.onClosePay));
    }
}
