/*
 * Gives presenter-driven screens a common base built on a plain Activity. onCreate may first make
 * the window full screen, depending on the WINDOW_SCREEN_FIT meta-data value. It then sets the
 * subclass layout, creates the presenter, and calls initView and then initData. The activity is
 * its own LifecycleOwner: a LifecycleRegistry is fed from its own callbacks. The IPBaseView
 * callbacks post to the UI thread, so a presenter may call them from any thread.
 */
package com.zennerel.extension.common.ui.base.p;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;
import com.zennerel.extension.common.ui.loading.PLoadingDialog;
import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

public abstract class PBaseActivity<T extends IPBasePresenter> extends Activity
        implements View.OnClickListener , IPBaseView, LifecycleOwner {

    /**
     * A plain Activity has no lifecycle of its own here, so observers only see the events that the
     * overridden callbacks below push into this registry.
     */
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    protected T mPresenter;

    private PLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 自适应全面屏
        if(MetaDataUtils.loadMetaDataValue(this,
                "WINDOW_SCREEN_FIT", true)){
            // Runs before super.onCreate and setContentView, so the window settings are already in
            // place when content is attached.
            ScreenUtils.setWindowScreen(getWindow());
        }

        super.onCreate(savedInstanceState);
        // Moves the registry to STARTED while still inside onCreate, before the presenter exists,
        // so anything the presenter observes sees a started owner; onStart later sends the same
        // event again.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // The layout must be set before initView, which looks up views in it.
        setContentView(initLayoutId());

        // 初始化 Presenter
        mPresenter = initPresenter();

        // The presenter is created first, so initView and initData can both use mPresenter.
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied each time the window regains focus, so the full-screen settings come back
        // after another window has taken focus.
        if(hasFocus && MetaDataUtils.loadMetaDataValue(this,
                "WINDOW_SCREEN_FIT",true)){
            ScreenUtils.setWindowScreen(getWindow());
        }
    }


    protected abstract int initLayoutId();

    protected abstract void initView();

    protected abstract T initPresenter();

    protected abstract void initData();

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        // Closes a visible loading dialog while its window can still be removed, so it does not
        // outlive the activity.
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        // Sent before super.onDestroy, so observers react while the activity is still usable.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
    
    @Override
    public void showLoading(String message) {
        // If this is already the UI thread, runOnUiThread runs the block at once, and so does the
        // nested hideLoading; the old dialog is closed before the new one is shown, keeping at
        // most one on screen.
        runOnUiThread(() -> {
            hideLoading();
            mLoadingDialog = null;
            mLoadingDialog = new PLoadingDialog(this , message);
            mLoadingDialog.show();
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            if(mLoadingDialog != null && mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void toastMessage(String message) {
        // Posted to the UI thread so background presenter code can toast safely.
        runOnUiThread(() -> Toast.makeText(PBaseActivity.this, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void dismiss() {
        runOnUiThread(() -> {
            // finish is followed by overridePendingTransition(0,0), so the activity closes with no
            // exit animation.
            PBaseActivity.this.finish();
            PBaseActivity.this.overridePendingTransition(0,0);
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /* -------------------------------------- RESOURCES ------------------------------------------*/

    protected final int loadLayout(String layoutName){
        // Resource ids here are found by name at runtime through ResourceHelper rather than
        // through generated R fields; the sibling loaders below work the same way for each
        // resource type.
        return ResourceHelper.getLayoutId(this, layoutName);
    }

    protected final int loadId(String idName){
        return ResourceHelper.getViewId(this, idName);
    }

    protected final int loadDrawable(String drawableName){
        return ResourceHelper.getDrawableId(this ,drawableName);
    }

    protected final int loadStyle(String style){
        return ResourceHelper.getStyleId(this , style);
    }

    protected final int loadString(String string){
        return ResourceHelper.getStringId(this , string);
    }

    protected final int loadColor(String color){
        return ResourceHelper.getColorId(this , color);
    }

    protected final int loadDimen(String dimen){
        return ResourceHelper.getDimenId(this, dimen);
    }

    protected final int loadAnim(String anim){
        return ResourceHelper.getAnimId(this, anim);
    }

    protected final String getString(String string){
        // Overloads Context.getString(int): the name is first turned into a string id, then the
        // text for that id is returned.
        return getString(loadString(string));
    }

}
