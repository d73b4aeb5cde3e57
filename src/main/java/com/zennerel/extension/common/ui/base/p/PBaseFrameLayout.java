/*
 * Gives embedded panels a common base: a FrameLayout wrapping one inflated layout that acts as a
 * presenter-driven view. The constructor inflates the layout, adds it and calls initView. Each
 * attach to a window registers with MessageManager and calls initData again; detaching
 * unregisters. postMessage sends events to the shared MessageManager instance. Incoming events
 * arrive on the main thread through onMessageEvent. Loading and toast callbacks post to
 * mActivity's UI thread, and dismiss does nothing here.
 */
package com.zennerel.extension.common.ui.base.p;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.garnelin.ui.interfaeces.IMessageEvent;
import com.garnelin.ui.message.BaseMessageEvent;
import com.garnelin.ui.message.MessageManager;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;
import com.zennerel.extension.common.ui.loading.PLoadingDialog;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base view hosting a presenter that the caller passes in instead of one created here. It inflates
 * its layout in the constructor and loads data once it is attached to a window. It receives
 * messages while attached to a window.
 */
public abstract class PBaseFrameLayout<T extends IPBasePresenter> extends FrameLayout implements View.OnClickListener, IPBaseView, IMessageEvent {

    /**
     * Root Presenter
     */
    protected T rootPresenter;

    /**
     * Root View
     */
    protected View rootView;

    /**
     * Activity
     */
    protected Activity mActivity;

    /**
     * 加载对话框
     */
    private PLoadingDialog mLoadingDialog;

    public PBaseFrameLayout(Activity activity, T presenter) {
        super(activity);
        mActivity = activity;
        rootPresenter = presenter;
        // Inflated with a null parent; the sizes come from the params given to addView below.
        rootView = LayoutInflater.from(activity).inflate(initLayoutId(), null, false);
        // Defaults to full width and wrapped height; with the default isFullScreen of true, both
        // become MATCH_PARENT.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if(isFullScreen()){
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
        }
        addView(rootView , layoutParams);
        // Runs from the base constructor after rootPresenter and rootView are set, but before
        // subclass field initializers.
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger.debug("Frame Layout --> onFinishInflate");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("Frame Layout --> onAttachedToWindow");
        // Registered before initData, so events posted while data loads can already reach this
        // view.
        MessageManager.getInstance().register(this);
        // Runs on every attach, so removing the view and adding it again loads its data again.
        initData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("Frame Layout --> onDetachedFromWindow");
        // Unregistering on detach means the message bus no longer holds the view once it leaves
        // the window.
        MessageManager.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(BaseMessageEvent messageEvent) {
        // Delivered on the main thread; the base only logs, so subclasses override this to react.
        Logger.debug("Frame Layout onMessageEvent --> Event : " + messageEvent);
    }

    @Override
    public void postMessage(BaseMessageEvent messageEvent) {
        MessageManager.getInstance().postMessage(messageEvent);
    }

    protected abstract int initLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoading(String message) {
        mActivity.runOnUiThread(() -> {
            // The previous loading dialog is closed first, so at most one is shown.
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
    public void toastMessage(String message) {
        mActivity.runOnUiThread(() -> {
            // Any loading dialog is closed before the toast appears.
            hideLoading();
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Left empty, so PBasePresneter.onDetached has no visible effect on this view.
     */
    @Override
    public void dismiss() {

    }

    protected boolean isFullScreen(){
        // Return false to keep the root's height at WRAP_CONTENT.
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
