/*
 * Completes the chain begun by TimedPacketFloatAnimationListener. When the shrink animation ends,
 * it calls setSize with 50 dp by 50 dp and updatePosition with 0 and 100 dp. It then restarts
 * countTimer only if config still holds remaining time.
 */
package com.fenvatro.sdk;

import android.view.animation.Animation;

import com.fenvatro.sdk.models.packet.timed.TimedPacketConfigModel;
import com.zennerel.extension.common.utils.DimensionsUtils;

/**
 * 缩放动画监听器
 */
public final class TimedPacketScaleAnimationListener implements Animation.AnimationListener {
    public final TimedPacketFloatAnimationListener owner;
    public final TimedPacketConfigModel config;

    public TimedPacketScaleAnimationListener(TimedPacketFloatAnimationListener owner, TimedPacketConfigModel config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 调整大小
        owner.timedPacketView.timedPacketView.setSize(DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(50));
        owner.timedPacketView.timedPacketView.updatePosition(0, DimensionsUtils.dp2px(100));

        // 恢复倒计时
        if (config.getCountDownTime() > 0) {
            owner.timedPacketView.countTimer.start();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
