package com.fenvatro.sdk.ui.exit;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatButton;

import com.fenvatro.sdk.SdkManager;
import com.garnelin.ui.BaseDialog;
import com.garnelin.ui.interfaeces.IBasePresenter;

/**
 * Exit confirmation. Cancel only detaches; exit detaches and then reports onExitResult to
 * SdkManager.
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
    public final IBasePresenter initPresenter() {
        return new ExitGamePresenter(mActivity, this);
    }

    @Override
    public final void initData() {
        // A null account or a false red-packet flag both fall back to the plain theme background.
        if (SdkManager.getInstance().userAccount != null && SdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
            cancelBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_red_packet_30"));
        } else {
            cancelBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_30"));
        }
    }

    @Override
    public void onClick(android.view.View v) {
        if (cancelBtn != null && v.getId() == cancelBtn.getId()) {
            ((ExitGamePresenter) mPresenter).onDetached();
            return;
        }

        // onDetached runs first, then SdkManager receives the exit result. Both branches return
        // before BaseDialog handles the click.
        if (exitBtn != null && v.getId() == exitBtn.getId()) {
            ((ExitGamePresenter) mPresenter).onDetached();
            SdkManager.getInstance().onExitResult();
            return;
        }

        super.onClick(v);
    }
}
