/*
 * Drives the countdown label held by CountdownManager. Each tick stores the remaining time in
 * config and, on the UI thread, shows it as mm:ss. On finish the label is hidden, and 30 seconds
 * later a pool thread switches to the UI thread to hide the packet view. That step also clears the
 * SDK-wide timedPacketConfig and resets the cached "isShowTimedPacketFloatAnim" flag, which
 * TimedPacketFloatAnimationListener sets to true.
 */
package com.fenvatro.sdk;

import android.view.View;

import com.fenvatro.sdk.models.packet.timed.TimedPacketConfigModel;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.manager.ThreadPoolManager;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.zennerel.extension.common.utils.TimeUtils;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时时间监听器
 */
public final class TimedPacketCountdownListener implements ICountDownListener {
    public final CountdownManager timedPacketView;
    public final TimedPacketConfigModel config;

    public TimedPacketCountdownListener(CountdownManager timedPacketView, TimedPacketConfigModel config) {
        this.timedPacketView = timedPacketView;
        this.config = config;
    }

    @Override
    public final void onFinish() {
        // 倒计时文本框消失
        timedPacketView.timedPacketTimeText.setVisibility(View.INVISIBLE);

        // 停留30秒后关闭
        ThreadPoolManager.getInstance().scheduleTask(() -> {
            Logger.debug("倒计时结束，停留30秒后关闭整点红包(福袋)");
            // The scheduled task runs on a pool thread, so the view changes in
            // clearTimedPacketConfig are posted to the UI thread.
            timedPacketView.activity.runOnUiThread(this::clearTimedPacketConfig);
        }, 30, TimeUnit.SECONDS);
    }

    @Override
    public final void onTick(long time) {
        timedPacketView.timedPacketTimeText.setVisibility(View.VISIBLE);

        timedPacketView.activity.runOnUiThread(() -> {
            // TimedPacketScaleAnimationListener reads this stored value to decide whether to
            // restart countTimer. A stored 0 keeps the timer stopped.
            config.setCountDownTime(time);
            // A zero tick is shown as the fixed text "00:00" rather than passed to the formatter.
            if (time == 0) {
                timedPacketView.timedPacketTimeText.setText("00:00");
            } else {
                // 时间格式转换
                timedPacketView.timedPacketTimeText.setText(TimeUtils.formatTime(time, "mm:ss"));
            }
        });
    }

    /**
     * 清除整点红包(福袋)配置
     */
    private void clearTimedPacketConfig() {
        timedPacketView.hideTimedPacketView();
        FawSdkManager sdkManager = FawSdkManager.getInstance();
        // Because of the null check, a second clear only hides the view again and leaves the
        // preference alone.
        if (null != sdkManager.timedPacketConfig) {
            Logger.debug("清除整点红包(福袋)配置");
            sdkManager.timedPacketConfig = null;
            // Resets the flag that onAnimationStart in TimedPacketFloatAnimationListener stored as
            // true.
            SharedPreferencesUtils.saveCacheData(sdkManager.activity, "Base5aw", "isShowTimedPacketFloatAnim", false);
        }
    }

}
