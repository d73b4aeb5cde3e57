/*
 * Shows one GiftModel's description and code in a dialog that creates its own GiftDetailPresenter
 * and forwards the close and copy taps to it. The copy tap sends the code text as displayed, not
 * the model field.
 */
package com.fenvatro.sdk.ui.gift.detail;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.models.GiftModel;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class GiftDetailDialog extends BaseDialog implements GiftDetailContract.View {
    /**
     * Fixed for the dialog's lifetime; initData reads it once, so later changes to the model are
     * not shown.
     */
    public final GiftModel gift;

    public AppCompatImageView closeImage;
    public AppCompatTextView codeText;
    public AppCompatButton copyButton;
    public AppCompatTextView descText;

    public GiftDetailDialog(Activity context , GiftModel model) {
        super(context);
        this.gift = model;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_gift_detail");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new GiftDetailPresenter(mActivity , this);
    }

    @Override
    public final void initView() {
        closeImage = (AppCompatImageView) rootView.findViewById(loadId("faw_close_img"));
        descText = (AppCompatTextView) rootView.findViewById(loadId("faw_gift_desc_tv"));
        codeText = (AppCompatTextView) rootView.findViewById(loadId("faw_code_tv"));
        copyButton = (AppCompatButton) rootView.findViewById(loadId("faw_copy_btn"));

        closeImage.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Both texts are filled straight from the model's getters, with no fallback for missing
        // values.
        descText.setText(gift.getDesc());
        codeText.setText(gift.getCode());
    }

    @Override
    public void onClick(View v) {
        // Closing detaches the presenter; copying goes through the presenter, which also detaches
        // after copying.
        if (closeImage!=null && v.getId()==closeImage.getId()) {
            ((GiftDetailPresenter)mPresenter).onDetached();
        }else if (copyButton!=null && v.getId()==copyButton.getId()) {
            ((GiftDetailPresenter)mPresenter).copyGiftCode(codeText.getText().toString());
        }else {
            super.onClick(v);
        }
    }
}
