/*
 * Base dialog that hosts a WebView with a shared configuration, an optional title bar and a
 * JavaScript bridge supplied by the subclass. View setup runs in a fixed order: find the WebView,
 * inflate the title bar from one of two view stubs, then let the subclass wire its widgets. When
 * data is initialised, the WebView is configured, the bridge is registered and the view is handed
 * to CrashReportManager. Page start, page finish and back-press exit go to subclass hooks, while
 * links, downloads and file choosers are routed by the clients set up here.
 */
package com.zennerel.extension.common.ui.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.extension.common.manager.CrashReportManager;
import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.ui.base.dialog.BaseDialog;
import com.zennerel.extension.common.utils.Logger;

import java.nio.charset.StandardCharsets;

public abstract class BaseWebViewDialog extends BaseDialog {

    /**
     * Values getTitleBarPosition may return to pick the top or right stub; any other value shows
     * no title bar.
     */
    public static final int TITLE_TOP = 1;
    public static final int TITLE_RIGHT = 2;
    protected WebView mWebView;
    protected ImageView mBackImageView;
    protected ImageView mCloseImageView;
    protected TextView mTitleTextView;
    protected ViewStub mTopTitleBarViewStub;
    protected ViewStub mRightTitleBarViewStub;

    public BaseWebViewDialog(Activity activity) {
        this(activity, DialogType.FullScreen);
    }

    public BaseWebViewDialog(Activity activity, DialogType type) {
        super(activity, type);
    }

    protected abstract void onPageExit();

    @Override
    protected int initLayoutId() {
        return loadLayout("common_base_webview");
    }

    @Override
    protected final void initView() {
        initWebView();
        initTitleBar();
        initWidget();
    }

    protected void initTitleBar() {
        mTopTitleBarViewStub = (ViewStub) findViewById(loadId("viewStub_top_title_bar"));
        mRightTitleBarViewStub = (ViewStub) findViewById(loadId("viewStub_right_title_bar"));
        // Example: TITLE_RIGHT with a non-zero layout id inflates that layout into the right stub.
        // A position of 3 or a layout id of 0 returns early and leaves both stubs empty.
        int position = getTitleBarPosition();
        int layoutId = getTitleBarLayoutId();
        ViewStub viewStub = null;
        if (position == TITLE_TOP) {
            viewStub = mTopTitleBarViewStub;
        } else if (position == TITLE_RIGHT) {
            viewStub = mRightTitleBarViewStub;
        }
        if (viewStub == null) {
            return;
        }
        if (layoutId == 0) {
            return;
        }
        viewStub.setLayoutResource(layoutId);
        // A ViewStub can be inflated only once, since it removes itself from its parent, so this
        // method must run just once per dialog.
        viewStub.inflate();
    }

    /**
     * 获取标题栏在屏幕中的显示位置(TITLE_TOP 或 TITLE_RIGHT)
     *
     * @return 屏幕位置
     */
    protected abstract int getTitleBarPosition();

    /**
     * 标题栏布局Id 由子类实现
     * 如果子类填写为0表示不加载标题栏
     *
     * @return 统一自定义标题id
     */
    protected abstract int getTitleBarLayoutId();

    protected abstract void initWidget();

    protected void initWebView() {
        mWebView = (WebView) findViewById(loadId("webview"));
    }

    /**
     * Helpers for initWidget. Each needs its id in the loaded layout, otherwise findViewById
     * returns null and setOnClickListener throws.
     */
    protected void initBackButton() {
        mBackImageView = (ImageView) findViewById(loadId("iv_back"));
        mBackImageView.setOnClickListener(this);
    }

    protected void initCloseButton() {
        mCloseImageView = (ImageView) findViewById(loadId("iv_close"));
        mCloseImageView.setOnClickListener(this);
    }

    protected void initTitleTextView() {
        mTitleTextView = (TextView) findViewById(loadId("tv_title"));
    }

    @Override
    protected void initData() {
        // getJSBridge must return a non-null bridge, because configWebView reads its name to
        // register it.
        configWebView(mWebView);
        // 关联javascript Crash事件
        CrashReportManager.getInstance().addJavaScriptsCrashReport(mWebView);
    }

