/*
 * Receives the activities-configuration reply. On success it parses the JSON body with Gson into
 * an ActivitiesConfig, stores it on the shared FawSdkManager and posts a success ChannelEvent. On
 * failure it logs the message and posts a failure event that carries the message.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.activities.ActivitiesConfig;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.garnelin.ui.message.MessageManager;

public final class ActivitiesConfigCallback implements IApiCallback {
    public final FawSdkManager sdkManager;

    public ActivitiesConfigCallback(FawSdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override
    public void onFailed(String resultMsg) {
        Logger.error("加载活动配置失败 --> " + resultMsg);
        MessageManager.getInstance().postMessage(new ChannelEvent(ChannelCode.LOAD_ACTIVITIES_CONFIG_FAILED, resultMsg));
    }

    @Override
    public void onSuccess(String content) {
        // The config is assigned before the event is posted, so anything reacting to
        // LOAD_ACTIVITIES_CONFIG_SUCCESS sees the new value.
        sdkManager.activitiesConfig = new Gson().fromJson(content, ActivitiesConfig.class);
        Logger.debug("活动配置 --> " + sdkManager.activitiesConfig);
        MessageManager.getInstance().postMessage(new ChannelEvent(ChannelCode.LOAD_ACTIVITIES_CONFIG_SUCCESS));
    }
}
