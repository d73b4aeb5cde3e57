/*
 * Builds a dialog from a GiftModel given at construction. initView binds the close image and copy
 * button to this dialog's onClick, and initData fills in the description and code. Copy hands the
 * displayed code to GiftPresenter, which copies it, toasts and detaches. Close detaches the
 * presenter directly. The width depends on screen orientation.
 */
package com.fenvatro.sdk.ui.gift;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.sdk.models.GiftModel;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * Shows one GiftModel's description and code, with a copy button and a close button.
 */
public class GiftDialog extends PBaseDialog<GiftPresenter> implements GiftContract.View {

    /**
     * Read only in initData; a null model makes the setText calls there throw, since nothing
     * catches it.
     */
    private final GiftModel mGiftInfo;
    private ImageView closeImg;
    private TextView descTv,codeTv;
    private Button copyBtn;

    public GiftDialog(Activity activity, GiftModel giftInfo) {
        super(activity);
        mGiftInfo = giftInfo;
    }

    @Override
    protected GiftPresenter initPresenter() {
        return new GiftPresenter(mActivity,this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_gift");
    }

    @Override
    protected void initView() {
        closeImg = (ImageView) rootView.findViewById(loadId("faw_close_img"));
        descTv = (TextView) rootView.findViewById(loadId("faw_gift_desc_tv"));
        codeTv = (TextView) rootView.findViewById(loadId("faw_code_tv"));
        copyBtn = (Button) rootView.findViewById(loadId("faw_copy_btn"));
        closeImg.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        descTv.setText(mGiftInfo.getDesc());
        codeTv.setText(mGiftInfo.getCode());
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
        } else if (copyBtn != null && v.getId() == copyBtn.getId()) {
            // Copies the text codeTv shows, which initData set from the model's code.
            mPresenter.copyGiftCode(codeTv.getText().toString());
        } else {
            // Any other click falls through to PBaseDialog's own handling.
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        // Landscape uses 400dp and portrait 340dp, each converted to pixels by
        // DimensionsUtils.dp2px.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }
}
