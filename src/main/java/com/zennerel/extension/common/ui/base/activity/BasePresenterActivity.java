/*
 * Activity base that creates its presenter before the base onCreate runs, so mPresenter is already
 * set when initView and initData are called.
 */
package com.zennerel.extension.common.ui.base.activity;

import android.os.Bundle;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public abstract class BasePresenterActivity<T extends IPBasePresenter> extends BaseActivity {

    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = initPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化Presenter
     */
    protected abstract T initPresenter();

}
