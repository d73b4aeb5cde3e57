/*
 * Confirmation dialog with a close image, a cancel button and a submit button, all handled in one
 * click method. Close and cancel only detach the presenter. Submit asks the presenter to switch
 * accounts.
 */
package com.fenvatro.sdk.ui.account.switchover;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class SwitchAccountDialog extends BaseDialog implements SwitchAccountContract.View {

    public AppCompatImageView closeImage;
    public AppCompatButton cancelButton, submitButton;

    public SwitchAccountDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_switch_account");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new SwitchAccountPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        cancelButton = rootView.findViewById(loadId("faw_cancel_btn"));
        submitButton = rootView.findViewById(loadId("faw_submit_btn"));
        closeImage.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        // Close and cancel take the same path: detach and return, so the base handler is skipped.
        if (closeImage != null && v.getId() == closeImage.getId()) {
            ((SwitchAccountPresenter) mPresenter).onDetached();
            return;
        }
        if (cancelButton != null && v.getId() == cancelButton.getId()) {
            ((SwitchAccountPresenter) mPresenter).onDetached();
            return;
        }
        // Unlike the two branches above, this one does not return. After switchAccount runs, the
        // click also reaches BaseDialog.onClick.
        if (submitButton != null && v.getId() == submitButton.getId()) {
            ((SwitchAccountPresenter) mPresenter).switchAccount();
        }
        super.onClick(v);
    }

}
