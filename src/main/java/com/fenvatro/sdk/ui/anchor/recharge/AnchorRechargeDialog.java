/*
 * Collects a recharge amount in a text field, checks it, and hands a whole number from 1 to 100000
 * to the presenter's recharge. Cancel only calls the presenter's onDetached. The button listeners
 * are attached in initData, which relies on initView having found the views first.
 */
package com.fenvatro.sdk.ui.anchor.recharge;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class AnchorRechargeDialog extends BaseDialog implements IAnchorRechargeContract.View {
    
    public AppCompatButton submitButton, cancelButton;
    public EditText amountEditText;
    
    public AnchorRechargeDialog(Activity context) {
        super(context);
    }
    
    @Override
    public final void initData() {
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    
    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_anchor_recharge");
    }
    
    @Override
    public final IPBasePresenter initPresenter() {
        return new AnchorRechargePresenter(mActivity, this);
    }
    
    @Override
    public final void initView() {
        submitButton = rootView.findViewById(loadId("btn_recharge"));
        cancelButton = rootView.findViewById(loadId("btn_cancel"));
        amountEditText = rootView.findViewById(loadId("edt_amount"));
    }
    
    @Override
    public void onClick(View view) {
        // The checks run in order: empty text, then non-integer text, then range.
        if (view != null && view.getId() == submitButton.getId()) {
            String amount = amountEditText.getText().toString();
            
            // An empty field gets a hint stating the allowed range rather than the generic error.
            if (amount.isEmpty()) {
                toastMessage("请输入金额，最小值为 1，最大值为 100000");
                return;
            }
            
            int amountInt;
            try {
                // Non-digits such as "12a" and values beyond int range such as "99999999999" fall
                // into the catch.
                amountInt = Integer.parseInt(amount);
            } catch (NumberFormatException e) {
                toastMessage("输入金额有误，请重新输入");
                return;
            }
            // Rejects parsed values outside 1..100000, for example "0" or "100001"; "100000"
            // passes.
            if (amountInt < 1 || amountInt > 100000) {
                toastMessage("输入金额有误，请重新输入");
                return;
            }
            
            ((AnchorRechargePresenter) mPresenter).recharge(amountInt);
            return;
        }
        
        if (view != null && view.getId() == cancelButton.getId()) {
            ((AnchorRechargePresenter) mPresenter).onDetached();
            return;
        }
        
        // Any other view goes to the base dialog's click handling.
        super.onClick(view);
    }
}
