/*
 * Base dialog that sizes and positions its window from a DialogType and the screen's pixel size,
 * then inflates the subclass layout into content parameters of that same size. The constructor
 * stores the activity and type and calls init, which computes the window attributes and
 * contentLayoutParams. onCreate later consumes those params, runs initView and then initData, and
 * drives a lifecycle registry. Resource lookups go by name through ResourceHelper against the host
 * activity, and actions such as toasts are posted to the main looper through a shared handler.
 */
package com.zennerel.extension.common.ui.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

public abstract class BaseDialog extends Dialog implements View.OnClickListener, LifecycleOwner {

    public LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    protected DialogType mType;
    protected Activity mActivity;
    /**
     * Bound to the main looper, so posting works from any thread; unlike Activity.runOnUiThread it
     * always queues, even when called on the main thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Assigned only when init finds a non-null dialog window and gets through the type switch;
     * onCreate passes it to setContentView.
     */
    protected ViewGroup.LayoutParams contentLayoutParams;
    protected View rootView;
    /**
     * Free-form string from the constructor, empty in the overloads that omit it; this class only
     * stores it.
     */
    protected String extension;
    /**
     * defaultLineColor is a fixed gray and highLineColor comes from the theme_high_light color
     * resource; both are set in the constructor for subclasses to use.
     */
    protected int defaultLineColor;
    protected int highLineColor;

    /**
     * Cleared in the constructor and otherwise set only through the two setters below.
     */
    private Animation exitAnimation;
    private Animation enterAnimation;

    /**
     * Each shorter overload fills in the CommonDialogTheme style, looked up by name, plus
     * DialogType.Normal and/or an empty extension.
     */
    public BaseDialog(Activity activity) {
        this(activity, ResourceHelper.getStyleId(activity, "CommonDialogTheme"), DialogType.Normal, "");
    }

    public BaseDialog(Activity activity, String extension) {
        this(activity, ResourceHelper.getStyleId(activity, "CommonDialogTheme"), DialogType.Normal, extension);
    }

    public BaseDialog(Activity activity, DialogType type) {
        this(activity, ResourceHelper.getStyleId(activity, "CommonDialogTheme"), type, "");
    }

    public BaseDialog(Activity activity, DialogType type, String extension) {
        this(activity, ResourceHelper.getStyleId(activity, "CommonDialogTheme"), type, extension);
    }

