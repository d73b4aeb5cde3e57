/*
 * Provides an abstract activity base that ties subclass layout, presenter, view and data hooks
 * into the Android lifecycle, and implements the shared view contract: delayed toasts, one loading
 * dialog at a time, message posting through the MessageManager singleton, and resource-id lookup
 * by name through ResourceHelper. Manifest meta-data drives two window behaviours: KEEP_SCREEN_ON
 * keeps the screen on between onResume and onPause, and WINDOW_SCREEN_FIT makes onAttachedToWindow
 * hand the window to ScreenUtils.setWindowScreen. Night mode is applied from the configuration on
 * create and again on each configuration change.
 */
package com.garnelin.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;
import com.garnelin.ui.interfaeces.IMessageEvent;
import com.zennerel.extension.common.ui.LoadingDialog;
import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * Base screen for the UI. onCreate calls the subclass hooks in this order: initLayoutId,
 * initPresenter, initView, initData. The activity registers for messages on creation and
 * unregisters in dismiss() or onDestroy().
 */
public abstract class BaseActivity<T extends IPBasePresenter> extends Activity
        implements View.OnClickListener, View.OnLongClickListener, IPBaseView, IMessageEvent {

    /**
     * Assigned once in onCreate after setContentView, so it is still null while initLayoutId runs
     * but set by the time initView and initData run.
     */
    protected T mPresenter;

    /**
     * Holds the dialog most recently created by showLoading; it is read and replaced only inside
     * runOnUiThread blocks and keeps its reference after being dismissed.
     */
    public LoadingDialog loadingDialog;

    /**
     * Stays false until onCreate reads it, and also stays false when the KEEP_SCREEN_ON key is
     * absent.
     */
    public boolean keepScreenOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("Base Activity --> onCreate");
        super.onCreate(savedInstanceState);
        // Registration is undone in dismiss(), or in onDestroy() when the activity finishes some
        // other way.
        MessageManager.getInstance().register(this);
        // Runs before setContentView, so whatever it sets is in place before the layout is
        // inflated.
        ScreenUtils.setWindowNightMode(getResources().getConfiguration());
        setContentView(initLayoutId());
        mPresenter = initPresenter();
        // Read after initPresenter but before initView, so subclasses can rely on it from initView
        // onward.
        keepScreenOn = MetaDataUtils.loadMetaDataValue(this,
                "KEEP_SCREEN_ON",
                Boolean.FALSE);
        Logger.debug("Base Activity --> isScreenKeepOn : " + keepScreenOn);
        initView();
        initData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.debug("Base Activity --> onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        ScreenUtils.setWindowNightMode(newConfig);
    }

    /**
     * Reads the meta-data on every call, with a default of true, so an app without the key gets
     * the window adjustment.
     */
    public boolean isWindowScreenFit() {
        return MetaDataUtils.loadMetaDataValue(this,
                "WINDOW_SCREEN_FIT",
                Boolean.TRUE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("Base Activity --> onAttachedToWindow , isWindowScreenFit : " + isWindowScreenFit());
        if (isWindowScreenFit()) {
            ScreenUtils.setWindowScreen(getWindow());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.debug("Base Activity --> onWindowFocusChanged , hasFocus : " + hasFocus + " , isWindowScreenFit : "
                + isWindowScreenFit());
    }

    public abstract int initLayoutId();

    public abstract T initPresenter();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onResume() {
        // Paired with the unconditional clear in onPause, so the screen stays on only while this
        // activity is in the foreground; clearing a flag that was never added changes nothing.
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the activity stops getting messages before it is
        // torn down.
        MessageManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Logger.debug("Base Activity --> onClick , " + v);
    }

    @Override
    public boolean onLongClick(View v) {
        Logger.debug("Base Activity --> onLongClick , " + v);
        // Returning false marks the long press as not consumed.
        return false;
    }

    @Override
    public void toastMessage(String message) {
        // Callable from any thread: the runnable goes to the main looper and shows the toast about
        // 500 ms later, and runOnUiThread then runs it at once because it is already on the UI
        // thread.
        new Handler(getMainLooper()).postDelayed(() -> runOnUiThread(() -> Toast.makeText(BaseActivity.this,
                message, Toast.LENGTH_SHORT).show()), 500);
    }

    @Override
    public void showLoading(String message) {
        // Inside this block the code is already on the UI thread, so hideLoading's own
        // runOnUiThread runs at once and any dialog still showing is dismissed before
        // loadingDialog is replaced, rather than losing its only reference while visible.
        runOnUiThread(() -> {
            hideLoading();
            loadingDialog = new LoadingDialog(this, message);
            loadingDialog.show();
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            // The null check covers hideLoading before any showLoading, and the isShowing check
            // skips a dialog that is already dismissed.
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Unregisters at once on the calling thread, while finish waits for the UI thread.
        MessageManager.getInstance().unregister(this);
        runOnUiThread(() -> {
            finish();
            // Zero enter and exit animations, called right after finish, suppress the closing
            // transition.
            overridePendingTransition(0, 0);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(BaseMessageEvent messageEvent) {
        Logger.debug("Base Activity onMessageEvent --> Event : " + messageEvent);
    }

    @Override
    public void postMessage(BaseMessageEvent baseMessageEvent) {
        MessageManager.getInstance().postMessage(baseMessageEvent);
    }

    /**
     * Each load method returns a resource id looked up by name at runtime; loadColor here returns
     * the color's id, not a resolved color value.
     */
    public final int loadLayout(String layoutName) {
        return ResourceHelper.getLayoutId(this, layoutName);
    }

    public final int loadId(String idName) {
        return ResourceHelper.getViewId(this, idName);
    }

    public final int loadColor(String colorName) {
        return ResourceHelper.getColorId(this, colorName);
    }

    public final int loadString(String stringName) {
        return ResourceHelper.getStringId(this, stringName);
    }

    /**
     * Overloads Activity.getString(int): it resolves the id by name, then calls the int overload.
     */
    public final String getString(String stringName) {
        return getString(loadString(stringName));
    }

    public final int loadDrawable(String drawableName) {
        return ResourceHelper.getDrawableId(this, drawableName);
    }

    public final int loadDimen(String dimenName) {
        return ResourceHelper.getDimenId(this, dimenName);
    }

    public final int loadAnim(String animName) {
        return ResourceHelper.getAnimId(this, animName);
    }

    public final int loadStyle(String styleName) {
        return ResourceHelper.getStyleId(this, styleName);
    }

}
