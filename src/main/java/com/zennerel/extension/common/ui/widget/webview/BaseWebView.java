/*
 * Wraps an Activity's WebView: the constructor applies a fixed set of settings (JavaScript, DOM
 * storage and caching, zoom and viewport, mixed content, a download handler) and then installs a
 * BaseWebViewClient and a BaseWebChromeClient. Subclasses implement show(url), typically on top of
 * the GET and POST loaders here. The host Activity forwards its lifecycle calls (onResume,
 * onPause, onDestroy, onActivityResult) to this class, and activity results are passed to the
 * chrome client kept in mChromeClient. Each public and protected method that uses the WebView logs
 * and returns early when it is null.
 */
package com.zennerel.extension.common.ui.widget.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zennerel.extension.common.manager.CommonConfigs;
import com.zennerel.extension.common.utils.Logger;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述: BaseWebView
 */
public abstract class BaseWebView {

    protected final WebView mWebView;
    protected final Activity mActivity;
    /**
     * Chrome client last installed through setWebChromeClient; onActivityResult forwards to it,
     * and it stays null if the WebView was null when the setter ran.
     */
    private BaseWebChromeClient mChromeClient;

    public BaseWebView(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
        // Settings are applied before the clients are installed; because setWebChromeClient also
        // records the client, the one created here becomes mChromeClient unless a subclass
        // installs another later.
        initWebViewSetting();
        setWebViewClient(new BaseWebViewClient(activity));
        setWebChromeClient(new BaseWebChromeClient(activity));
    }

