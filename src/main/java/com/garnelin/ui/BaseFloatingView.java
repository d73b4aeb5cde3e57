/*
 * Wraps one child, built by the subclass, in a FrameLayout tied to a host Activity and routes
 * messages through the MessageManager singleton. Each attach to a window registers and each detach
 * unregisters, so repeated attach and detach cycles stay balanced. Starting and stopping the float
 * animation and reacting to the hide area are left to subclasses, which can keep shared state in
 * floatAnimation and isRunAnim. Resource lookups by name resolve against the host activity.
 */
package com.garnelin.ui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnelin.ui.interfaeces.IMessageEvent;
import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ResourceHelper;

/**
 * 基础悬浮窗口
 */

public abstract class BaseFloatingView extends FrameLayout implements IMessageEvent {

    /**
     * Base floating widget drawn over an activity. Its child view is built on attach, and it
     * receives messages while attached.
     */
    protected Activity mActivity;

    /**
     * Float Root View
     */
    protected View rootView;

    /**
     * Never assigned here; it is left for subclasses to hold their current animation.
     */
    protected AnimationSet floatAnimation;

    /*是否正在执行动画*/
    protected boolean isRunAnim = false;

    public BaseFloatingView(Activity activity) {
        super(activity);
        mActivity = activity;
        // Sets the running flag to false explicitly at construction, matching its initialiser.
        isRunAnim = false;
        Logger.log("Base Floating View");
    }

    /**
     * Called on every attach after the previous child is removed; the view it returns must have no
     * other parent, or addView throws.
     */
    protected abstract View initRootView();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log("Base Floating View --> onAttachedToWindow");
        MessageManager.getInstance().register(this);
        // Each attach builds a fresh root view and adds it at a fixed 50dp × 50dp, in place of the
        // one an earlier attach added.
        LayoutParams layoutParams = new LayoutParams(DimensionsUtils.dp2px(50),
                DimensionsUtils.dp2px(50));
        removeView(rootView);
        rootView = initRootView();
        addView(rootView, layoutParams);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.log("Base Floating View --> onDetachedFromWindow");
        // Matches the register call in onAttachedToWindow, so a detached view gets no messages
        // until it is attached again.
        MessageManager.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(BaseMessageEvent messageEvent) {
        Logger.log("Base Floating View onMessageEvent --> Event : " + messageEvent);
    }

    @Override
    public void postMessage(BaseMessageEvent baseMessageEvent) {
        MessageManager.getInstance().postMessage(baseMessageEvent);
    }

    public abstract void startFloatAnim(Animation animation);

    public abstract void stopFloatAnim();

    public abstract void touchHideArea();

    /**
     * The protected final lookups are for subclasses only and resolve names against mActivity.
     */
    protected final int loadLayout(String layoutName) {
        return ResourceHelper.getLayoutId(mActivity, layoutName);
    }

    protected final int loadId(String idName) {
        return ResourceHelper.getViewId(mActivity, idName);
    }

    protected final int loadColor(String colorName) {
        // Returns the resolved color value rather than the color's resource id.
        return ContextCompat.getColor(mActivity,
                ResourceHelper.getColorId(mActivity, colorName));
    }

    protected final int loadString(String stringName) {
        return ResourceHelper.getStringId(mActivity, stringName);
    }

    protected final int loadDrawable(String drawableName) {
        return ResourceHelper.getDrawableId(mActivity, drawableName);
    }

    protected final int loadDimen(String dimenName) {
        return ResourceHelper.getDimenId(mActivity, dimenName);
    }

    protected final int loadAnim(String animName) {
        return ResourceHelper.getAnimId(mActivity, animName);
    }

    protected final int loadStyle(String styleName) {
        return ResourceHelper.getStyleId(mActivity, styleName);
    }
}
