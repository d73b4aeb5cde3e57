/*
 * Provides an abstract dialog base bound to a host Activity. Construction sizes, places and
 * animates the window from subclass hooks for gravity, width and height plus manifest meta-data;
 * onCreate then inflates the subclass layout with the computed content size and runs the
 * presenter, view and data hooks. The dialog gets messages from the MessageManager singleton only
 * between onStart and onStop, and any dismissal hides the loading dialog it opened. Because init
 * runs from the constructor, overridden sizing hooks run before subclass field initialisers.
 */
package com.garnelin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;
import com.garnelin.ui.interfaeces.IMessageEvent;
import com.zennerel.extension.common.ui.LoadingDialog;
import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.Objects;

public abstract class BaseDialog<T extends IPBasePresenter> extends Dialog
        implements View.OnClickListener, View.OnLongClickListener, IPBaseView, IMessageEvent {

    /**
     * Set in onCreate, so it is null while the constructor and the sizing hooks run.
     */
    protected T mPresenter;

    public LoadingDialog loadingDialog;

    /**
     * Overwritten in init from SHOW_DIALOG_ANIM; it is read only through isShowAnim, which
     * subclasses may override.
     */
    public boolean showAnim = true;

    /**
     * Read in init and again on each focus change; it decides whether init trims the height and
     * whether onAttachedToWindow adjusts the window.
     */
    public boolean windowScreenFit = false;

    protected Activity mActivity;

    protected View rootView;

    /**
     * Built at the end of init from the possibly adjusted width and height and used by onCreate;
     * it stays null when getWindow returned null.
     */
    protected ViewGroup.LayoutParams contentLayoutParams;

    public BaseDialog(Activity activity) {
        // Looks up the "UiDialogTheme" style id by name from the host activity's resources.
        this(activity, ResourceHelper.getStyleId(activity, "UiDialogTheme"));
        init(activity);
    }

    public BaseDialog(Activity activity, int dialogTheme) {
        super(activity, dialogTheme);
        init(activity);
    }

    public void init(Activity activity) {
        mActivity = activity;
        showAnim = MetaDataUtils.loadMetaDataValue(mActivity,
                "SHOW_DIALOG_ANIM",
                Boolean.TRUE);
        Logger.debug("isShowAnim : " + showAnim);
        windowScreenFit = MetaDataUtils.loadMetaDataValue(mActivity,
                "WINDOW_SCREEN_FIT",
                Boolean.TRUE);
        Logger.debug("isWindowScreenFit : " + windowScreenFit);

        /*动画*/
        Window window = getWindow();
        // With no window, all sizing, positioning and animation is skipped and contentLayoutParams
        // stays null.
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            int viewGravity = initViewGravity();
            int dialogWidth = initDialogWidth();
            int dialogHeight = initDialogHeight();
            int statusBarHeight = DimensionsUtils.getStatusHeight(mActivity);
            /*如果没有状态栏高度 则设置一个默认值*/
            if (statusBarHeight == -1) {
                // A status-bar height of -1 means none was found, so 40dp is used instead; a
                // navigation-bar height of -1 falls back to 50dp the same way.
                statusBarHeight = DimensionsUtils.dp2px(40);
            }
            int bottomNavigationBarHeight = DimensionsUtils.getNavigationBarHeight(mActivity);
            if (bottomNavigationBarHeight == -1) {
                bottomNavigationBarHeight = DimensionsUtils.dp2px(50);
            }

            Logger.debug("Window Gravity : " + viewGravity + " , Width : " + dialogWidth + " , Height : " + dialogHeight +
                    " , Status : " + statusBarHeight + " , Navigation Bar : " + bottomNavigationBarHeight);
            // The window size is taken from these values now. Later changes to dialogWidth reach
            // only contentLayoutParams; a height reduced below is also copied to the window.
            attributes.width = dialogWidth;
            attributes.height = dialogHeight;
            attributes.gravity = viewGravity;
            // Asks for the soft keyboard to be shown whenever the dialog window gets focus.
            attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            // Plain assignment rather than OR: any flags from the theme are replaced, leaving only
            // the dim-behind flag.
            attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Locks the dialog to the orientation the screen has at construction time.
            attributes.screenOrientation = ScreenUtils.isScreenPortrait(mActivity) ?
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            Logger.debug("Screen Orientation : " + attributes.screenOrientation);
            /*添加动画效果 和 设置背景透明*/
            if (isShowAnim()) {
                // CENTER and every gravity not listed share the default branch, so a dialog with
                // Gravity.END gets the centre animation.
                switch (viewGravity) {
                    case Gravity.CENTER:
                    default:
                        Logger.debug("Default Width : " + dialogWidth + " , " + DimensionsUtils.getPhoneWidthPixels(mActivity)
                                + " , Height : " + dialogHeight + " ,  " + DimensionsUtils.getPhoneHeightPixels(mActivity));
                        // A full-screen dialog, given either as the exact screen pixel size or as
                        // MATCH_PARENT for both sides, gets animation 0, meaning none; the default
                        // 320dp × WRAP_CONTENT dialog gets the centre animation.
                        if ((dialogWidth == DimensionsUtils.getPhoneWidthPixels(mActivity) &&
                                dialogHeight == DimensionsUtils.getPhoneHeightPixels(mActivity)) ||
                                (dialogWidth == ViewGroup.LayoutParams.MATCH_PARENT &&
                                        dialogHeight == ViewGroup.LayoutParams.MATCH_PARENT)) {
                            Logger.debug("移除Dialog动画效果");
                            window.setWindowAnimations(0);
                        } else {
                            Logger.debug("默认Center弹出动画");
                            window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "UiDialogCenterAnim"));
                        }
                        break;
                    case Gravity.TOP:
                        window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "UiDialogTopAnim"));
                        if (ScreenUtils.isScreenPortrait(mActivity)) {
                            // A top dialog is pushed down by the status-bar height in portrait and
                            // by 10dp in landscape.
                            attributes.y = statusBarHeight;
                        } else {
                            attributes.y = DimensionsUtils.dp2px(10);
                        }
                        break;
                    case Gravity.BOTTOM:
                        window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "UiDialogBottomAnim"));
                        break;
                    case Gravity.START:
                        window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "UiDialogStartAnim"));
                        if (ScreenUtils.isScreenLandscape(mActivity)) {
                            // In landscape a start-aligned dialog is shifted right by the
                            // status-bar height, or by the 40dp fallback.
                            attributes.x = statusBarHeight;
                        }
                        break;
                    // The combined start-and-bottom gravity reuses the bottom animation and gets
                    // the same landscape x shift as START.
                    case Gravity.START | Gravity.BOTTOM:
                        window.setWindowAnimations(ResourceHelper.getStyleId(mActivity, "UiDialogBottomAnim"));
                        if (ScreenUtils.isScreenLandscape(mActivity)) {
                            attributes.x = statusBarHeight;
                        }
                        break;
                }
            }
            // Runs only for a fixed pixel height when WINDOW_SCREEN_FIT is false. Example:
            // portrait screen 2340 px, status bar 80, navigation bar 130, height 2340 gives 2260
            // and y = 80, then 2130 stored in the window. This y overwrites the one set for a top
            // dialog, and the navigation-bar step applies in either orientation.
            if (!windowScreenFit &&
                    dialogHeight != ViewGroup.LayoutParams.MATCH_PARENT &&
                    dialogHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (ScreenUtils.isScreenPortrait(mActivity) && dialogHeight == DimensionsUtils.getPhoneHeightPixels(mActivity)) {
                    dialogHeight = dialogHeight - statusBarHeight;
                    attributes.y = statusBarHeight;
                    Logger.debug("不适配全面屏 并且是竖屏的状态下 , 减去状态栏高度 , Height : " + dialogHeight);
                }
                Logger.debug("Navigation Bar Exist : " + DimensionsUtils.checkHasNavigationBar(mActivity));
                if (DimensionsUtils.checkHasNavigationBar(mActivity)) {
                    dialogHeight = dialogHeight - bottomNavigationBarHeight;
                    Logger.debug("不适配全面屏 并且是竖屏的状态下 , 减去导航栏高度 , Height : " + dialogHeight);
                }
                attributes.height = dialogHeight;
            }
            // Only the content layout params change here; the window attributes already hold the
            // pixel values. A height trimmed above no longer equals the screen height, so it stays
            // in pixels.
            if (ScreenUtils.isScreenLandscape(mActivity)) {
                if (dialogWidth == DimensionsUtils.getPhoneWidthPixels(mActivity)) {
                    dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if (dialogHeight == DimensionsUtils.getPhoneHeightPixels(mActivity)) {
                    dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(attributes);
            contentLayoutParams = new ViewGroup.LayoutParams(dialogWidth, dialogHeight);
        }
        // Back and outside touches do not close the dialog, so it must be dismissed in code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        DimensionsUtils.getDeviceMetrics(mActivity);
    }

    public abstract int initLayoutId();

    public abstract T initPresenter();

    public abstract void initView();

    public abstract void initData();

    /**
     * The three sizing hooks default to centre gravity, 320dp width and WRAP_CONTENT height, and
     * are called from the constructor through init.
     */
    public int initViewGravity() {
        return Gravity.CENTER;
    }

    public int initDialogWidth() {
        return DimensionsUtils.dp2px(320);
    }

    public int initDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("Base Dialog --> onCreate");
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        // A layout id of 0 skips inflation and leaves rootView null, so the subclass must set its
        // own content.
        if (initLayoutId() != 0) {
            rootView = LayoutInflater.from(mActivity).inflate(initLayoutId(),
                    null, false);
            // Nothing has been measured yet, so the measured width and height logged here are 0.
            Logger.debug("RootView Width : " + rootView.getMeasuredWidth() +
                    " , Height : " + rootView.getMeasuredHeight());
            Logger.debug("RootView ContentLayout Params Width : " + contentLayoutParams.width +
                    " , Height : " + contentLayoutParams.height);
            // Needs contentLayoutParams, which init sets only when getWindow() was non-null.
            setContentView(rootView, contentLayoutParams);
        }
        initView();
        initData();
        // Set after initData, so it replaces any dismiss listener a subclass set in initView or
        // initData; a later replacement by the subclass would stop dismissal from hiding the
        // loading dialog.
        setOnDismissListener(this::handleDismiss);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("Base Dialog --> onStart");
        // Registration in onStart and unregistration in onStop limit message delivery to the time
        // the dialog is showing.
        MessageManager.getInstance().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("Base Dialog --> onStop");
        MessageManager.getInstance().unregister(this);
    }

    private void handleDismiss(DialogInterface dialog) {
        Logger.debug("Base Dialog --> OnDismissListener , onDismiss : " + dialog);
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        Logger.debug("Base Dialog --> onClick , " + v);
    }

    @Override
    public boolean onLongClick(View v) {
        Logger.debug("Base Dialog --> onLongClick , " + v);
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("Base Dialog --> onAttachedToWindow , isWindowScreenFit : " + windowScreenFit);
        if (windowScreenFit) {
            // requireNonNull throws a NullPointerException if the dialog has no window.
            ScreenUtils.setWindowScreen(Objects.requireNonNull(getWindow()));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("Base Dialog --> onDetachedFromWindow");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.debug("Base Dialog --> onWindowFocusChanged , hasFocus : " + hasFocus);
        // The re-read value only affects later onAttachedToWindow calls; the height trimming done
        // in init is not redone.
        windowScreenFit = MetaDataUtils.loadMetaDataValue(mActivity,
                "WINDOW_SCREEN_FIT",
                Boolean.TRUE);
        Logger.debug("Base Dialog --> onWindowFocusChanged , isWindowScreenFit : "
                + windowScreenFit);
    }

    @Override
    public void toastMessage(String message) {
        // Uses the host activity's looper and context, and hides any loading dialog just before
        // the toast appears about 500 ms later.
        new Handler(mActivity.getMainLooper()).postDelayed(() -> mActivity.runOnUiThread(() -> {
            hideLoading();
            Toast.makeText(mActivity,
                    message, Toast.LENGTH_SHORT).show();
        }), 500);
    }

    @Override
    public void show() {
        super.show();
        Logger.debug("Base Dialog --> show");
    }

    @Override
    public void showLoading(String message) {
        // As in BaseActivity, the nested hideLoading runs inline on the UI thread, so the old
        // dialog is dismissed before the new one is made with the activity context.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            loadingDialog = new LoadingDialog(mActivity, message);
            loadingDialog.show();
        });
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(BaseMessageEvent messageEvent) {
        Logger.debug("Base Dialog onMessageEvent --> Event : " + messageEvent);
    }

    @Override
    public void postMessage(BaseMessageEvent baseMessageEvent) {
        MessageManager.getInstance().postMessage(baseMessageEvent);
    }

    public final int loadLayout(String layoutName) {
        return ResourceHelper.getLayoutId(mActivity, layoutName);
    }

    public final int loadId(String idName) {
        return ResourceHelper.getViewId(mActivity, idName);
    }

    public final int loadColor(String colorName) {
        // Unlike the other load methods, this one returns the resolved color value, not a resource
        // id.
        return ContextCompat.getColor(mActivity, ResourceHelper.getColorId(mActivity, colorName));
    }

    public final int loadString(String stringName) {
        return ResourceHelper.getStringId(mActivity, stringName);
    }

    /**
     * Looks up the string id by name, then resolves it through the host activity.
     */
    public final String getString(String stringName) {
        return mActivity.getString(loadString(stringName));
    }

    public final int loadDrawable(String drawableName) {
        return ResourceHelper.getDrawableId(mActivity, drawableName);
    }

    public final int loadDimen(String dimenName) {
        return ResourceHelper.getDimenId(mActivity, dimenName);
    }

    public final int loadAnim(String animName) {
        return ResourceHelper.getAnimId(mActivity, animName);
    }

    public final int loadStyle(String styleName) {
        return ResourceHelper.getStyleId(mActivity, styleName);
    }
}
