/*
 * Crash collector contract: init takes a version, log and error calls are tagged with an extension
 * name, and two hooks attach reporting to a WebView.
 */
package com.zennerel.extension.common.interfaces.crash;

import android.content.Context;
import android.webkit.WebView;

/**
 * 崩溃收集: 日志与 WebView 上报
 */
public interface ICrashMethod {
    void init(Context context, String version);

    void debug(String extension, String msg);

    void log(String extension, String msg);

    void error(String extension, Exception exception);

    void error(String extension, Error error);

    void error(String extension, Throwable throwable);

    void addJavaScriptsCrashReport(WebView webView);

    void onProgressChanged(WebView webView);
}
