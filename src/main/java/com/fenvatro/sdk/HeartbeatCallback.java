/*
 * Handles heartbeat replies. A failure that starts with the anti-addiction protection text, while
 * a user is logged in, shows the text as a toast and triggers the manager's logout result. A
 * success can log out a real-name user on login timeout. It then uses the optional reward object
 * to keep FawSdkManager.timedPacketConfig and the countdown view in step.
 */
package com.fenvatro.sdk;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.packet.timed.TimedPacketConfigModel;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.util.Objects;

import org.json.JSONObject;

public final class HeartbeatCallback implements IApiCallback {
    public final FawSdkManager sdkManager;

    public HeartbeatCallback(FawSdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override
    public void onFailed(final String resultMsg) {
        Logger.debug("心跳失败 --> " + resultMsg);
        // Only this message prefix leads to logout; any other failure message is just logged.
        boolean isEqual = resultMsg.startsWith("您当前处于防沉迷保护中");
        Logger.debug("isEqual : " + isEqual);
        if (isEqual && sdkManager.isUserLoggedIn()) {
            if (!TextUtils.isEmpty(resultMsg)) {
                Toast.makeText(sdkManager.activity, resultMsg, Toast.LENGTH_SHORT).show();
            }
            if (sdkManager.isUserLoggedIn()) {
                sdkManager.onLogoutResult();
                return;
            }
            Logger.debug("账号尚未登录");
        }
    }

    @Override
    public void onSuccess(final String content) {
        Logger.debug("心跳成功 --> " + content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            // getInt throws when login_time_out is missing or not numeric, and that jump to the
            // catch also skips the reward handling below.
            int loginTimeOut = jsonObject.getInt("login_time_out");
            if (loginTimeOut == 1) {
                UserAccount userAccount = sdkManager.userAccount;
                if (userAccount != null) {
                    if (userAccount.isRealName()) {
                        sdkManager.logout();
                    }
                }
            }

            String rewardString = jsonObject.optString("reward", "");
            if (!TextUtils.isEmpty(rewardString)) {
                Gson gson = new Gson();
                TimedPacketConfigModel currentTimedPacketConfig = gson.fromJson(rewardString, TimedPacketConfigModel.class);
                // State 0 reports the timed packet closed. The held config is cleared only when
                // its id matches and it is still state 1. Example: held {id 7, state 1} and
                // received {id 7, state 0} hides the view, clears the config and resets the
                // float-animation flag.
                if (currentTimedPacketConfig.getState() == 0) {
                    if (sdkManager.timedPacketConfig == null) {
                        Logger.debug("整点红包(福袋) 没有开启");
                    } else if (Objects.equals(sdkManager.timedPacketConfig.getId(), currentTimedPacketConfig.getId()) && sdkManager.timedPacketConfig.getState() == 1) {
                        CountdownManager.getInstance().hideTimedPacketView();
                        if (sdkManager.timedPacketConfig != null) {
                            Logger.debug("清除整点红包(福袋)配置");
                            sdkManager.timedPacketConfig = null;
                            SharedPreferencesUtils.saveCacheData(sdkManager.activity, "Base5aw", "isShowTimedPacketFloatAnim", false);
                        }
                        Logger.debug("更新整点红包(福袋)配置 , 状态为关闭");
                    }
                } else {
                    // A non-zero state installs the received config only when none is held. Later
                    // heartbeats therefore cannot replace an existing config until it has been
                    // cleared by a matching closed state.
                    if (sdkManager.timedPacketConfig == null) {
                        sdkManager.timedPacketConfig = currentTimedPacketConfig;
                        Logger.debug("设置整点红包(福袋)配置 , " + sdkManager.timedPacketConfig);
                        CountdownManager.getInstance().initTimedPacketView();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
