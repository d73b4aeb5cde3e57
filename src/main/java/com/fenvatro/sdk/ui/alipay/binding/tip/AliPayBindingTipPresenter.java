package com.fenvatro.sdk.ui.alipay.binding.tip;

import android.app.Activity;

import com.garnelin.ui.BasePresenter;

/**
 * Adds nothing to BasePresenter. The tip dialog uses only onDetached from it.
 */
public class AliPayBindingTipPresenter extends BasePresenter<AliPayBindingTipContract.View> implements AliPayBindingTipContract.Presenter {
    public AliPayBindingTipPresenter(Activity mActivity, AliPayBindingTipContract.View mView) {
        super(mActivity, mView);
    }
}
