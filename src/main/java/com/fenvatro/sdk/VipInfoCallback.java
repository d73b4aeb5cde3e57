/*
 * Receives the account's VIP information. A success parses the JSON into a VipInfo, stores it on
 * FawSdkManager and posts LOAD_ACCOUNT_VIP_INFO_SUCCESS. A failure is only logged and posts no
 * event, so code waiting on that event receives nothing.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.account.VipInfo;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.garnelin.ui.message.MessageManager;

public final class VipInfoCallback implements IApiCallback {
    public final FawSdkManager sdkManager;

    public VipInfoCallback(FawSdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override
    public void onFailed(String resultMsg) {
        Logger.error("读取VIP相关信息失败 --> " + resultMsg);
    }

    @Override
    public void onSuccess(String content) {
        sdkManager.vipInfo = new Gson().fromJson(content, VipInfo.class);
        Logger.debug("VIP Info : " + sdkManager.getVipInfo());
        MessageManager.getInstance().postMessage(new ChannelEvent(ChannelCode.LOAD_ACCOUNT_VIP_INFO_SUCCESS));
    }
}
