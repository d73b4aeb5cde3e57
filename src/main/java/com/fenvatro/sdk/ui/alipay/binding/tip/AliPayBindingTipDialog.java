/*
 * Shows a prompt that appears before Alipay binding. Its close image and confirm button behave the
 * same. Each stores true under isAlreadyShowBindingAlipay in the "Base5aw" preferences and then
 * calls the presenter's onDetached. AliPayBindingDialog reads that flag, so after either tap its
 * submit button sends the binding instead of opening this prompt again.
 */
package com.fenvatro.sdk.ui.alipay.binding.tip;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class AliPayBindingTipDialog extends BaseDialog implements AliPayBindingTipContract.View {
    public AppCompatTextView titleTv;
    public AppCompatImageView closeImg;
    public AppCompatButton confirmBtn;

    public AliPayBindingTipDialog(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public final void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        // Kept local, and no code here sets its text.
        AppCompatTextView messageTv = rootView.findViewById(loadId("faw_message_tv"));
        confirmBtn = rootView.findViewById(loadId("faw_confirm_btn"));

        confirmBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        titleTv.setText("提示");
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_alipay_binding_tip");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new AliPayBindingTipPresenter(mActivity, this);
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            // The flag is saved before detaching, so it is already stored when the binding dialog
            // is submitted again.
            SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isAlreadyShowBindingAlipay", true);
            ((AliPayBindingTipPresenter) mPresenter).onDetached();

        } else if (confirmBtn != null && v.getId() == confirmBtn.getId()) {
            SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isAlreadyShowBindingAlipay", true);
            ((AliPayBindingTipPresenter) mPresenter).onDetached();

        } else {
            // Any other click falls through to BaseDialog.
            super.onClick(v);
        }
    }
}
