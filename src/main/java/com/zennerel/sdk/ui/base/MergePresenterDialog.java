/*
 * Dialog base for presenter-backed dialogs that mirrors MergePresenterActivity. Its constructors
 * pass the activity, plus an optional DialogType and tag, straight to BasePresenterDialog, and
 * toastMessage moves to the UI thread before it shows a toast.
 */
package com.zennerel.sdk.ui.base;

import android.app.Activity;
import android.view.View;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;

public abstract class MergePresenterDialog<T extends IPBasePresenter> extends BasePresenterDialog<T>{

    public MergePresenterDialog(Activity context) {
        super(context);
    }

    public MergePresenterDialog(Activity context, String tag) {
        super(context, tag);
    }

    public MergePresenterDialog(Activity context, DialogType type) {
        super(context, type);
    }

    public MergePresenterDialog(Activity context, DialogType type, String tag) {
        super(context, type, tag);
    }

    /**
     * Posts through runOnUiThread, so callers off the main thread can still raise a toast.
     */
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
