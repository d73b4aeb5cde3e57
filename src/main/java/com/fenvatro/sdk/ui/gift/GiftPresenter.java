/*
 * Copies a gift code through CommonFunctionUtils.copyText, toasts a confirmation on the view, then
 * detaches itself, so each copy ends the gift flow.
 */
package com.fenvatro.sdk.ui.gift;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

public class GiftPresenter extends PBasePresneter<GiftContract.View> implements GiftContract.Presenter {

    public GiftPresenter(Activity activity, GiftContract.View mView) {
        super(activity, mView);
    }

    @Override
    public void copyGiftCode(String giftCode) {
        CommonFunctionUtils.copyText(mActivity,giftCode);
        mView.toastMessage("复制成功");
        onDetached();
    }
}
