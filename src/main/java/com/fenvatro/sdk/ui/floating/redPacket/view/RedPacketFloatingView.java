/*
 * Draws a 50dp red-packet floating button and animates it. The image is loaded through Glide, with
 * a static resource as fallback if loading throws. startFloatAnim runs the same two-second
 * half-opacity fade as the standard button while cross-fading the image to a second drawable.
 * stopFloatAnim reloads the original image, so the next start fades from it again. isRunAnim
 * blocks overlapping starts, and touchHideArea uses a stored preference to choose between the hide
 * tip and hiding the button.
 */
package com.fenvatro.sdk.ui.floating.redPacket.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFloatingView;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class RedPacketFloatingView extends PBaseFloatingView {
     /**
      * The view that initRootView returns, held as an ImageView so the animation can swap its
      * drawable.
      */
     private ImageView floatImg;

    public RedPacketFloatingView(Activity activity) {
        super(activity);
    }

    @Override
    protected View initRootView() {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(50));
        floatImg = new ImageView(mActivity);
        floatImg.setLayoutParams(params);
        floatImg.setScaleType(ImageView.ScaleType.FIT_XY);
        try {
            // Any exception from the Glide call falls back to the static faw_red_bag_float_view
            // image and prints the stack trace.
            Glide.with(mActivity).load(loadDrawable("faw_red_bag_float_view_3")).into(floatImg);
        } catch (Exception e) {
            floatImg.setImageResource(loadDrawable("faw_red_bag_float_view"));
            e.printStackTrace();
        }
        return floatImg;
    }

    @Override
    public void startFloatAnim(Animation animation) {
        // Same guard as the standard button: only stopFloatAnim clears isRunAnim, and the listener
        // below just logs.
        if (isRunAnim) {
            Logger.debug("startAnim --> Animation is Running");
            return;
        }
        floatAnimation = new AnimationSet(true);
        // init alpha animation
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        floatAnimation.addAnimation(alphaAnimation);
        // init animation
        if (animation != null) {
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
        // The transition starts from whatever drawable the view holds now, normally the
        // Glide-loaded image, and ends on faw_red_bag_float_view_2. Its 2000 ms matches the fade,
        // so both finish together.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                floatImg.getDrawable(),
                mActivity.getResources().getDrawable(loadDrawable("faw_red_bag_float_view_2"))
        });
        floatImg.setImageDrawable(td);
        td.startTransition(2000);
        td.setCrossFadeEnabled(true);
        rootView.startAnimation(floatAnimation);
        isRunAnim = true;
    }

    @Override
    public void stopFloatAnim() {
        if (floatAnimation != null) {
            floatAnimation.cancel();
        }
        if (rootView != null) {
            rootView.clearAnimation();
        }
        try {
            // Reloading replaces the TransitionDrawable left by startFloatAnim, so a later start
            // cross-fades from the original image rather than from the second drawable.
            Glide.with(mActivity).load(loadDrawable("faw_red_bag_float_view_3")).into(floatImg);
        } catch (Exception e) {
            floatImg.setImageResource(loadDrawable("faw_red_bag_float_view"));
            e.printStackTrace();
        }
        isRunAnim = false;
    }

    @Override
    public void touchHideArea() {
        // Stops the running animation and resets isRunAnim before the animation is dropped.
        stopFloatAnim();
        if (floatAnimation != null)
            floatAnimation = null;

        // Same preference and default as the standard button: the tip shows unless the stored flag
        // is false.
        boolean targetValue = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", "ShellHideFloatWithoutTip", true);
        Logger.debug("showTip : " + targetValue);
        // 根据设置判断是否显示提示界面
        if (targetValue) {
            UiManager.getInstance().showFloatingHideTip(mActivity);
        } else {
            // 重新启动传感器
            ChannelManager.getInstance().initSensor();
            // The button is hidden here only when the tip is turned off.
            FloatViewManager.getInstance().hideFloat();
        }
    }
}
