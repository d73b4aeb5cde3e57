/*
 * Generic two-button message dialog driven by a DialogConfig and a callback. initData copies the
 * config's message, cancel visibility and optional button labels onto the views. Each button click
 * calls the matching callback method and then detaches the presenter, whose inherited onDetached
 * dismisses the dialog.
 */
package com.zennerel.sdk.ui.dialog.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennerel.sdk.interfaces.dialog.IMessageDialogCallback;
import com.zennerel.sdk.models.DialogConfig;
import com.zennerel.sdk.ui.base.MergePresenterDialog;

public class MessageDialog extends MergePresenterDialog<MessageContract.Presenter> implements MessageContract.View{

    private TextView contentTv;
    private Button cancelBtn;
    private Button submitBtn;
    private final IMessageDialogCallback mCallback;
    private final DialogConfig mConfig;

    public MessageDialog(Activity context, DialogConfig config, IMessageDialogCallback callback) {
        super(context);
        this.mCallback = callback;
        this.mConfig = config;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("merge_dialog_message");
    }

    @Override
    protected void initView() {
        contentTv = rootView.findViewById(loadId("merge_message_tv"));
        cancelBtn = rootView.findViewById(loadId("merge_cancel_btn"));
        submitBtn = rootView.findViewById(loadId("merge_submit_btn"));
        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Cancel is shown only when the config asks for it; the submit button's visibility is left
        // as the layout defines it.
        if(mConfig.isShowCancel()){
            cancelBtn.setVisibility(View.VISIBLE);
        }else{
            cancelBtn.setVisibility(View.GONE);
        }
        contentTv.setText(mConfig.getMessage());
        // Null or empty label text keeps the layout's own label, so a config can override just one
        // button.
        if(!TextUtils.isEmpty(mConfig.getCancelText())){
            cancelBtn.setText(mConfig.getCancelText());
        }
        if(!TextUtils.isEmpty(mConfig.getSubmitText())){
            submitBtn.setText(mConfig.getSubmitText());
        }
    }

    @Override
    public void onClick(View v) {
        if(cancelBtn != null && v.getId() == cancelBtn.getId()){
            // The callback runs before the dialog closes, and the return stops the submit check
            // from running for the same click.
            mCallback.onCancelClick();
            mPresenter.onDetached();
            return;
        }
        if(submitBtn != null && v.getId() == submitBtn.getId()){
            mCallback.onSubmitClick();
            mPresenter.onDetached();
            return;
        }
    }

    @Override
    protected MessageContract.Presenter initPresenter() {
        return new MessagePresenter(mActivity,this);
    }
}
