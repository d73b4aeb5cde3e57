/*
 * Customer-service web view that exposes ServiceOnlineBridge to page scripts as qiqu_float. With
 * no logged-in account, show loads a fixed support page by GET and sends no user data. Otherwise
 * it posts the account fields to the SDK redirect URL typed by the title. When the SDK holds extra
 * role data, it appends server, role, VIP and level fields to the same form body.
 */
package com.fenvatro.sdk.ui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.ChannelIdUtils;
import com.fenvatro.sdk.ui.widget.webview.bridge.ServiceOnlineBridge;
import com.fenvatro.sdk.ui.widget.webview.client.ServiceOnlineWebClient;
import com.garnelin.mobile.MobileManager;
import com.garnelin.web.BaseWebView;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ServiceOnlineWebView extends BaseWebView {

    public ServiceOnlineWebView(Context context) {
        super(context);
    }

    public ServiceOnlineWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ServiceOnlineWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void initData() {
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setUserAgentString("5aw");
        addJavascriptInterface(new ServiceOnlineBridge(mContext), "qiqu_float");
        setWebViewClient(new ServiceOnlineWebClient(mContext));
    }

    public void show(String title) {
        // Not logged in: open the customer service page directly
        if (FawSdkManager.getInstance().userAccount == null) {
            String url = "https://demo.qiyukf.com/client?k=YOUR_QIYU_APP_KEY&wp=1&robotShuntSwitch=1&robotId=YOUR_ROBOT_ID&shuntId=0";
            loadUrl(url);
            return;
        }
        // From here on the account is non-null, so the empty-string fallbacks are not taken.
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        String uid = userAccount == null ? "" : userAccount.getUid();
        String username = userAccount == null ? "" : userAccount.getUserName();
        String sid = userAccount == null ? "" : userAccount.getSid();
        String appId = FawSdkManager.getInstance().sdkConfig.getAppId();
        String imei = MobileManager.getInstance().getImei();
        String sign = CommonFunctionUtils.getSignFloat(title, username, sid);
        String parameters = "&username=%s&sid=%s&appid=%s&deviceId=%s&sign=%s&uBtn=1&uid=%s&enterpriseId=%s";
        // Only username and sid are encoded; appId, imei, sign, uid and channel id are inserted
        // raw.
        parameters = String.format(parameters, encode(username), encode(sid), appId, imei, sign, uid, ChannelIdUtils.getChannelId(mContext));
        // newParams keeps the account part, because parameters is reused below for the role
        // fields.
        String newParams = parameters;
        FawUserExtraData extraData = FawSdkManager.getInstance().extraData;
        if (extraData != null) {
            // The recharge level is sent under the roleVip key.
            parameters = "&serverId=%s&roleId=%s&roleName=%s&roleVip=%s&roleLevel=%s";
            parameters = String.format(parameters, encode(extraData.getServerId()),
                    encode(extraData.getRoleId()),
                    encode(extraData.getRoleName()),
                    encode(extraData.getRechargeLevel()),
                    encode(extraData.getRoleLevel()));
            // Example: a role name "Knight 1" is appended as "&roleName=Knight+1" after the
            // account fields.
            newParams += parameters;
        }
        String floatUrl = "https://qd.gamesdk.example/sdk_turn_url.php?type=%s";
        String layoutUrl = String.format(floatUrl, title);
        postUrl(layoutUrl, newParams.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Takes Object so that non-string role values also pass through String.valueOf before
     * encoding; null becomes "null".
     */
    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
