/*
 * Tip dialog whose layout has a single submit button. Pressing it detaches the presenter and then
 * reports a logout result to the shared FawSdkManager instance. It has no close widget of its own,
 * so any other dismissal comes from BaseDialog.
 */
package com.fenvatro.sdk.ui.account.logout.tip;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.fenvatro.sdk.FawSdkManager;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class AccountLogoutTipDialog extends BaseDialog implements AccountLogoutTipContract.View {

    public AppCompatButton submitButton;

    public AccountLogoutTipDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_account_logout_tip");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new AccountLogoutTipPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        submitButton = rootView.findViewById(loadId("faw_submit_btn"));
        submitButton.setOnClickListener(this);
    }

    /**
     * Nothing needs loading, because the layout's own content is shown as it is.
     */
    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        // The presenter is detached before onLogoutResult runs. A submit click returns early, so
        // the base handler never sees it.
        if (submitButton != null && v.getId() == submitButton.getId()) {
            ((AccountLogoutTipPresenter) mPresenter).onDetached();
            FawSdkManager.getInstance().onLogoutResult();
            return;
        }
        super.onClick(v);
    }

}
