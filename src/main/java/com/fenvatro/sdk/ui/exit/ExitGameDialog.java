/*
 * Builds the exit confirmation dialog from the faw_dialog_exit layout and binds both buttons to
 * this dialog's click handler. It picks the cancel button's background from the current user
 * account. The presenter is created here, but all click routing happens in onClick.
 */
package com.fenvatro.sdk.ui.exit;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatButton;

import com.fenvatro.sdk.FawSdkManager;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

/**
 * Exit confirmation. Cancel only detaches; exit detaches and then reports onExitResult to
 * FawSdkManager.
 */
public class ExitGameDialog extends BaseDialog implements ExitGameContract.View {

    public AppCompatButton cancelBtn, exitBtn;

    public ExitGameDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_exit");
    }

    @Override
    public final void initView() {
        cancelBtn = rootView.findViewById(loadId("faw_cancel_btn"));
        exitBtn = rootView.findViewById(loadId("faw_exit_btn"));

        cancelBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new ExitGamePresenter(mActivity, this);
    }

    @Override
    public final void initData() {
        // With no signed-in account, the red packet check is skipped and the default theme
        // background is used. Only a non-null account whose isShowRedPacketFloat returns true gets
        // the red packet variant.
        if (FawSdkManager.getInstance().userAccount != null && FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
            cancelBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_red_packet_30"));
        } else {
            cancelBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_30"));
        }
    }

    @Override
    public void onClick(android.view.View v) {
        // Cancel never reaches FawSdkManager, so the only effect is the presenter's onDetached.
        if (cancelBtn != null && v.getId() == cancelBtn.getId()) {
            ((ExitGamePresenter) mPresenter).onDetached();
            return;
        }

        // onDetached runs first, then FawSdkManager receives the exit result. Both branches return
        // before BaseDialog handles the click.
        if (exitBtn != null && v.getId() == exitBtn.getId()) {
            ((ExitGamePresenter) mPresenter).onDetached();
            FawSdkManager.getInstance().onExitResult();
            return;
        }

        // Clicks from any view other than the two buttons go to BaseDialog.
        super.onClick(v);
    }
}
