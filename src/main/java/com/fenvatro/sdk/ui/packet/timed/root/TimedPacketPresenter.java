/*
 * Runs the timed packet flow for TimedPacketDialog. initData starts a countdown from the shared
 * TimedPacketConfigModel and writes each tick's value back into that config, so a later dialog
 * resumes where this one stopped; when the countdown ends it shows the open button. A separate
 * two-minute timer detaches the presenter if nothing else happens first. gainTimedPacket stops
 * that timer and posts a claim through the shared HttpRequestManager. On success it opens the
 * detail screen with the won amount; on failure it drops the cached config.
 */
package com.fenvatro.sdk.ui.packet.timed.root;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.TimedPacketGainRequestCallback;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.packet.timed.TimedPacketConfigModel;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.zennerel.extension.common.utils.TimeUtils;

import org.json.JSONObject;

public class TimedPacketPresenter extends PBasePresneter<TimedPacketContract.View> implements TimedPacketContract.Presenter {

    /**
     * Countdown until the packet can be opened. It stays null when the config had no time left.
     */
    public CountTimeUtils countTimer;
    /**
     * Auto-close timer. Every startDismissCountTime call replaces it, and only the instance held
     * here can be cancelled.
     */
    public CountTimeUtils dismissTimer;

    public TimedPacketPresenter(Activity activity, TimedPacketContract.View dialog) {
        super(activity, dialog);
    }

    @Override
    public void gainTimedPacket() {
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        FawUserExtraData userExtraData = FawSdkManager.getInstance().extraData;
        TimedPacketConfigModel configModel = FawSdkManager.getInstance().timedPacketConfig;

        // A claim needs a role on a server: extra data must exist with a non-empty server name and
        // role id. Otherwise only a hint toast is shown.
        if (userExtraData != null && userExtraData.getServerName() != null && !TextUtils.isEmpty(userExtraData.getServerName()) && userExtraData.getRoleId() != null && !TextUtils.isEmpty(userExtraData.getRoleId())) {
            // The auto-close timer is stopped first so it cannot detach the presenter while the
            // request is in flight.
            stopDismissCountTime();
            mView.showLoading("领取中...");
            HttpRequestManager sdkCoreManager = HttpRequestManager.getInstance();
            String grantId = configModel.getId();
            String uid = userAccount.getUid();
            String userName = userAccount.getUserName();
            String serverId = userExtraData.getServerId();
            String roleId = userExtraData.getRoleId();
            String roleName = userExtraData.getRoleName();
            String roleLevel = userExtraData.getRoleLevel();
            IApiCallback callback = new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    mView.toastMessage("领取成功");
                    // The amount stays 0.00 unless the response parses and gainState is 0.
                    // gainState defaults to 1 when absent, and a gainState of 0 without money
                    // gives an empty string.
                    String probability = "0.00";
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int gainState = jsonObject.optInt("gainState", 1);
                        if (gainState == 0) {
                            probability = jsonObject.optString("money", "");
                        }
                    } catch (Exception e) {
                        // A malformed response is swallowed here, so the detail screen still opens
                        // with the default amount.
                        e.fillInStackTrace();
                    }
                    UiManager.getInstance().showTimedPacketDetail(probability);
                    // The presenter detaches once the detail screen has been requested.
                    onDetached();
                }

                @Override
                public void onFailed(String msg) {
                    FawSdkManager sdkManager = FawSdkManager.getInstance();
                    // Any failure discards the cached config and stores false for
                    // isShowTimedPacketFloatAnim in the Base5aw preferences, so later reads of
                    // timedPacketConfig see null.
                    if (sdkManager.timedPacketConfig != null) {
                        Logger.debug("清除整点红包(福袋)配置");
                        sdkManager.timedPacketConfig = null;
                        SharedPreferencesUtils.saveCacheData(sdkManager.activity, "Base5aw", "isShowTimedPacketFloatAnim", false);
                    }
                    mView.toastMessage(msg);
                    onDetached();
                }
            };
            (sdkCoreManager.params = MapFactory.createMap(sdkCoreManager)).put("grantId", grantId);
            sdkCoreManager.params.put("uid", uid);
            sdkCoreManager.params.put("username", userName);
            sdkCoreManager.params.put("serverId", serverId);
            sdkCoreManager.params.put("roleId", roleId);
            sdkCoreManager.params.put("roleName", roleName);
            sdkCoreManager.params.put("roleLevel", roleLevel);
            // Responses reach the IApiCallback above through TimedPacketGainRequestCallback.
            sdkCoreManager.sendRequest("sdk.welfare.gainReward", sdkCoreManager.params, new TimedPacketGainRequestCallback(callback));
        } else {
            mView.toastMessage("请先进入游戏游玩后,再进行抢红包.");
        }
    }

    @Override
    public void initData() {
        final TimedPacketConfigModel timedPacketConfig = FawSdkManager.getInstance().timedPacketConfig;
        // countDownTime is captured once, so progress is measured against the time left when this
        // dialog opened, not against the full original duration.
        final long countDownTime = timedPacketConfig.getCountDownTime();
        if (countDownTime > 0) {
            countTimer = new CountTimeUtils(countDownTime * 1000, new ICountDownListener() {
                @Override
                public void onTick(long second) {
                    // Example: with 60 seconds at open and 45 left, 45*100/60 = 75, so the ring
                    // shows 25 percent elapsed.
                    int intValue = Math.toIntExact(second * 100 / countDownTime);
                    mView.showTimeCount((100 - intValue), formatCountdown(second));
                    // Storing each tick's value in the shared config lets a reopened dialog resume
                    // from here.
                    timedPacketConfig.setCountDownTime(second);
                }

                @Override
                public void onFinish() {
                    // Zero marks the packet as ready, so a later initData goes straight to
                    // showRobPacket.
                    timedPacketConfig.setCountDownTime(0);
                    mView.showTimeCount(100, formatCountdown(0));
                    mView.showRobPacket();
                }
            });
            countTimer.start();
            // The first frame shows 0 progress and the full time at once, instead of waiting for
            // the first tick.
            mView.showTimeCount(0, formatCountdown(timedPacketConfig.getCountDownTime()));
        } else {
            mView.showRobPacket();
        }
        // The auto-close timer starts in both branches, so the presenter also detaches after two
        // minutes when the packet is already openable.
        startDismissCountTime();
    }

    @Override
    public void reShowFloating() {
        // Only a running countdown is cancelled; countTimer is still null when no time was left.
        if (countTimer != null && countTimer.isStart()) {
            countTimer.cancel();
        }
        stopDismissCountTime();
        UiManager.getInstance().reShowFloating();
    }

    @Override
    public void startDismissCountTime() {
        // 2 * 60 * 1000 ms is two minutes. Ticks are ignored and only the finish matters.
        dismissTimer = new CountTimeUtils(2 * 60 * 1000L, new ICountDownListener() {
            @Override
            public void onTick(long second) {
            }

            @Override
            public void onFinish() {
                onDetached();
            }

        });
        dismissTimer.start();
    }

    @Override
    public void stopDismissCountTime() {
        if (dismissTimer != null && dismissTimer.isStart()) {
            dismissTimer.cancel();
        }
    }

    /**
     * Builds text such as 01分05秒后 by turning the colon of the mm:ss result into 分 and appending
     * 秒后. Zero is spelled out directly as 00分00.
     */
    public static String formatCountdown(long second) {
        String resultsString;
        if (second == 0) {
            resultsString = "00分00";
        } else {
            resultsString = TimeUtils.formatTime(second, "mm:ss").replace(":", "分");
        }
        return resultsString + "秒后";
    }
}
