package com.sdk.pay.web.client;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.garnelin.web.client.BaseWebClient;
import com.sdk.pay.PayLogger;
import com.sdk.pay.PayStrategyContext;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.event.PayCode;
import com.sdk.pay.models.event.PayEvent;

public class AppLauncherWebClient extends BaseWebClient {
    /**
     * The order decides which channel's scheme is intercepted and which order id a failed launch
     * is reported under.
     */
    public final OrderInfo orderInfo;
    
    public AppLauncherWebClient(Activity activity, OrderInfo orderInfo) {
        super(activity);
        this.orderInfo = orderInfo;
    }
    
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        PayLogger.getLogger().debug("onPageStarted url : " + url);
        
        if (orderInfo.getPayChannel().isWechatChannel() && url.startsWith("weixin://")) {
            PayLogger.getLogger().debug("url::" + url);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            try {
                ((Activity) mContext).startActivityForResult(intent, 770);
            } catch (Exception e) {
                PayLogger.getLogger().error(e);
                // No app took the link, so no result will come back: report it as one.
                PayStrategyContext.onActivityResult(orderInfo.getOrderId(), 770, Activity.RESULT_CANCELED, null);
            }
            // Reached after both a successful launch and a caught failure, so the page-exit event
            // is always posted once a launch was tried.
            postMessage(new PayEvent(PayCode.onPageExit));
        } else if (orderInfo.getPayChannel().isAliPayH5Channel() && url.startsWith("alipays://")) {
            PayLogger.getLogger().debug("url::" + url);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            try {
                ((Activity) mContext).startActivityForResult(intent, 771);
            } catch (Exception e) {
                PayLogger.getLogger().error(e);
                // No app took the link, so no result will come back: report it as one.
                PayStrategyContext.onActivityResult(orderInfo.getOrderId(), 771, Activity.RESULT_CANCELED, null);
            }
            postMessage(new PayEvent(PayCode.onPageExit));
        } else {
            super.onPageStarted(webView, url, favicon);
        }
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // http and https stay in this web view; returning true tells WebView the client has
        // handled the navigation itself.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            webView.loadUrl(url);
            return true;
        } else {
            // For any other scheme, the order's channel, not the URL's scheme, chooses the request
            // code: Alipay H5 gets 771, WeChat gets 770.
            if (orderInfo.getPayChannel().isAliPayH5Channel()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    ((Activity) mContext).startActivityForResult(intent, 771);
                } catch (Exception e) {
                    PayLogger.getLogger().error(e);
                    // No app took the link, so no result will come back: report it as one.
                    PayStrategyContext.onActivityResult(orderInfo.getOrderId(), 771, Activity.RESULT_CANCELED, null);
                }
                postMessage(new PayEvent(PayCode.onPageExit));
            } else if (orderInfo.getPayChannel().isWechatChannel()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    ((Activity) mContext).startActivityForResult(intent, 770);
                } catch (Exception e) {
                    PayLogger.getLogger().error(e);
                    // No app took the link, so no result will come back: report it as one.
                    PayStrategyContext.onActivityResult(orderInfo.getOrderId(), 770, Activity.RESULT_CANCELED, null);
                }
                postMessage(new PayEvent(PayCode.onPageExit));
            }
            // Returns true even when neither channel matches, so a non-HTTP URL on another channel
            // is neither loaded nor launched.
            return true;
        }
    }
}
