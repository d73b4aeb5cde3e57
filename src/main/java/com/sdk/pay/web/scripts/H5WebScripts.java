/*
 * Bridge methods that page scripts call during H5 payment. Both log the status string, and only
 * exitPay raises an event.
 */
package com.sdk.pay.web.scripts;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.garnelin.web.BaseJavaScripts;
import com.sdk.pay.PayLogger;
import com.sdk.pay.models.event.PayCode;
import com.sdk.pay.models.event.PayEvent;

/**
 * 页面以 "qiqu_pay" 调用
 */
public class H5WebScripts extends BaseJavaScripts {

    public H5WebScripts(Activity context) {
        super(context);
    }

    @JavascriptInterface
    public void setPayFlag(String paymentStatus) {
        PayLogger.getLogger().debug("setPayFlag : " + paymentStatus);
    }

    @JavascriptInterface
    public void exitPay(String paymentStatus) {
        PayLogger.getLogger().debug("exitPay : " + paymentStatus);
        // Posts onPageExit through MessageManager from the script thread; the status text is
        // logged but not sent.
        postMessage(new PayEvent(PayCode.onPageExit));
    }
}
