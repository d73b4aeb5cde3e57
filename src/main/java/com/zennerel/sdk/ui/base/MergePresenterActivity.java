/*
 * Activity base that adds toast, loading and click hooks on top of BasePresenterActivity.
 * toastMessage can be called from any thread because it posts showToast onto the UI thread.
 */
package com.zennerel.sdk.ui.base;

import android.view.View;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.ui.base.activity.BasePresenterActivity;

public abstract class MergePresenterActivity<T extends IPBasePresenter> extends BasePresenterActivity<T>{
    public void toastMessage(String msg) {
        runOnUiThread(()->{
            showToast(msg);
        });
    }

    public void showLoading(String msg) {

    }

    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }
}
