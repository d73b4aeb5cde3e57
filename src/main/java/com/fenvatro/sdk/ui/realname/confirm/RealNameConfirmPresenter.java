package com.fenvatro.sdk.ui.realname.confirm;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * 红包提现 实名认证信息确认
 */
public class RealNameConfirmPresenter extends PBasePresneter<RealNameConfirmContract.View> implements RealNameConfirmContract.Presenter {
    /**
     * Holds no logic of its own; all behaviour comes from PBasePresneter.
     */
    public RealNameConfirmPresenter(Activity activity, RealNameConfirmContract.View view) {
        super(activity, view);
    }
}
