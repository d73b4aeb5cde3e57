package com.fenvatro.sdk.ui.alipay.binding.tip;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

/**
 * Adds nothing to PBasePresneter. The tip dialog uses only onDetached from it.
 */
public class AliPayBindingTipPresenter extends PBasePresneter<AliPayBindingTipContract.View> implements AliPayBindingTipContract.Presenter {
    public AliPayBindingTipPresenter(Activity mActivity, AliPayBindingTipContract.View mView) {
        super(mActivity, mView);
    }
}
