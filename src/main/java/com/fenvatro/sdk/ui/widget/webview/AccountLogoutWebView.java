/*
 * Web view for the account logout flow. initData exposes AccountLogoutWebBridge to page scripts
 * under the name qiqu_float and installs a logout-specific client. show posts the current
 * account's credentials as a form body to an SDK redirect URL whose type query parameter is the
 * given title. With no logged-in account, the user fields are sent as empty strings.
 */
package com.fenvatro.sdk.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.ChannelIdUtils;
import com.fenvatro.sdk.ui.widget.webview.bridge.AccountLogoutWebBridge;
import com.fenvatro.sdk.ui.widget.webview.client.AccountLogoutWebClient;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.mobile.MobileManager;
import com.garnelin.web.BaseWebView;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class AccountLogoutWebView extends BaseWebView {

    public AccountLogoutWebView(Context context) {
        super(context);
    }

    public AccountLogoutWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AccountLogoutWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void initData() {
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setUserAgentString("5aw");
        // Scripts in the loaded page reach the bridge under this name, and the same name is used
        // by the floating and service web views.
        addJavascriptInterface(new AccountLogoutWebBridge(mContext), "qiqu_float");
        setWebViewClient(new AccountLogoutWebClient(mContext));
    }

    public void show(String title) {
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        // A null account gives empty user fields, so the request is still posted but carries no
        // identity.
        String uid = userAccount == null ? "" : userAccount.getUid();
        String username = userAccount == null ? "" : userAccount.getUserName();
        String sid = userAccount == null ? "" : userAccount.getSid();
        String appId = FawSdkManager.getInstance().sdkConfig.getAppId();
        String imei = MobileManager.getInstance().getImei();
        // The signature is computed from the raw, unencoded title, username and sid.
        String sign = CommonFunctionUtils.getSignFloat(title, username, sid);
        String floatUrl = "https://qd.gamesdk.example/sdk_turn_url.php?type=%s";
        String parameters = "&username=%s&sid=%s&appid=%s&deviceId=%s&sign=%s&uBtn=1&uid=%s&enterpriseId=%s";
        // Only username, sid and uid are URL-encoded; appId, imei, sign and the channel id go in
        // as-is. For example, a username of "a b" is sent as "a+b". The body begins with "&".
        parameters = String.format(parameters, encode(username), encode(sid), appId, imei, sign, encode(uid), ChannelIdUtils.getChannelId(mContext));
        // The title is placed into the query string without encoding.
        String layoutUrl = String.format(floatUrl, title);
        Logger.debug("Url : " + layoutUrl);
        postUrl(layoutUrl, parameters.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * String.valueOf turns a null value into the text "null" before encoding. UTF-8 is always
     * supported, so the catch branch returns the raw text only in theory.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

}
