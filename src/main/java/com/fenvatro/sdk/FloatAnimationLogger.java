/*
 * Logs the start, each repeat and the end of a floating-view animation through Logger.debug; it
 * holds no state and never changes the animation.
 */
package com.fenvatro.sdk;

import android.view.animation.Animation;

import com.fenvatro.sdk.utils.Logger;

/**
 * 悬浮窗动画监听器
 */
public final class FloatAnimationLogger implements Animation.AnimationListener {
    public FloatAnimationLogger() {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Logger.debug("FloatView 动画结束 , " + animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        Logger.debug("FloatView 动画循环 , " + animation);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Logger.debug("FloatView 动画开始 , " + animation);
    }
}
