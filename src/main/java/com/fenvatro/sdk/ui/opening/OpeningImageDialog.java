/*
 * Shows a full-screen dialog with an image loaded from a URL, saves a per-user flag that it has
 * been shown, and displays a countdown driven by its presenter. initPresenter builds the
 * OpeningImagePresenter, whose timer calls back into countDown, and initData starts that timer.
 * Clicking the image opens the red packet floating view. The close button may chain to a coupon or
 * VIP dialog based on two cached flags. Both click paths then call the presenter's onDetached.
 */
package com.fenvatro.sdk.ui.opening;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.utils.Logger;
import com.fenvatro.sdk.UiManager;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import java.util.Objects;

public class OpeningImageDialog extends BaseDialog implements OpeningImageContract.View {

    public AppCompatImageView closeImage;
    public AppCompatImageView openImage;
    public AppCompatTextView countDownText;

    public final String imageUrl;

    public OpeningImageDialog(Activity context, String url) {
        super(context);
        this.imageUrl = url;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_opening_img");
    }

    @Override
    public final int initDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int initDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new OpeningImagePresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        openImage = rootView.findViewById(loadId("faw_open_img"));
        countDownText = rootView.findViewById(loadId("faw_count_down_tv"));

        openImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // The flag is saved before the image load starts, so it is recorded even if loading fails.
        // The key includes the user name, so each account has its own flag: user name u1 gives
        // isAlreadyShowOpening-u1.
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isAlreadyShowOpening-" + FawSdkManager.getInstance().userAccount.getUserName(), true);

        Glide.with(mActivity).load(imageUrl).into(openImage);

        ((OpeningImagePresenter) mPresenter).startCountDown();
    }

    @Override
    public void onClick(View view) {
        // Each branch checks its field for null first, so a click that arrives before initView has
        // bound the views falls through to the base handler instead of throwing.
        if (Objects.nonNull(openImage) && view.getId() == openImage.getId()) {
            UiManager.getInstance().showRedPacketFloating();
            ((OpeningImagePresenter) mPresenter).onDetached();
        } else if (Objects.nonNull(closeImage) && view.getId() == closeImage.getId()) {

            // Both flags default to false when absent. If both are true, only the coupon dialog is
            // shown, because the VIP check sits in the else branch.
            Boolean isNeedShowCouponDialog = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", "isNeedShowCouponApplyDialog", false);
            Boolean isNeedShowVipPopDialog = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", "isNeedShowVipPopDialog", false);
            Logger.debug("isNeedShowCouponDialog : " + isNeedShowCouponDialog + " , isNeedShowVipPopDialog : " + isNeedShowVipPopDialog);

            if (isNeedShowCouponDialog) {
                UiManager.getInstance().showCouponApply();
            } else if (isNeedShowVipPopDialog) {
                UiManager.getInstance().showVipPopImage();
            }

            ((OpeningImagePresenter) mPresenter).onDetached();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void countDown(long second) {
        // runOnUiThread makes the text update run on the UI thread whichever thread the timer
        // ticks on; a tick of 7 shows 7s自动关闭.
        mActivity.runOnUiThread(() -> countDownText.setText(second + "s自动关闭"));
    }

}
