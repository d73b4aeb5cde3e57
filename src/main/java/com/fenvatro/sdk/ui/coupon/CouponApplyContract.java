package com.fenvatro.sdk.ui.coupon;

import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

/**
 * Contract between the coupon sign-up dialog and its presenter.
 */
public interface CouponApplyContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IBasePresenter {

        /**
         * 申请优惠券
         */
        void applyCoupon();

    }

}
