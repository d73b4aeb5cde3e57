/*
 * Base FrameLayout that inflates a layout chosen by the subclass into itself and hands out
 * resource ids looked up by name through ResourceHelper. Construction runs initLayoutId and
 * initView, so the layout and view references exist as soon as the object is built. initData runs
 * later, when the view is attached to a window. Subclasses supply these three hooks and may use
 * rootView, mActivity and extension from them.
 */
package com.zennerel.extension.common.ui.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

/**
 * 基类，对常用方法进行统一处理，减少继承类冗余
 */
public abstract class BaseFrameLayout extends FrameLayout implements View.OnClickListener {
    // 框架布局
    protected View rootView;
    // 显示的上下文，一般为宿主Activity
    protected Activity mActivity;
    // 扩展参数
    protected String extension;

    /**
     * 非全屏窗口构造函数，在构造函数中调用布局和组件的初始化
     *
     * @param activity 当前activity
     */
    public BaseFrameLayout(Activity activity) {
        // The shorter constructors all delegate to the four-argument one. They default to not full
        // screen and an empty extension.
        this(activity, false, "");
    }

    public BaseFrameLayout(Activity activity, String extension) {
        this(activity, false, extension);
    }

    /**
     * 对话框构造函数，在构造函数中调用布局和组件的初始化
     *
     * @param activity     当前activity
     * @param isFullScreen 是否全屏
     */
    public BaseFrameLayout(Activity activity, boolean isFullScreen) {
        this(activity, isFullScreen, "");
    }

    /**
     * initLayoutId and initView are called from this superclass constructor, before any subclass
     * field initialisers or constructor body have run. Overrides therefore must not depend on
     * subclass fields; only mActivity, extension and rootView are set by then.
     */
    public BaseFrameLayout(Activity activity, boolean isFullScreen, String extension) {
        super(activity);
        try {
            // Assigned before inflation because initLayoutId and initView may call the load
            // helpers below, which all read mActivity.
            mActivity = activity;
            this.extension = extension;
            // 加载根布局
            rootView = LayoutInflater.from(activity).inflate(initLayoutId(), null, false);

            // 框架大小属性
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Width always fills the parent. Height wraps the content unless full screen is
            // requested, in which case it fills the parent too.
            if (isFullScreen) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // 添加根布局
            this.addView(rootView, params);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in inflating or in initView is printed and rethrown as
            // IllegalStateException, so the constructor does not return a half-built view.
            throw new IllegalStateException("BaseFrameLayout initialisation failed", e);
        }
        Logger.log("BaseFrameLayout --> Constructor");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger.log("BaseFrameLayout --> onFinishInflate");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log("BaseFrameLayout --> onAttachedToWindow");
        // initData runs on every attach, so a view that is removed and added again initialises its
        // data again. It also always runs after the view lookups done in initView.
        initData();
    }

    /**
     * 关闭窗口，默认仅打印日志
     */
    public void dismiss() {
        Logger.log("BaseFrameLayout --> Dismiss");
    }

    /**
     * 布局id, 由子类实现
     *
     * @return 资源布局id
     */
    protected abstract int initLayoutId();

    /**
     * 初始化组件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected void showToast(String msg) {
        // Posted to the UI thread, so it can be called from background threads.
        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show());
    }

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
     * @return Drawable对象
     */
    public final Drawable loadDrawableResource(String name) {
        int drawable = loadDrawable(name);
        // Looks up the id by name, then loads the Drawable itself from the activity's resources.
        return mActivity.getResources().getDrawable(drawable);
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
