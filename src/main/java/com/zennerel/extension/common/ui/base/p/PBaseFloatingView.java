/*
 * Gives floating widgets a common base: a FrameLayout holding a single child built by the
 * subclass, sized 50 by 50 dp. The base only builds and adds that child. Starting and stopping the
 * float animation and reacting to the hide area are left to the abstract methods. floatAnimation
 * and isRunAnim are shared state those methods can use. Resource ids are resolved by name through
 * ResourceHelper.
 */
package com.zennerel.extension.common.ui.base.p;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ResourceHelper;

public abstract class PBaseFloatingView extends FrameLayout {

    /**
     * Activity
     */
    protected Activity mActivity;

    protected View rootView;

    protected AnimationSet floatAnimation;

    /**
     * Starts false in the constructor; the subclass animation methods can track running state with
     * it.
     */
    protected boolean isRunAnim;


    public PBaseFloatingView(Activity activity) {
        super(activity);
        mActivity = activity;
        isRunAnim = false;
        // The child is fixed at 50 by 50 dp, converted to pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimensionsUtils.dp2px(50), DimensionsUtils.dp2px(50));
        // Called from the base constructor, so the override runs before the subclass's own field
        // initializers.
        rootView = initRootView();
        addView(rootView , layoutParams);
    }

    protected abstract View initRootView();

    /**
     * 开启悬浮球动画
     */
    public abstract void startFloatAnim(Animation animation);

    /**
     * 停止悬浮球动画
     */
    public abstract void stopFloatAnim();

    /**
     * 触摸隐藏区
     */
    public abstract void touchHideArea();
    
    /* -------------------------------------- RESOURCES ------------------------------------------*/

    protected final int loadLayout(String layoutName){
        return ResourceHelper.getLayoutId(mActivity, layoutName);
    }

    protected final int loadId(String idName){
        return ResourceHelper.getViewId(mActivity, idName);
    }

    protected final int loadDrawable(String drawableName){
        return ResourceHelper.getDrawableId(mActivity ,drawableName);
    }

    protected final int loadStyle(String style){
        return ResourceHelper.getStyleId(mActivity , style);
    }

    protected final int loadString(String string){
        return ResourceHelper.getStringId(mActivity , string);
    }

    protected final int getColor(String color) {
        // Resolves the color id by name, then reads its value through the Activity's resources.
        return mActivity.getResources().getColor(loadColor(color));
    }

    protected final int loadColor(String color){
        return ResourceHelper.getColorId(mActivity , color);
    }

    protected final int loadDimen(String dimen){
        return ResourceHelper.getDimenId(mActivity, dimen);
    }

    protected final int loadAnim(String anim){
        return ResourceHelper.getAnimId(mActivity, anim);
    }

    protected final String getString(String string){
        return mActivity.getString(loadString(string));
    }

}
