/*
 * WebView wrapper for the customer-service page. The constructor sets the scrollbar style and a
 * custom user agent, exposes a JavaScript bridge as "qiqu_float" and installs a custom web client.
 * show loads a fixed service page when no account is logged in. Otherwise it builds a query string
 * from account, app, device, signature and optional role data, and loads a redirect URL whose type
 * parameter is the given data.
 */
package com.fenvatro.sdk.ui.customerService;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.net.URLEncoder;

import com.fenvatro.sdk.manager.ChannelConfigs;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.widget.webview.BaseWebView;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.DeviceUtils;

public class CustomerServiceWebView extends BaseWebView{

    public CustomerServiceWebView(Activity activity, WebView webView){
        super(activity,webView);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setUserAgentString("5aw");

        // Page scripts reach CustomerServiceBridge through the global name "qiqu_float".
        addJavascriptInterface(new CustomerServiceBridge(activity), "qiqu_float");
        setWebViewClient(new CustomerServiceWebClient(activity));
    }

    @Override
    public void show(String data) {
        Logger.log("show --> data : "+data);
        try{

            // Without a logged-in account, a fixed service page is loaded with no user parameters.
            if(ChannelManager.getInstance().getCurrentLoginAccount() == null){
                showWebView("https://service.example/client?k=YOUR_APP_KEY&wp=1&robotShuntSwitch=1&robotId=YOUR_ROBOT_ID&shuntId=0");
                return;
            }
            UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();

            String uid = account == null?"":account.getUid();
            String userName = account == null?"":account.getUserName();
            String sid = account == null?"":account.getSid();

            // User name, sid and role name are URL encoded, so characters like & or = in them keep
            // the query intact.
            String s = "&username=%s&sid=%s&appid=%s&deviceId=%s&sign=%s&uBtn=1&uid=%s&enterpriseId=%s";


            // Arguments follow the placeholder order: username, sid, appid, deviceId, sign, uid,
            // enterpriseId. String.valueOf turns a null name or sid into "null" before encoding.
            // The uid, app id, device id, sign and enterprise id go in unencoded. The sign is
            // computed from data, user name and sid.
            s = String.format(s, URLEncoder.encode(String.valueOf(userName), "UTF-8"),URLEncoder.encode(String.valueOf(sid), "UTF-8"), ChannelManager.getInstance().getConfigInfo().getAppId(),
                    DeviceUtils.getDeviceId(mActivity), CommonFunctionUtils.getSignFloat(data,userName,sid),uid,
                    ChannelConfigs.getEnterpriseId(mActivity));

            FawUserExtraData extraData = ChannelManager.getInstance().getCurrentUserExtraData();
            if(extraData != null){
                // Role fields are appended only when extra data exists. The recharge level fills
                // the roleVip parameter, and only the role name is URL encoded.
                s += String.format("&serverId=%s&roleId=%s&roleName=%s&roleVip=%s&roleLevel=%s", extraData.getServerId(),
                        extraData.getRoleId(), URLEncoder.encode(String.valueOf(extraData.getRoleName()), "UTF-8"), extraData.getRechargeLevel(), extraData.getRoleLevel());
            }

            String url = "https://sdk.example/sdk_turn_url.php?type=%s";
            // data is inserted into the type parameter without encoding.
            url = String.format(url,data);
            // The base URL and the query string are passed to the base class separately.
            showWebView(url,s);

        }catch (Exception e){
            // Any failure, such as an encoding error or a missing config, is printed, and nothing
            // is loaded.
            e.printStackTrace();
        }
    }
}
