/*
 * Draws the standard floating button as a 50dp square image and manages its idle animation.
 * startFloatAnim builds a two-second set that fades to half opacity, optionally combined with a
 * caller's animation, and holds the final frame. The isRunAnim flag blocks a second start until
 * stopFloatAnim cancels the animation, clears it and resets the flag. touchHideArea stops the
 * animation, then uses a stored preference to either show the hide tip or restart the sensor and
 * hide the button.
 */
package com.fenvatro.sdk.ui.floating.normal.view;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFloatingView;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class FloatingView extends PBaseFloatingView {
    public FloatingView(Activity activity) {
        super(activity);
    }

    @Override
    protected android.view.View initRootView() {
        // Square 50dp by 50dp; FIT_XY stretches the drawable to fill it whatever the image's
        // aspect ratio.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(50));
        ImageView imageView = new ImageView(mActivity);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(loadDrawable("channel_float_view"));
        return imageView;
    }

    @Override
    public void startFloatAnim(Animation animation) {
        // Returns early while a previous start is in effect. isRunAnim goes back to false only in
        // stopFloatAnim, not when the animation ends, because the listener just logs.
        if (isRunAnim) {
            Logger.debug("startAnim --> Animation is Running");
            return;
        }
        // A new set is built on every start, and the true argument makes its children share one
        // interpolator.
        floatAnimation = new AnimationSet(true);
        // init alpha animation
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        floatAnimation.addAnimation(alphaAnimation);
        // init animation
        if (animation != null) {
            // A null argument gives a fade-only animation; the duration set on the set below also
            // applies to the caller's animation.
            floatAnimation.addAnimation(animation);
        }
        // set animation settings
        floatAnimation.setDuration(2000);
        // prevent the animation return to original status after animation finish
        floatAnimation.setFillAfter(true);
        floatAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.debug("onAnimationStart --> Animation:" + animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.debug("onAnimationEnd --> Animation:" + animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger.debug("onAnimationRepeat --> Animation:" + animation);
            }
        });
        rootView.startAnimation(floatAnimation);
        // Set after starting, so any further call is ignored until stopFloatAnim runs.
        isRunAnim = true;
    }

    @Override
    public void stopFloatAnim() {
        // Both steps are null-guarded, so stopping before any start, or after touchHideArea
        // dropped the set, only resets the flag.
        if (floatAnimation != null) {
            floatAnimation.cancel();
        }
        if (rootView != null) {
            rootView.clearAnimation();
        }
        isRunAnim = false;
    }

    @Override
    public void touchHideArea() {
        stopFloatAnim();
        if (floatAnimation != null)
            floatAnimation = null;
        // Reads ShellHideFloatWithoutTip from the Base5aw store. It defaults to true when nothing
        // is saved, so the tip screen shows unless the stored value is false.
        boolean targetValue = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", "ShellHideFloatWithoutTip", true);
        Logger.debug("showTip : " + targetValue);
        // 根据设置判断是否显示提示界面
        if (targetValue) {
            UiManager.getInstance().showFloatingHideTip(mActivity);
        } else {
            // 重新启动传感器
            ChannelManager.getInstance().initSensor();
            // Only this branch calls hideFloat; in the tip branch this method does not hide the
            // button.
            FloatViewManager.getInstance().hideFloat();
        }
    }
}
