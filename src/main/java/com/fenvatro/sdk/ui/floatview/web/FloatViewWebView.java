/*
 * Web view for the floating menu that opens a service page by POST, sending the logged-in
 * account's details. The constructor sets the user agent, registers FloatViewWebBridge under the
 * JavaScript name qiqu_float so the page can call back into the SDK, and installs
 * FloatViewWebClient. show then builds the form body and loads the page.
 */
package com.fenvatro.sdk.ui.floatview.web;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.fenvatro.sdk.manager.ChannelConfigs;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.widget.webview.BaseWebView;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.DeviceUtils;

import java.nio.charset.StandardCharsets;

public class FloatViewWebView extends BaseWebView {

    public FloatViewWebView(Activity mActivity, WebView mWebView) {
        super(mActivity, mWebView);

        this.mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        this.setUserAgentString("5aw");


        this.addJavascriptInterface(new FloatViewWebBridge(mActivity), "qiqu_float");

        this.setWebViewClient(new FloatViewWebClient(mActivity));
    }


    @Override
    public void show(String service) {
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        // With no logged-in account, uid, user name and sid are sent as empty strings.
        String uid = account == null ? "" : account.getUid();
        String username = account == null ? "" : account.getUserName();
        String sid = account == null ? "" : account.getSid();
        String appid = ChannelManager.getInstance().getConfigInfo().getAppId();

        // Only username and sid are URL-encoded, e.g. user "a b" is sent as username=a%20b; the
        // body starts with '&', and the sign is computed from the service, user name and sid.
        String params = String.format("&username=%s&sid=%s&appid=%s&deviceId=%s&sign=%s&uBtn=1" +
                        "&uid=%s&enterpriseId=%s"
                , Uri.encode(username), Uri.encode(sid), appid, DeviceUtils.getDeviceId(mActivity)
                , CommonFunctionUtils.getSignFloat(service, username
                        , sid), uid, ChannelConfigs.getEnterpriseId(mActivity));

        // The service goes into the query string unencoded, while the account fields travel in the
        // POST body.
        String url = String.format("https://portal.example/sdk_turn_url.php?type=%s", service);
        Logger.log("Url : " + url);
        // postUrl sends the body as form data, encoded as UTF-8 bytes.
        mWebView.postUrl(url, params.getBytes(StandardCharsets.UTF_8));

    }
}