    protected void setTitle(String title) {
        if (mTitleTextView == null) {
            return;
        }
        mTitleTextView.setText(title);
    }

    private void configWebView(final WebView webView) {
        BaseJSBridge jsbridge = getJSBridge();
        // 0 is a fully transparent colour, so the dialog behind shows through until the page
        // paints.
        webView.setBackgroundColor(0);
        webView.requestFocus();

        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /**
         * 预设的几种缓存模式 LOAD_CACHE_ONLY 从不使用网络，只从本地拿需要的资源。 LOAD_DEFAULT 默认
         * 通常情况下，没有历史记录时使用网络，加载缓存使用有历史记录也会缓存。而在 Back 或者 forward 到一个页面时，如果是 post 到的页面，则会直接读取缓存；如果是 get
         * 请求，则会与服务端交互请求是否有更改而选择缓存或者重新请求； LOAD_NO_CACHE 不使用缓存，只从网络获取资源。 LOAD_CACHE_ELSE_NETWORK
         * 对于 Back 或者 forward到的页面都使用缓存, get 请求也不会有交互而直接显示缓存。
         */
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // File URLs may load, but file pages may not read other files or origins; both limits are
        // set again after the bridge is added.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them. The setting exists only from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // 页面适配手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(true);
        // Remote debugging is on only when the app is built debuggable. The setting is static and
        // applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVisibility(View.VISIBLE);

        //add the js bridge
        webView.addJavascriptInterface(jsbridge, jsbridge.getName());
        // The bridge added just above is reachable from page script as a global object named by
        // its getName().
        webView.getSettings().setSupportMultipleWindows(false);
        // Webview disallow file URLs from accessing other files or origins
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Downloads are not saved by the WebView; the URL is opened in the stock browser activity
        // instead. If that activity is missing, the component is cleared so any app that views the
        // URL can take it. Failures, including no app at all, are only logged.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Logger.log("download:开始下载");
            Uri localUri = null;
            try {
                localUri = Uri.parse(url);
                Logger.log("NotSupportURL:" + localUri.toString());
                Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
                localIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                try {
                    webView.getContext().startActivity(localIntent);
                } catch (ActivityNotFoundException notFound) {
                    localIntent.setComponent(null);
                    webView.getContext().startActivity(localIntent);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                BaseWebViewDialog.this.onPageStarted();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log("-----------------shouldOverrideUrlLoading-------------" + url);
                // 首先判断是否为默认的加载方式
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // http and https links stay in this WebView, while other schemes such as tel:
                    // are handed to the system as a view intent. A scheme no app handles is just
                    // logged. Returning true on every path means the WebView never navigates on
                    // its own.
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        webView.getContext().startActivity(intent);
                    } catch (Exception e) {
                        Logger.log("LoadUrlError:" + e);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load; there is no path to proceed.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error hides the whole WebView rather than showing the error page.
                webView.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.log("-----------------onPageFinished-------------" + url);
                BaseWebViewDialog.this.onPageFinished();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webview, int percentage) {
                // Each progress step passes the WebView to CrashReportManager, alongside the
                // JavaScript crash hook added in initData.
                CrashReportManager.getInstance().onProgressChanged(webview);
                super.onProgressChanged(webview, percentage);
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.log("onConsoleMessage --> consoleMessage:" + consoleMessage + " ," + " message:" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // File inputs get no files: the callback is answered with null at once, and
                // returning true tells the WebView it was handled.
                filePathCallback.onReceiveValue(null);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled: it steps back in WebView history and calls onPageExit
        // once there is nothing left to go back to. Other clicks, including the close button, do
        // nothing here, so subclasses that wire them must override this.
        if (v == mBackImageView) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onPageExit();
            }
        }
    }

    protected abstract void onPageStarted();

    protected abstract void onPageFinished();

    protected abstract BaseJSBridge getJSBridge();

    protected void postRequest(String url, String postData) {
        // The body is sent as UTF-8 bytes, so postData must not be null.
        mWebView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
    }

    protected void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public static class BaseJSBridge {
        protected Activity mActivity;
        private final String name;

        public BaseJSBridge(Activity activity, String name) {
            mActivity = activity;
            this.name = name;
        }

        /**
         * Leaves mActivity null, so subclasses built this way cannot use it.
         */
        public BaseJSBridge(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
