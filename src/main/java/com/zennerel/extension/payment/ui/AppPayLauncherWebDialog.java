/*
 * A WebView dialog loads an order's pay URL and hands any non-http(s) link to an external app. It
 * uses request code 771 for the IPayNowAlipayH5 channel and 770 for WeChat channels, then closes
 * itself. setOrderInfo must run before the dialog initializes, because initData and every
 * WebViewClient callback read orderInfo and its pay channel. If no app accepts the link, a
 * cancelled result is sent to PayStrategyContext.onActivityResult, so the waiting strategy still
 * gets an answer.
 */
package com.zennerel.extension.payment.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennerel.extension.common.ui.base.BaseWebViewDialog;
import com.zennerel.extension.payment.PayStrategyContext;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;
import com.zennerel.extension.payment.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付跳转页面：加载支付 URL，并将非 http(s) 链接交给外部支付程序处理。
 */
public class AppPayLauncherWebDialog extends BaseWebViewDialog {

    /**
     * Must be set before show. A null value or a null pay channel would throw inside initData and
     * inside the WebViewClient callbacks.
     */
    private OrderInfo orderInfo;

    public AppPayLauncherWebDialog(Activity activity) {
        super(activity);
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    protected BaseJSBridge getJSBridge() {
        AppPayLauncherBridge appPayLauncherBridge = new AppPayLauncherBridge("app_launcher");
        return appPayLauncherBridge;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Replaces the WebView's client, so the base dialog's own client no longer receives these
        // events.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links stay inside this WebView. Any other scheme is treated as a link meant
                // for a payment app.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                // The channel decides the request code, which must match the code the matching
                // strategy's onActivityResult filters on. For a channel that is neither of these,
                // the link is dropped and the dialog stays open.
                if (TextUtils.equals(orderInfo.getPayChannel().getValue(), PayChannel.IPayNowAlipayH5.getValue())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        mActivity.startActivityForResult(intent, 771);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // No app took the link, so no result will come back: report it as one.
                        PayStrategyContext.onActivityResult(orderInfo.getOrderId(), 771, Activity.RESULT_CANCELED, null);
                    }
                    // Closes the dialog whether the launch worked or not. From this point the
                    // payment continues outside the WebView.
                    onPageExit();
                } else if (orderInfo.getPayChannel().isWechatChannel()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        mActivity.startActivityForResult(intent, 770);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // No app took the link, so no result will come back: report it as one.
                        PayStrategyContext.onActivityResult(orderInfo.getOrderId(), 770, Activity.RESULT_CANCELED, null);
                    }

                    onPageExit();
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.log("onPageStarted url : " + url);
                // For non-WeChat channels this callback does nothing except pass the event on.
                if (!orderInfo.getPayChannel().isWechatChannel()) {
                    super.onPageStarted(view, url, favicon);
                    return;
                }
                if (url.startsWith("weixin://")) {
                    Logger.log("url::" + url);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        mActivity.startActivityForResult(intent, 770);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // No app took the link, so no result will come back: report it as one.
                        PayStrategyContext.onActivityResult(orderInfo.getOrderId(), 770, Activity.RESULT_CANCELED, null);
                    }

                    onPageExit();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the WebView on a load error before the base handling runs.
                mWebView.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // Alipay channels load the pay URL as it is. Other channels send the order's referrer with
        // it.
        if (orderInfo.getPayChannel().isAlipayChannel()) {
            loadUrl(orderInfo.getPayUrl());
        } else {
            // On Android releases 4.4.3 and 4.4.4 the referrer becomes the base URL of a small
            // HTML page whose script redirects to the pay URL. Every other release sends the
            // referrer as a Referer header.
            if (TextUtils.equals("4.4.3", Build.VERSION.RELEASE) || TextUtils.equals("4.4.4", Build.VERSION.RELEASE)) {
                String data = String.format("<script>window.location.href=\"%s\";</script>", orderInfo.getPayUrl());
                mWebView.loadDataWithBaseURL(orderInfo.getReferrer(), data, "text/html", "utf-8", null);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("Referer", orderInfo.getReferrer());
                mWebView.loadUrl(orderInfo.getPayUrl(), params);
            }

        }
    }

    @Override
    protected int getTitleBarPosition() {
        return 1;
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 0;
    }

    @Override
    protected void onPageStarted() {

    }

    @Override
    protected void onPageFinished() {
        // Closes the dialog whenever the base dialog reports that a page finished loading.
        onPageExit();
    }

    @Override
    protected void onPageExit() {
        dismiss();
    }

    private static class AppPayLauncherBridge extends BaseJSBridge {

        public AppPayLauncherBridge(String name) {
            super(name);
        }
    }
}
