/*
 * Gives presenter-driven dialogs a common base; each dialog is tied to an Activity that is also
 * used for resources, inflation and UI-thread posting. The constructor calls init, which reads the
 * subclass hooks initViewGravity, initDialogWidth, initDialogHeight and isShowAnim. From them it
 * sizes, places and animates the window and stores the size in contentLayoutParams. onCreate then
 * creates the presenter, inflates initLayoutId with those params, and calls initView and then
 * initData. Because init runs inside the base constructor, the hooks run before any subclass field
 * initializers. The dialog's lifecycle runs from STARTED in onCreate to DESTROYED in onStop.
 */
package com.zennerel.extension.common.ui.base.p;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;
import com.zennerel.extension.common.ui.loading.PLoadingDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

public abstract class PBaseDialog<T extends IPBasePresenter> extends Dialog implements View.OnClickListener, IPBaseView, LifecycleOwner {

    /**
     * The lifecycle exposed through getLifecycle; it advances only through the events pushed in
     * onCreate, onStart and onStop.
     */
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Presenter
     */
    protected T mPresenter;
    /**
     * Root View
     */
    protected View rootView;

    /**
     * Root View Params
     */
    protected ViewGroup.LayoutParams contentLayoutParams;
    /**
     * Activity
     */
    protected Activity mActivity;
    /**
     * 加载对话框
     */
    private PLoadingDialog mLoadingDialog;

    public PBaseDialog(Activity context, int theme) {
        // init comes after super so that getWindow already returns the dialog window it
        // configures.
        super(context, theme);
        init(context);
    }

