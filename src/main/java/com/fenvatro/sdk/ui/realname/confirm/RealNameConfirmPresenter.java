package com.fenvatro.sdk.ui.realname.confirm;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * 红包提现 实名认证信息确认
 */
public class RealNameConfirmPresenter extends BasePresenter<RealNameConfirmContract.View> implements RealNameConfirmContract.Presenter {
    /**
     * Holds no logic of its own; all behaviour comes from BasePresenter.
     */
    public RealNameConfirmPresenter(Activity activity, RealNameConfirmContract.View view) {
        super(activity, view);
    }
}
