/*
 * Confirmation dialog for logging out. It inflates the logout layout and listens to a cancel
 * button and a logout button; on logout it reports the result to MergeManager before closing.
 * Unlike the exit and message dialogs, it closes itself by calling dismiss() directly rather than
 * through its presenter's onDetached.
 */
package com.zennerel.sdk.ui.dialog.logout;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.ui.base.MergePresenterDialog;

public class AccountLogoutDialog extends MergePresenterDialog<AccountLogoutContract.Presenter> implements AccountLogoutContract.View{

    private Button cancelBtn;
    private Button logoutBtn;

    public AccountLogoutDialog(Activity context) {
        super(context);
    }

    @Override
    protected AccountLogoutContract.Presenter initPresenter() {
        return new AccountLogoutPresenter(mActivity,this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("merge_dialog_logout");
    }

    @Override
    protected void initView() {
        cancelBtn = rootView.findViewById(loadId("merge_cancel_btn"));
        logoutBtn = rootView.findViewById(loadId("merge_logout_btn"));
        cancelBtn.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if(cancelBtn != null && v.getId() == cancelBtn.getId()){
            dismiss();
        }
        // The logout result is reported first and the dialog closes afterwards, so the listener
        // runs while the dialog is still on screen.
        if(logoutBtn != null && v.getId() == logoutBtn.getId()){
            MergeManager.getInstance().onLogoutResult();
            dismiss();
        }
    }
}
