/*
 * Floating-window web view that exposes FloatingWebBridge to page scripts as qiqu_float and
 * installs a floating-specific client. show builds a form body from the current account, app id,
 * device id and channel id, signs it, and posts it to an SDK redirect URL whose type query
 * parameter is the title. Unlike the logout view, every body parameter is URL-encoded.
 */
package com.fenvatro.sdk.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.ChannelIdUtils;
import com.fenvatro.sdk.ui.widget.webview.bridge.FloatingWebBridge;
import com.fenvatro.sdk.ui.widget.webview.client.FloatingWebClient;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.mobile.MobileManager;
import com.garnelin.web.BaseWebView;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class FloatingWebView extends BaseWebView {

    public FloatingWebView(Context context) {
        super(context);
    }

    public FloatingWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FloatingWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void initData() {
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setUserAgentString("5aw");
        addJavascriptInterface(new FloatingWebBridge(mContext), "qiqu_float");
        setWebViewClient(new FloatingWebClient(mContext));
    }

    public void show(String title) {
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        // Without a logged-in account, uid, username and sid are empty strings, which still encode
        // and sign normally.
        String uid = userAccount == null ? "" : userAccount.getUid();
        String username = userAccount == null ? "" : userAccount.getUserName();
        String sid = userAccount == null ? "" : userAccount.getSid();
        String appId = FawSdkManager.getInstance().sdkConfig.getAppId();
        String imei = MobileManager.getInstance().getImei();
        // The sign is made from the unencoded values and then encoded with the rest, so a sign
        // containing "+" or "=" reaches the server intact.
        String sign = CommonFunctionUtils.getSignFloat(title, username, sid);
        String floatUrl = "https://qd.gamesdk.example/sdk_turn_url.php?type=%s";
        // The title is used unencoded in the query, while the body carries the user fields.
        String layoutUrl = String.format(floatUrl, title);
        String parameters = "&username=%s&sid=%s&appid=%s&deviceId=%s&sign=%s&uBtn=1&uid=%s&enterpriseId=%s";
        // For example, sid "x/y" is sent as "x%2Fy". The body starts with "&" because the fixed
        // template begins with it.
        parameters = String.format(parameters, formEncode(username), formEncode(sid), formEncode(appId), formEncode(imei),
                formEncode(sign), formEncode(uid), formEncode(ChannelIdUtils.getChannelId(mContext)));
        Logger.debug("Url : " + layoutUrl);
        postUrl(layoutUrl, parameters.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A null value becomes the literal text "null". UTF-8 support is guaranteed on the platform,
     * so the wrapped exception is not expected to be thrown.
     */
    private static String formEncode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


}
