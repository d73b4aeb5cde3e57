/*
 * Hosts one-key login as a dialog with no layout of its own, since initLayoutId returns 0;
 * initData casts mPresenter to PhoneAuthPresenter, so it relies on the object from initPresenter
 * being stored there.
 */
package com.fenvatro.sdk.ui.phone.auth;

import android.app.Activity;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.sdk.phoneauth.AliyunPhoneAuth;

public class PhoneSDKAuthDialog extends BaseDialog implements PhoneAuthContract.View {

    public PhoneSDKAuthDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return 0;
    }

    @Override
    public final void initView() {

    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new PhoneAuthPresenter(mActivity, this);
    }

    @Override
    public final void initData() {
        ((PhoneAuthPresenter) mPresenter).showPhoneAuthLogin();
    }

    @Override
    public void dismiss() {
        // Closes the AliyunPhoneAuth page before the dialog's own dismissal.
        AliyunPhoneAuth.getInstance().dismiss();
        super.dismiss();
    }

    @Override
    public void hideLoading() {
        // Also hides the auth SDK's own login loading, not just the dialog's.
        AliyunPhoneAuth.getInstance().hideLoginLoading();
        super.hideLoading();
    }
}
