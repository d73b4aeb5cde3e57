/*
 * Dialog base that creates a presenter right after BaseDialog's constructor finishes, so
 * mPresenter is ready before onCreate runs initView and initData. The shorter constructors fill in
 * DialogType.Normal and an empty extension.
 */
package com.zennerel.extension.common.ui.base.dialog;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.utils.Logger;

public abstract class BasePresenterDialog<T extends IPBasePresenter> extends BaseDialog {

    protected T mPresenter;

    public BasePresenterDialog(Activity activity) {
        this(activity, DialogType.Normal);
    }

    public BasePresenterDialog(Activity activity, String extension) {
        this(activity, DialogType.Normal, extension);
    }

    public BasePresenterDialog(Activity activity, DialogType type) {
        this(activity, type, "");
    }

    public BasePresenterDialog(Activity activity, DialogType type, String extension) {
        super(activity, type, extension);
        // Runs after super, so init in the base constructor sees mPresenter as null, and subclass
        // field initializers have not run yet when this overridable call happens.
        mPresenter = initPresenter();
        Logger.log("BasePresenterDialog --> Constructor");
    }

    /**
     * 初始化Presenter
     */
    protected abstract T initPresenter();

    @Override
    public void show() {
        super.show();
    }
}
