/*
 * Shows a 50 by 50 dp floating red-packet icon that can pulse and can be hidden. The constructor
 * puts an ImageView (the inherited floatImg) inside a ConstraintLayout. startFloatAnim swaps the
 * picture for a two-frame cross-fade and runs a fading AnimationSet on that layout, guarded by the
 * inherited isRunAnim flag. stopFloatAnim cancels and clears the animation and puts the first
 * picture back. touchHideArea stops the animation, then either opens a hide tip or hides the float
 * at once, depending on a cached flag; every method catches and logs exceptions instead of
 * throwing them.
 */
package com.fenvatro.sdk.ui.floatview.redPacket;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.BaseFloatView;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class RedPacketFloatView extends BaseFloatView {

    private ConstraintLayout contentLayout;

    public RedPacketFloatView(Activity activity) {
        super(activity);
        try {

            // Outer layout params, the same 50 dp square as the image, so the layout is exactly
            // the size of the picture.
            ConstraintLayout.LayoutParams conLayoutPrams = new ConstraintLayout.LayoutParams(
                    DimensionsUtils.dp2px(50),
                    DimensionsUtils.dp2px(50));

            // Animations run on this layout rather than on the image, which is why stopFloatAnim
            // clears them here.
            contentLayout = new ConstraintLayout(activity);

            ConstraintLayout.LayoutParams imgLayoutPrams = new ConstraintLayout.LayoutParams(
                    DimensionsUtils.dp2px(50),
                    DimensionsUtils.dp2px(50));
            floatImg = new ImageView(activity);
            floatImg.setScaleType(ImageView.ScaleType.FIT_XY);
            floatImg.setImageResource(loadDrawable("faw_red_bag_float_view"));
            contentLayout.addView(floatImg, imgLayoutPrams);

            addView(contentLayout, conLayoutPrams);

            // Starts idle, so the first startFloatAnim call is allowed to start its animation.
            isRunAnim = false;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void startFloatAnim(Animation animation) {
        Logger.log("startFloatAnim --> Animation : " + animation);
        try {

            // Layer 0 is whatever the image shows now and layer 1 is the second red-packet
            // picture; the transition fades from the first to the second.
            TransitionDrawable animationDrawable = new TransitionDrawable(new Drawable[]{
                    floatImg.getDrawable(),
                    mActivity.getResources().getDrawable(loadDrawable("faw_red_bag_float_view_2"))
            });

            floatImg.setImageDrawable(animationDrawable);
            // The 2000 ms matches the AnimationSet duration below, so the picture change and the
            // fade end together.
            animationDrawable.startTransition(2000);
            animationDrawable.setCrossFadeEnabled(true);

            // Passing true makes the child animations share this set's interpolator.
            floatAnimation = new AnimationSet(true);
            // Fades the layout from full to half opacity; with setFillAfter(true) it stays at 0.5
            // after the 2000 ms run until stopFloatAnim clears it.
            AlphaAnimation alpha = new AlphaAnimation(1f, 0.5f);
            floatAnimation.addAnimation(alpha);

            // A null argument gives a fade-only animation; otherwise the caller's animation runs
            // together with the fade, and setDuration below gives it the same 2000 ms.
            if (animation != null) {
                floatAnimation.addAnimation(animation);
            }
            floatAnimation.setDuration(2000);
            floatAnimation.setFillAfter(true);
            floatAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Logger.log("onAnimationStart --> Animation:" + animation);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Logger.log("onAnimationEnd --> Animation:" + animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Logger.log("onAnimationRepeat --> Animation:" + animation);
                }
            });

            // While isRunAnim is true the new set is built but not started, so only one animation
            // runs on the layout at a time.
            if (isRunAnim) {
                Logger.log("startAnim --> Animation is Running");
                return;
            }
            contentLayout.startAnimation(floatAnimation);
            isRunAnim = true;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void stopFloatAnim() {
        Logger.log("stopFloatAnim");
        try {

            if (floatAnimation != null) {
                floatAnimation.cancel();
            }
            if (contentLayout != null) {
                contentLayout.clearAnimation();

                // Restores the first picture, because startFloatAnim left a TransitionDrawable in
                // the image that ends on the second picture.
                floatImg.setImageResource(loadDrawable("faw_red_bag_float_view"));
            }
            // Resets the flag so a later startFloatAnim call can start again.
            isRunAnim = false;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void touchHideArea() {
        Logger.log("touchHideArea , Animation : " + floatAnimation);
        try {
            stopFloatAnim();
            if (floatAnimation != null) {
                // Until startFloatAnim builds a new set, stopFloatAnim skips its cancel step.
                floatAnimation = null;
            }

            // A missing cache entry counts as true, so the tip is shown unless the flag has been
            // stored as false.
            final boolean showTip = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw",
                    "ShellHideFloatWithoutTip", true);
            Logger.log("showTip : " + showTip);
            if (showTip) {
                UiManager.getInstance().showUi(mActivity, UiOperationCode.FloatHideTip);
            } else {
                ChannelManager.getInstance().initSensor();
                FloatViewManager.getInstance().hideFloat();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
