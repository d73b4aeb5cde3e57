/*
 * Base activity that applies a window-fit setting from manifest meta-data, drives its own
 * lifecycle registry from the activity callbacks, and runs a fixed startup order: the subclass
 * supplies the layout id, then sets up views, then sets up data. It also resolves resources by
 * name at run time through ResourceHelper, so subclasses can look up layouts, ids, strings, colors
 * and so on from a name string.
 */
package com.zennerel.extension.common.ui.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zennerel.extension.common.utils.MetaDataUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

public abstract class BaseActivity extends Activity implements View.OnClickListener, LifecycleOwner {

    /**
     * Public registry returned by getLifecycle; the activity callbacks below feed it events by
     * hand.
     */
    public LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Checked before super.onCreate so the window is set up before any content is attached;
        // true is passed as the fallback value for the meta-data lookup.
        if(MetaDataUtils.loadMetaDataValue(this, "WINDOW_SCREEN_FIT", true)){
            ScreenUtils.setWindowScreen(getWindow());
        }
        super.onCreate(savedInstanceState);
        // ON_START is sent here, so observers added in initView or initData already see STARTED.
        // The second ON_START from onStart moves to the same state and has no effect. ON_RESUME
        // is never sent, so the registry moves between STARTED and CREATED until ON_DESTROY.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // setContentView runs before initView so views can be found there, and initData runs last
        // so it can rely on both.
        setContentView(initLayoutId());
        initView();
        initData();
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
    }

    @Override
    protected void onDestroy() {
        // Sent before super.onDestroy so observers see DESTROYED while the activity is still
        // intact.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // Reapplies the same window setting, under the same meta-data check as onCreate, each
            // time the window regains focus.
            if(MetaDataUtils.loadMetaDataValue(this, "WINDOW_SCREEN_FIT", true)){
                ScreenUtils.setWindowScreen(getWindow());
            }
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    protected void showToast(final String msg) {
        // Activity.runOnUiThread runs the action at once on the main thread and posts it from any
        // other thread, so this may be called from a worker.
        runOnUiThread(() -> Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show());
    }

    public final int loadLayout(String name) {
        return ResourceHelper.getLayoutId(this, name);
    }

    public final int loadId(String name) {
        return ResourceHelper.getViewId(this, name);
    }

    public final int loadDrawable(String name) {
        return ResourceHelper.getDrawableId(this, name);
    }

    public final int loadStyle(String name) {
        return ResourceHelper.getStyleId(this, name);
    }

    public final int loadString(String name) {
        return ResourceHelper.getStringId(this, name);
    }

    public final int loadColor(String name) {
        return ResourceHelper.getColorId(this, name);
    }

    public final int loadDimen(String name) {
        return ResourceHelper.getDimenId(this, name);
    }

    public final int loadAnim(String name) {
        return ResourceHelper.getAnimId(this, name);
    }

    /**
     * Overloads getString with a resource name: loadString turns the name into an id, then the
     * framework's getString(int) does the lookup.
     */
    public final String getString(String name) {
        return getString(loadString(name));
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
