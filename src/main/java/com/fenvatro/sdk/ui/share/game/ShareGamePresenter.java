/*
 * Handles the share game copy action by passing the given link and activity to the shared copyText
 * utility, then toasting a success message through the view.
 */
package com.fenvatro.sdk.ui.share.game;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

public class ShareGamePresenter extends PBasePresneter<ShareGameContract.View> implements ShareGameContract.Presenter {

    public ShareGamePresenter(Activity mContext, ShareGameContract.View mView) {
        super(mContext, mView);
    }

    @Override
    public void copyGameLink(String url) {
        CommonFunctionUtils.copyText(mActivity, url);
        mView.toastMessage("复制成功");
    }


}