    /**
     * Everything after super sits in one try, so an exception, for example from the color lookup,
     * is logged and the remaining assignments and init are skipped.
     */
    public BaseDialog(Activity activity, int styleResId, DialogType type, String extension) {
        super(activity, styleResId);
        try{
            mActivity = activity;
            mType = type;
            this.extension = extension;
            this.exitAnimation = null;
            this.enterAnimation = null;
            this.defaultLineColor = Color.parseColor("#a1a1a1");
            this.highLineColor = activity.getResources().getColor(loadColor("theme_high_light"));
            // Runs from the constructor, before onCreate, because it produces the window
            // attributes and contentLayoutParams that onCreate consumes; it reads mActivity and
            // mType, so those must be assigned first.
            init();
        }catch (Exception ex){
            Logger.error(ex);
        }
        Logger.log("BaseDialog --> Constructor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Same meta-data check as the activity base, read through the dialog's context and applied
        // before super.onCreate.
        if(MetaDataUtils.loadMetaDataValue(getContext(), "WINDOW_SCREEN_FIT", true)){
            ScreenUtils.setWindowScreen(getWindow());
        }

        super.onCreate(savedInstanceState);

        // Moves the registry to STARTED before the subclass hooks run; onStart sends the same
        // event again.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);

        // 初始化布局
        int layoutId = initLayoutId();
        // A layout id of 0 skips inflation, which leaves the content to the subclass.
        if(layoutId != 0){
            // Inflated with a null parent, so the root's own layout_width and layout_height are
            // not applied; contentLayoutParams supplies the size instead.
            rootView = LayoutInflater.from(mActivity).inflate(layoutId, null);
            setContentView(rootView, contentLayoutParams);
            Logger.log("Width : " + contentLayoutParams.width + " , Height : " + contentLayoutParams.height);
            // No measure or layout pass has happened yet, so these sizes read 0 at this point.
            Logger.log("Width : " + rootView.getWidth() + " , Height : " + rootView.getHeight());
            Logger.log("Width : " + rootView.getMeasuredWidth() + " , Height : " + rootView.getMeasuredHeight());
        }

        // 初始化组件
        initView();

        // 初始化数据
        initData();

        Logger.log("BaseDialog --> onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // ON_DESTROY follows ON_STOP at once, so observers are treated as destroyed whenever the
        // dialog stops, including on dismiss.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public void show() {
        super.show();
        Logger.log("BaseDialog --> show");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Logger.log("BaseDialog --> dismiss");
    }

    /**
     * Computes the width, height and gravity for mType from the screen's pixel size, then stores
     * the same width and height as contentLayoutParams. For example, a 1080x1920 portrait screen
     * with a Normal type gives a width of (1080/10)*9 = 972 and a height of WRAP_CONTENT.
     */
    protected void init(){
        try{
            DimensionsUtils.getDeviceMetrics(mActivity);
            int mScreenWidth = DimensionsUtils.getPhoneWidthPixels(mActivity);
            int mScreenHeight = DimensionsUtils.getPhoneHeightPixels(mActivity);
            Logger.log("BaseDialog --> ScreenWidth : " + mScreenWidth + " , ScreenHeight : " + mScreenHeight);
            // 获取dialog的window
            Window dialogWindow = this.getWindow();
            if (dialogWindow != null) {
                Logger.log("BaseDialog --> 设置Dialog");
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.width = mScreenWidth;
                params.height = mScreenHeight;
                // A transparent window background keeps the theme's background from showing around
                // the inflated layout.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.setAttributes(params);
                // Integer division happens before the multiply, so results truncate: a 1920 px
                // height in the 3/4 cases gives (1920/4)*3 = 1440. MATCH_PARENT and WRAP_CONTENT
                // are negative constants that pass straight through to contentLayoutParams.
                switch (mType){
                    case FullScreen:
                        params.gravity = Gravity.CENTER;
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.MATCH_PARENT;
                        break;
                    // Portrait on 1080x2340 gives (1080/5)*4 = 864 wide and (2340/3)*2 = 1560
                    // high; landscape uses half the width and 9/10 of the height.
                    case PreAuthorization:
                        params.gravity = Gravity.CENTER;
                        if (ScreenUtils.isScreenLandscape(mActivity)){
                            params.width = mScreenWidth / 2;
                            params.height = mScreenHeight / 10 * 9;
                        } else {
                            params.width = mScreenWidth / 5 * 4;
                            params.height = mScreenHeight / 3 * 2;
                        }
                        break;
                    // Landscape docks at the start edge at 3/4 width and full height; portrait
                    // docks at the bottom at full width and 3/4 height.
                    case FloatMain:
                        if (ScreenUtils.isScreenLandscape(mActivity)){
                            params.gravity = Gravity.START;
                            params.width = mScreenWidth / 4 * 3;
                            params.height = WindowManager.LayoutParams.MATCH_PARENT;
                        }
                        else {
                            params.gravity = Gravity.BOTTOM;
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                            params.height = (mScreenHeight / 4) * 3;
                        }
                        break;
                    // Same docking as FloatMain but with 6/10 width in landscape and 9/10 height
                    // in portrait.
                    case FawFloatMain:
                        if (ScreenUtils.isScreenLandscape(mActivity)){
                            params.gravity = Gravity.START;
                            params.width = mScreenWidth / 10 * 6;
                            params.height = WindowManager.LayoutParams.MATCH_PARENT;
                        }
                        else {
                            params.gravity = Gravity.BOTTOM;
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                            params.height = (mScreenHeight / 10) * 9;
                        }
                        break;
                    // The width is a fixed 320 dp converted to pixels whatever the orientation;
                    // only the height follows the screen.
                    case FloatWeb:
                        params.gravity = Gravity.CENTER;
                        params.width = DimensionsUtils.dp2px(320);
                        if (ScreenUtils.isScreenLandscape(mActivity)){
                            params.height = (mScreenHeight / 10) * 9;
                        } else {
                            params.height = (mScreenHeight / 4) * 3;
                        }
                        break;
                    case FloatWeb5aw:
                        params.gravity = Gravity.CENTER;
                        if (ScreenUtils.isScreenLandscape(mActivity)){
                            params.width = mScreenWidth / 2;
                            params.height = (mScreenHeight / 10) * 9;
                        } else {
                            params.width = (mScreenWidth / 10) * 9;
                            params.height = (mScreenHeight / 4) * 3;
                        }
                        break;
                    // A fixed 160 dp width with content height, independent of orientation.
                    case AutoLogin:
                        params.gravity = Gravity.CENTER;
                        params.width = DimensionsUtils.dp2px(160);
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        break;
                    // Always content height at the bottom center; only the width depends on
                    // orientation.
                    case FloatHideTip:
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        if (ScreenUtils.isScreenLandscape(mActivity)){
                            params.width = mScreenWidth / 2;
                        } else {
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        }
                        break;
                    case BottomHorizontalCenter:
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        if (ScreenUtils.isScreenLandscape(mActivity)){
                            params.width = mScreenWidth / 2;
                            params.height = (mScreenHeight / 10) * 9;
                        } else {
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        }
                        break;
                    // Always full height; landscape docks at the start edge with 2/3 of the width,
                    // and portrait centers at full width.
                    case IN_APP_PAYMENT:
                        params.height = WindowManager.LayoutParams.MATCH_PARENT;
                        if (ScreenUtils.isScreenLandscape(mActivity)){
                            params.gravity = Gravity.START;
                            params.width = (mScreenWidth / 3) * 2;
                        } else {
                            params.gravity = Gravity.CENTER;
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        }
                        break;
                    // Types without their own case, Normal included, get a centered box with
                    // content height: half the width in landscape, 9/10 of it in portrait.
                    default:
                        params.gravity = Gravity.CENTER;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        if (ScreenUtils.isScreenLandscape(mActivity)){
                            params.width = mScreenWidth / 2;
                        } else {
                            params.width = (mScreenWidth / 10) * 9;
                        }
                        break;
                }
                Logger.log("BaseDialog --> LayoutParams Width : " + params.width + " , Height : " + params.height);
                // Built after the switch so the root view in onCreate gets the same width and
                // height as the window.
                contentLayoutParams = new ViewGroup.LayoutParams(params.width, params.height);
            }
            // Back and outside touches then cannot close the dialog. These calls sit inside the
            // try, so an earlier exception skips them and leaves the theme's cancel behavior in
            // place.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }catch (Exception ex){
            Logger.error(ex);
        }
    }

    protected void showToast(final String msg) {
        // Uses the activity as the toast context and goes through the posting runOnUiThread below,
        // so the toast always shows on a later pass of the main loop.
        runOnUiThread(() -> Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * android.app.Dialog has no runOnUiThread; this version always posts, so even on the main
     * thread the action runs after the current message finishes.
     */
    protected void runOnUiThread(Runnable action) {
        mainHandler.post(action);
    }

    /**
     * Per Handler.postDelayed, the delay is measured from the time of this call.
     */
    protected void runOnUiThreadDelayed(Runnable action, long delayMillis) {
        mainHandler.postDelayed(action, delayMillis);
    }

    public void setEnterAnimation(Animation enterAnim){
        this.enterAnimation = enterAnim;
    }

    public void setExitAnimation(Animation exitAnim){
        this.exitAnimation = exitAnim;
    }

    public final int loadLayout(String name) {
        return ResourceHelper.getLayoutId(mActivity, name);
    }

    public final int loadId(String name) {
        return ResourceHelper.getViewId(mActivity, name);
    }

    public final int loadDrawable(String name) {
        return ResourceHelper.getDrawableId(mActivity, name);
    }

    public final int loadStyle(String name) {
        return ResourceHelper.getStyleId(mActivity, name);
    }

    public final int loadString(String name) {
        return ResourceHelper.getStringId(mActivity, name);
    }

    /**
     * Unlike loadColor, this returns the color value itself, read from the activity's resources,
     * rather than its id.
     */
    public final int getColor(String name){
        return mActivity.getResources().getColor(loadColor(name));
    }

    public final int loadColor(String name) {
        return ResourceHelper.getColorId(mActivity, name);
    }

    public final int loadDimen(String name) {
        return ResourceHelper.getDimenId(mActivity, name);
    }

    public final int loadAnim(String name) {
        return ResourceHelper.getAnimId(mActivity, name);
    }

    /**
     * Resolved against the activity rather than the dialog's themed context.
     */
    public final String getString(String name) {
        return mActivity.getString(loadString(name));
    }

    /**
     * 初始化布局
     */
    protected abstract int initLayoutId();

    /**
     * 初始化组件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract  void initData();

}
