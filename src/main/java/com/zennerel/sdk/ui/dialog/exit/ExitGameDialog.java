/*
 * Confirmation dialog for leaving the game. It inflates the exit layout, listens to both buttons
 * itself, and closes only through its ExitGamePresenter, whose inherited onDetached dismisses this
 * dialog. Choosing exit first reports the result to MergeManager and then closes.
 */
package com.zennerel.sdk.ui.dialog.exit;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.ui.base.MergePresenterDialog;

public class ExitGameDialog extends MergePresenterDialog<ExitGameContract.Presenter> implements ExitGameContract.View{

    private Button cancelBtn;
    private Button exitBtn;

    public ExitGameDialog(Activity context) {
        super(context);
    }

    @Override
    protected ExitGameContract.Presenter initPresenter() {
        return new ExitGamePresenter(mActivity,this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("merge_dialog_exit");
    }

    @Override
    protected void initView() {
        cancelBtn = rootView.findViewById(loadId("merge_cancel_btn"));
        exitBtn = rootView.findViewById(loadId("merge_exit_btn"));
        cancelBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if(cancelBtn != null && v.getId() == cancelBtn.getId()){
            mPresenter.onDetached();
        }
        // The exit result is reported before detaching, so MergeManager hears about it while the
        // dialog is still showing.
        if(exitBtn != null && v.getId() == exitBtn.getId()){
            MergeManager.getInstance().onExitResult();
            mPresenter.onDetached();
        }
    }
}
