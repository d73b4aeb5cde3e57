/*
 * Hands the code to CommonFunctionUtils.copyText, shows a success toast on the view, then detaches
 * itself, so each copy also ends the presenter's session.
 */
package com.fenvatro.sdk.ui.gift.detail;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

public class GiftDetailPresenter extends PBasePresneter<GiftDetailContract.View> implements GiftDetailContract.Presenter {
    public GiftDetailPresenter(Activity activity , GiftDetailContract.View view) {
        super(activity , view);
    }

    @Override
    public void copyGiftCode(String code) {
        CommonFunctionUtils.copyText(mActivity , code);
        mView.toastMessage("复制成功");
        onDetached();
    }
}
