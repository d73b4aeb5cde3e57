/*
 * Shows a coupon sign-up dialog and forwards taps on its apply button to CouponApplyPresenter. The
 * dialog's content image comes from a cached URL. initData loads that image and clears the cached
 * isNeedShowCouponApplyDialog flag. onClick passes every other click on to BaseDialog.
 */
package com.fenvatro.sdk.ui.coupon;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class CouponApplyDialog extends BaseDialog implements CouponApplyContract.View {

    public AppCompatImageButton apply_btn;
    public AppCompatImageView content_img;

    public CouponApplyDialog(Activity context) {
        super(context);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_coupon_apply");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new CouponApplyPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        apply_btn = rootView.findViewById(loadId("faw_apply_btn"));
        content_img = rootView.findViewById(loadId("faw_content_img"));
        apply_btn.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // 点击周围可以取消
        setCanceledOnTouchOutside(true);
        // 点击返回键可以取消
        setCancelable(true);

        // The image URL is read from the Base5aw cache; if Glide cannot load it, the bundled
        // faw_coupon_content drawable is shown instead.
        String url = SharedPreferencesUtils.loadCacheData
                (mActivity, "Base5aw", "CouponContentImageUrl", "");
        Glide.with(mActivity).load(url).error(loadDrawable("faw_coupon_content"))
                .into(content_img);

        // Clearing the flag here means it reads false from the first time this dialog fills in its
        // data.
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw",
                "isNeedShowCouponApplyDialog", false);
    }

    @Override
    public void onClick(View v) {
        // The cast expects mPresenter to be the CouponApplyPresenter built in initPresenter;
        // clicks on any other view go to BaseDialog's own click handling.
        if (apply_btn != null && v.getId() == apply_btn.getId()) {
            ((CouponApplyPresenter) mPresenter).applyCoupon();
        }
        else {
            super.onClick(v);
        }
    }

}
