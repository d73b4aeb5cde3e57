/*
 * Dialog in which a user enters an Alipay account to bind, with the name field filled from the SDK
 * user's real name and locked. On submit it first checks a stored flag. Until the binding tip has
 * been closed or confirmed, it opens the tip dialog through UiManager and returns. Once the flag
 * is set, it passes the account text to AliPayBindingPresenter, which sends the request.
 */
package com.fenvatro.sdk.ui.alipay.binding;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.FawSdkManager;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class AliPayBindingDialog extends BaseDialog implements AliPayBindingContract.View {
    public AppCompatTextView titleTv;
    public AppCompatImageView closeImg;
    public EditText nameEdt;
    public EditText accountEdt;
    public AppCompatButton submitBtn;

    public AliPayBindingDialog(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public final void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        nameEdt = findViewById(loadId("faw_name_edt"));
        accountEdt = findViewById(loadId("faw_account_edt"));
        submitBtn = findViewById(loadId("faw_submit_btn"));

        closeImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        titleTv.setText("绑定支付宝");
        nameEdt.setText(FawSdkManager.getInstance().userAccount.getRealName());
        // Disabled, so only the account field can be edited; the presenter never reads this field
        // and takes the username from FawSdkManager instead.
        nameEdt.setEnabled(false);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_alipay_binding");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new AliPayBindingPresenter(mActivity, this);
    }

    @Override
    public void onClick(View v) {
        // Each branch checks its view for null before reading the id; closing goes through the
        // presenter's onDetached.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            ((AliPayBindingPresenter) mPresenter).onDetached();

        } else if (submitBtn != null && v.getId() == submitBtn.getId()) {
            // Reads the boolean that AliPayBindingTipDialog sets to true on close or confirm; the
            // default false means the first submit only shows the tip.
            boolean isAlreadyShowBindingTip = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw",
                    "isAlreadyShowBindingAlipay", false);
            if (!isAlreadyShowBindingTip) {
                UiManager.getInstance().showAliPayBindingTip();
                // Returning leaves the account unsent, so the user must tap submit again after the
                // tip.
                return;
            }
            ((AliPayBindingPresenter) mPresenter).binding(accountEdt.getText().toString());

        } else {
            // Any other click goes to BaseDialog's handling.
            super.onClick(v);
        }
    }
}
