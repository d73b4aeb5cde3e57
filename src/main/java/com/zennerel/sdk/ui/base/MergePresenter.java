/*
 * Base presenter that holds its view and activity for its whole life. Detaching asks the view to
 * dismiss itself, so subclasses close their screen by calling onDetached.
 */
package com.zennerel.sdk.ui.base;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.sdk.interfaces.ui.IMergeView;

public abstract class MergePresenter<T extends IMergeView> implements IPBasePresenter {
    protected final T mView;
    protected final Activity mActivity;

    public MergePresenter(Activity activity, final T view) {
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void onDetached() {
        if (mView != null) {
            mView.dismiss();
        }
    }
}
