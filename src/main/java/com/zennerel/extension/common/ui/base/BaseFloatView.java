package com.zennerel.extension.common.ui.base;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennerel.extension.common.utils.ResourceHelper;

public abstract class BaseFloatView extends FrameLayout {
    protected boolean isRunAnim = false;
    // 悬浮元素上下文
    protected Activity mActivity;

    public BaseFloatView(Activity activity) {
        super(activity);
        mActivity = activity;
        isRunAnim = false;
    }

    public void touchHideArea() {

    }

    public abstract void stopFloatAnim();

    public abstract void startFloatAnim(Animation anim);

    protected AnimationSet floatAnimation;

    protected ImageView floatImg;

    /**
     * 加载布局资源
     *
     * @param name 资源名称
     * @return 资源id
     */
    public final int loadLayout(String name) {
        return ResourceHelper.getLayoutId(mActivity, name);
    }

    /**
     * 加载组件资源
     *
     * @param name 资源名称
     * @return 资源id
     */
    public final int loadId(String name) {
        return ResourceHelper.getViewId(mActivity, name);
    }

    /**
     * 加载Drawable资源
     *
     * @param name 资源名称
     * @return 资源id
     */
    public final int loadDrawable(String name) {
        return ResourceHelper.getDrawableId(mActivity, name);
    }

    /**
     * 加载Style资源
     *
     * @param name 资源名称
     * @return 资源id
     */
    public final int loadStyle(String name) {
        return ResourceHelper.getStyleId(mActivity, name);
    }

    /**
     * 加载String资源
     *
     * @param name 资源名称
     * @return 资源id
     */
    public final int loadString(String name) {
        return ResourceHelper.getStringId(mActivity, name);
    }

    /**
     * 加载Color资源
     *
     * @param name 资源名称
     * @return 资源id
     */
    public final int loadColor(String name) {
        return ResourceHelper.getColorId(mActivity, name);
    }

    /**
     * 加载Dimen资源
     *
     * @param name 资源名称
     * @return 资源id
     */
    public final int loadDimen(String name) {
        return ResourceHelper.getDimenId(mActivity, name);
    }

    /**
     * 加载Anim资源
     *
     * @param name 资源名称
     * @return 资源id
     */
    public final int loadAnim(String name) {
        return ResourceHelper.getAnimId(mActivity, name);
    }

    /**
     * 获取String之类的字符
     *
     * @param name 资源名称
     * @return 字符串
     */
    public final String getString(String name) {
        return mActivity.getString(loadString(name));
    }
}
