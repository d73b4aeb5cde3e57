/*
 * Presenter for the red-packet confirm dialog. It only forwards the activity and view to
 * PBasePresneter and adds no behaviour of its own.
 */
package com.fenvatro.sdk.ui.realname.redPacket.confirm;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

public class RealNameConfirmPresenter extends PBasePresneter<RealNameConfirmContract.View> implements RealNameConfirmContract.Presenter {
    public RealNameConfirmPresenter(Activity mActivity, RealNameConfirmContract.View mView) {
        super(mActivity, mView);
    }
}
