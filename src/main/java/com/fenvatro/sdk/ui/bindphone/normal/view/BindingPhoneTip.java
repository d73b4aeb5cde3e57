/*
 * First prompt panel with three choices. Bind now asks the shared presenter for panel type 1, the
 * phone-entry page. Ignore calls the presenter's onDetached. Stop prompting passes this panel to
 * the presenter's noPromptTip, so the presenter can call back into its loading methods. The panel
 * keeps no state beyond its buttons and the presenter.
 */
package com.fenvatro.sdk.ui.bindphone.normal.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.bindphone.BindingPhoneContract;
import com.fenvatro.sdk.ui.bindphone.BindingPhonePresenter;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;

public class BindingPhoneTip extends BaseFrameLayout implements BindingPhoneContract.TipView {

    /**
     * Filled in initView. If the layout lookup fails they stay null, and onClick's null checks
     * then skip that branch instead of throwing.
     */
    private Button bindingPhoneBtn , ignoreBtn , noPromptBtn;

    private final BindingPhonePresenter mPresenter;

    public BindingPhoneTip(Activity activity , String extension , BindingPhonePresenter presenter) {
        super(activity, extension);
        this.mPresenter = presenter;
        Logger.log("BindingPhoneTip --> Constructor");

    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_binding_phone_tip");
    }

    @Override
    protected void initView() {
        try {
            bindingPhoneBtn = rootView.findViewById(loadId("faw_binding_phone_btn"));
            ignoreBtn = rootView.findViewById(loadId("faw_ignore_btn"));
            noPromptBtn = rootView.findViewById(loadId("faw_no_prompt_btn"));

            bindingPhoneBtn.setOnClickListener(this);
            ignoreBtn.setOnClickListener(this);
            noPromptBtn.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        Logger.log("BindingPhoneTip --> initData , " + mPresenter);
    }

    @Override
    public void onClick(View view) {
        // The click is matched by view id, and only the first matching branch runs.
        if (bindingPhoneBtn != null && view.getId() == bindingPhoneBtn.getId()){
            // Type 1 maps to the BindingPhone panel in the dialog's switch.
            mPresenter.showChildView(1);
        }else if (ignoreBtn != null && view.getId() == ignoreBtn.getId()){
            mPresenter.onDetached();
        }else if (noPromptBtn != null && view.getId() == noPromptBtn.getId()){
            mPresenter.noPromptTip(this);
        }
    }

    @Override
    public void showLoading(String msg) {
        mActivity.runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity ,msg));
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }
}