    public PBaseDialog(Activity context) {
        // The default theme is looked up by the resource name PDialogTheme rather than through a
        // generated id.
        this(context , ResourceHelper.getStyleId(context,"PDialogTheme"));
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 自适应全面屏
        if(MetaDataUtils.loadMetaDataValue(getContext(),
                "WINDOW_SCREEN_FIT", true)){
            // Applied before super.onCreate and before any content is set.
            ScreenUtils.setWindowScreen(getWindow());
        }

        super.onCreate(savedInstanceState);

        // The lifecycle reaches STARTED before the presenter is created, so observers the
        // presenter adds see a started owner.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // 初始化 Presenter
        mPresenter = initPresenter();
        // Returning 0 from initLayoutId means no content view is set here, and initView must
        // provide the content itself.
        if(initLayoutId() != 0){
            rootView = LayoutInflater.from(mActivity).inflate(initLayoutId(), null, false);
            // contentLayoutParams is only built in init when the window existed; this line relies
            // on it being non-null.
            Logger.debug("ContentLayout Params Width : "+contentLayoutParams.width+" , Height : "+contentLayoutParams.height);
            Logger.debug("Root View : "+rootView+" ， hasFocus : "+rootView.hasFocus());
            // The view has just been inflated and not yet measured or laid out, so these sizes log
            // as 0.
            Logger.debug("Root View Width : "+rootView.getWidth()+" , Height : "+rootView.getHeight());
            Logger.debug("Root View Measure Width : "+rootView.getMeasuredWidth()+" , Height : "+rootView.getMeasuredHeight());
            // Passes the sizes computed in init, because a view inflated with a null parent
            // carries no layout params from its XML root.
            setContentView(rootView,contentLayoutParams);
        }

        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.debug("PBase Dialog --> onWindowFocusChanged , hasFocus : "+hasFocus);
        if(hasFocus && MetaDataUtils.loadMetaDataValue(getContext(),
                "WINDOW_SCREEN_FIT",true)){
            // Restores full-screen settings whenever the dialog window gains focus again.
            ScreenUtils.setWindowScreen(getWindow());
        }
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
        // Stopping the dialog also ends its lifecycle, so observers are released when the dialog
        // stops, not only when it is discarded.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    protected void init(Activity context){
        Logger.debug("PBase Dialog --> init");
        mActivity = context;
        // Runs before any of the DimensionsUtils size lookups below.
        DimensionsUtils.getDeviceMetrics(context);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            Logger.log("PBase Dialog --> 设置Dialog");
            // 弹窗重新设置Width和Height
            int gravity = initViewGravity();
            int width = initDialogWidth();
            int height = initDialogHeight();
            int status = DimensionsUtils.getStatusHeight(mActivity);
            if(status == -1){
                // A status height of -1 falls back to 40 dp, converted to pixels.
                status = DimensionsUtils.dp2px(40);
            }
            Logger.debug("Window Gravity : "+gravity+" , Status : "+status);
            // A width equal to the screen width becomes MATCH_PARENT; for example, on a
            // 1080-pixel-wide screen the default initDialogWidth gives 1080, which becomes -1
            // (MATCH_PARENT).
            if(width == DimensionsUtils.getPhoneWidthPixels(mActivity)){
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if(height == DimensionsUtils.getPhoneHeightPixels(mActivity)){
                height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            WindowManager.LayoutParams windowLayoutParams = dialogWindow.getAttributes();
            windowLayoutParams.width = width;
            windowLayoutParams.height = height;
            windowLayoutParams.gravity = gravity;
            // The keyboard is asked to show whenever the dialog gets focus, and the flags field is
            // replaced outright, so dim-behind is the only flag set here.
            windowLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            windowLayoutParams.flags =  WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            if(isShowAnim()){
                // The switch compares exact gravity values: START|BOTTOM shares the BOTTOM case,
                // while mixes such as TOP|START and the default CENTER fall to default.
                switch (gravity){
                    case Gravity.START:
                        dialogWindow.setWindowAnimations(loadStyle("PDialogStartAnim"));
                        if(ScreenUtils.isScreenLandscape(mActivity)){
                            // In landscape, shifts the window right by the status height.
                            windowLayoutParams.x = status;
                        }
                        break;
                    case Gravity.TOP:
                        dialogWindow.setWindowAnimations(loadStyle("PDialogTopAnim"));
                        if(ScreenUtils.isScreenPortrait(mActivity)){
                            // In portrait, moves a top dialog down by the status height so it sits
                            // below the status bar area.
                            windowLayoutParams.y = status;
                        }
                        break;
                    case Gravity.START|Gravity.BOTTOM:
                    case Gravity.BOTTOM:
                        dialogWindow.setWindowAnimations(loadStyle("PDialogBottomAnim"));
                        if(ScreenUtils.isScreenLandscape(mActivity)){
                            windowLayoutParams.x = status;
                        }
                        if(ScreenUtils.isScreenPortrait(mActivity) &&
                                !MetaDataUtils.loadMetaDataValue(getContext(),"WINDOW_SCREEN_FIT", true)){
                            // Only when the full-screen fit is off in portrait is a bottom dialog
                            // lifted by the navigation bar height.
                            windowLayoutParams.y = DimensionsUtils.getNavigationBarHeight(mActivity);
                        }
                        break;
                    default:
                        // The center animation is skipped only when both sides are MATCH_PARENT;
                        // the defaults (MATCH_PARENT width, WRAP_CONTENT height) still get it.
                        if(width != ViewGroup.LayoutParams.MATCH_PARENT || height != ViewGroup.LayoutParams.MATCH_PARENT)
                            dialogWindow.setWindowAnimations(loadStyle("PDialogCenterAnim"));
                        break;
                }
            }

            // A transparent window background leaves only the content's own drawing visible.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setAttributes(windowLayoutParams);
            Logger.log("PBase Dialog --> LayoutParams Width : "+windowLayoutParams.width+" , Height : "+windowLayoutParams.height);

            // Carries the width and height, after any MATCH_PARENT conversion, to setContentView
            // in onCreate.
            contentLayoutParams = new ViewGroup.LayoutParams(width,height);
        }
        // The back key and outside touches never close the dialog, so subclasses must close it
        // themselves.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void toastMessage(String message) {
        mActivity.runOnUiThread(() -> {
            // Any loading dialog is closed before the toast appears.
            hideLoading();
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void showLoading(String message) {
        // The loading dialog is built on the Activity, and any earlier one is closed first, so
        // only one is shown at a time.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            mLoadingDialog = null;
            mLoadingDialog = new PLoadingDialog(mActivity , message);
            mLoadingDialog.show();
        });
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> {
            if(mLoadingDialog != null && mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Logger.debug("PBase Dialog --> onClick : "+v);
    }

    protected abstract int initLayoutId();

    protected abstract void initView();

    protected abstract T initPresenter();

    protected abstract void initData();

    protected int initViewGravity(){
        // Default placement; CENTER takes the default branch of the animation switch in init.
        return Gravity.CENTER;
    }

    protected int initDialogWidth(){
        // By default the width is the full screen width, which init turns into MATCH_PARENT.
        return DimensionsUtils.getPhoneWidthPixels(mActivity);
    }

    protected int initDialogHeight(){
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected boolean isShowAnim(){
        // Return false to skip every window animation and position offset in init.
        return true;
    }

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
        // Looks up the color id by name, then reads its value through the Activity's resources.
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
