/*
 * Listens to the packet view's float animation. At start it stores "isShowTimedPacketFloatAnim" as
 * true in the "Base5aw" cache. At end it waits one second on a pool thread, builds a one-second
 * scale from 1.5x down to 1x, and starts it on the UI thread. TimedPacketScaleAnimationListener is
 * attached to that scale, so it then resizes the view and resumes the countdown.
 */
package com.fenvatro.sdk;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.fenvatro.sdk.models.packet.timed.TimedPacketConfigModel;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.manager.ThreadPoolManager;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.util.concurrent.TimeUnit;

/**
 * 动画监听器
 */
public final class TimedPacketFloatAnimationListener implements Animation.AnimationListener {
    public final CountdownManager timedPacketView;
    public final TimedPacketConfigModel config;

    public TimedPacketFloatAnimationListener(CountdownManager timedPacketView, TimedPacketConfigModel config) {
        this.timedPacketView = timedPacketView;
        this.config = config;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Logger.debug("TimedPacketView 动画开始 , " + animation);

        // 标记动画状态
        SharedPreferencesUtils.saveCacheData(timedPacketView.activity, "Base5aw", "isShowTimedPacketFloatAnim", true);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Logger.debug("TimedPacketView 动画结束 , " + animation);

        // 1秒后缩小
        ThreadPoolManager.getInstance().scheduleTask(() -> {
            // Both pivots are 0 relative to the view itself, so the top-left corner stays fixed
            // while it shrinks. The animation is built on the pool thread but started only on the
            // UI thread.
            Animation scaleAnimation = new ScaleAnimation(1.5F, 1.0F, 1.5F, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
            scaleAnimation.setDuration(1000);
            // Passing this gives the scale listener access to the CountdownManager through its
            // owner field.
            scaleAnimation.setAnimationListener(new TimedPacketScaleAnimationListener(this, config));

            timedPacketView.activity.runOnUiThread(() -> timedPacketView.timedPacketView.startAnimation(scaleAnimation));
        }, 1, TimeUnit.SECONDS);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        Logger.debug("TimedPacketView 动画循环 , " + animation);
    }
}
