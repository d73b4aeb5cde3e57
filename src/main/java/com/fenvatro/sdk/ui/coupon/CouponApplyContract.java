/*
 * Declares the view and presenter pair for the coupon sign-up dialog, where the presenter exposes
 * a single action, applyCoupon.
 */
package com.fenvatro.sdk.ui.coupon;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface CouponApplyContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

        /**
         * 申请优惠券
         */
        void applyCoupon();

    }

}