    /**
     * WebView 配置
     */
    private void initWebViewSetting() {
        // This path has no null check, so a non-null webView is a precondition of the constructor.
        WebSettings settings = mWebView.getSettings();
        // 支持js
        settings.setJavaScriptEnabled(true);
        // 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缓存设置
        String cachePath = mActivity.getApplicationContext().getCacheDir().getPath();
        Logger.log("Cache Path : " + cachePath);
        // 开启AppCache并指定缓存目录
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(cachePath);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 开启domStorage缓存功能
        settings.setDomStorageEnabled(true);
        // 开启database缓存功能
        settings.setDatabaseEnabled(true);
        // 设置缓存模式:LOAD_CACHE_ELSE_NETWORK:只要存在缓存都将使用缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 窄列
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultTextEncodingName("UTF-8");
        // 是否允许访问文件
        settings.setAllowFileAccess(true);
        // File access stays on, but pages loaded from file URLs may not read other files or reach
        // other origins through JavaScript.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSupportZoom(true);
        // 网页内容debug
        WebView.setWebContentsDebuggingEnabled(CommonConfigs.isPrintLogger(mActivity));
        settings.setLoadsImagesAutomatically(true);
        // Mixed-content modes exist only from API 21; compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            // 定义WebView是否同时显示https跟http内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDisplayZoomControls(false);
        // Together with overview mode below, pages are laid out at their viewport width and then
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setAllowContentAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setLoadWithOverviewMode(true);
        // A transparent background lets the host layout show through until the page paints.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Downloads are not handled in-app; the URL is handed to another activity with
        // ACTION_VIEW.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            try {
                Uri mUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                // First tries the stock browser activity by explicit class name.
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
                    // If that activity cannot be resolved, clearing the component lets the system
                    // pick any app that handles the URL.
                    intent.setComponent(null);
                }
                mActivity.startActivity(intent);
            } catch (Exception e) {
                // Failures such as no activity being able to handle the intent are logged and the
                // download is dropped.
                Logger.error(e);
            }
        });
    }

    /**
     * 显示WebView
     *
     * @param url Url
     */
    public void showWebView(final String url) {
        Logger.log("show --> Url : " + url);
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        mWebView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        // Loads with an empty extra-header map, so only the WebView's default headers are sent.
        mWebView.loadUrl(url, map);
    }

    /**
     * Subclasses decide how a URL is shown, for example through one of the showWebView overloads.
     */
    public abstract void show(String url);

    /**
     * POST显示WebView
     *
     * @param url    Url
     * @param params Params
     */
    public void showWebView(final String url, final String params) {
        Logger.log("show --> Url : " + url + " , Params : " + params);
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        mWebView.setVisibility(View.VISIBLE);
        // Sends params as the raw UTF-8 request body, for example "a=1&b=2"; params must be
        // non-null.
        mWebView.postUrl(url, params.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 隐藏 WebView
     */
    public void hide() {
        Logger.log("hide");
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        // GONE also removes the view from layout, unlike INVISIBLE.
        mWebView.setVisibility(View.GONE);
    }

    /**
     * WebView Resume
     */
    public void onResume() {
        Logger.log("onResume");
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        mWebView.onResume();
        // Focus is requested on resume so the page can take keyboard input again.
        mWebView.requestFocus();
    }

    /**
     * WebView Pause
     */
    public void onPause() {
        Logger.log("onPause");
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        mWebView.onPause();
        // Clearing focus on pause mirrors the requestFocus in onResume.
        mWebView.clearFocus();
    }

    /**
     * WebView Destroy
     */
    public void onDestroy() {
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        // After destroy the WebView must not be used again, and none of the other methods here can
        // tell that it has been destroyed.
        mWebView.destroy();
    }

    /**
     * ActivityResult
     *
     * @param requestCode RequestCode
     * @param resultCode  ResultCode
     * @param intent      Intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.log("onActivityResult --> RequestCode : " + requestCode + " , ResultCode : " + resultCode + " , Intent : " + intent);
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        if (mChromeClient == null) {
            Logger.log("WEbChromeClient is Null");
            return;
        }
        // Lets the chrome client complete whatever it started for a result, such as a file
        // chooser.
        mChromeClient.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 清除缓存(图片)
     */
    public void clearWebCache() {
        Logger.log("clearCache");
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        // 清除缓存
        mWebView.clearCache(true);
        // History and form data are cleared along with the cache, so a following canGoBack returns
        // false.
        mWebView.clearHistory();
        mWebView.clearFormData();
    }

    /**
     * 设置 UserAgent
     */
    protected void setUserAgentString(String ua) {
        Logger.log("setUserAgentString --> ua : " + ua);
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        WebSettings settings = mWebView.getSettings();
        // Appends rather than replaces: a default agent "X" with ua "app" becomes "X;app", and a
        // second call appends again, giving "X;app;app".
        settings.setUserAgentString(settings.getUserAgentString() + ";" + ua);
    }

    /**
     * 添加JS桥接
     *
     * @param bridgeClass BridgeClass
     * @param name        JS使用类
     */
    protected void addJavascriptInterface(BaseJavaScriptBridge bridgeClass, String name) {
        Logger.log("addJavascriptInterface --> Bridge Class : " + bridgeClass.getClass().getSimpleName() + " , Name : " + name);
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        // The bridge object is exposed to page JavaScript under the given name; pages loaded after
        // this call can reach it.
        mWebView.addJavascriptInterface(bridgeClass, name);
    }

    /**
     * 调用JS
     *
     * @param javascript JS Code
     * @param callback   回调
     */
    protected void evaluateJavascript(String javascript, final ValueCallback<String> callback) {
        Logger.log("evaluateJavascript --> " + javascript);
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        // The callback, which may be null, receives the script's result as a JSON-encoded string.
        mWebView.evaluateJavascript(javascript, callback);
    }

    /**
     * 设置 WebViewClient
     */
    protected void setWebViewClient(BaseWebViewClient webViewClient) {
        Logger.log("setWebViewClient --> WebViewClient Class : " + webViewClient.getClass().getSimpleName());
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        mWebView.setWebViewClient(webViewClient);
    }

    /**
     * 设置 WebChromeClient
     */
    protected void setWebChromeClient(BaseWebChromeClient webChromeClient) {
        Logger.log("setWebViewClient --> WebViewClient Class : " + webChromeClient.getClass().getSimpleName());
        if (mWebView == null) {
            Logger.log("WebView is Null");
            return;
        }
        mWebView.setWebChromeClient(webChromeClient);
        // Recorded only after a successful install, so onActivityResult always reaches the client
        // the WebView is really using.
        mChromeClient = webChromeClient;
    }

    public void goBack() {
        // canGoBack already covers a null WebView, so goBack does nothing in that case.
        if (canGoBack()) {
            mWebView.goBack();
        }
    }

    public boolean canGoBack() {
        if (mWebView != null) {
            return mWebView.canGoBack();
        }
        return false;
    }
}
