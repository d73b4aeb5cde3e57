/*
 * Countdown listener for the timed packet: each tick logs the remaining seconds as formatted time,
 * and when the countdown ends it resets the model's countdown and asks the CountdownManager to
 * show the timed packet view.
 */
package com.fenvatro.sdk;

import com.fenvatro.sdk.models.packet.timed.TimedPacketConfigModel;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.utils.TimeUtils;

/**
 * 定时红包倒计时监听器
 */
public final class TimedPacketCountDownListener implements ICountDownListener {
    public final CountdownManager manager;
    public final TimedPacketConfigModel model;

    public TimedPacketCountDownListener(CountdownManager manager, TimedPacketConfigModel model) {
        this.manager = manager;
        this.model = model;
    }

    // 计时结束回调
    @Override
    public final void onFinish() {
        // 10 * 60L = 600 seconds, or ten minutes. The model is reset before the view is shown, so
        // the next countdown starts from that value.
        model.setCountDownTime(10 * 60L);
        manager.showTimedPacketView();
    }

    // 计时更新回调
    @Override
    public final void onTick(long second) {
        Logger.debug("整点红包(福袋)未到时间显示 , " + TimeUtils.formatTime(second));
    }
}
