/*
 * Shows one gift's description and code in a dialog and lets the user copy the code to the
 * clipboard. The dialog closes after a copy or when the title bar's close image is clicked.
 * initView looks up the views, and initData fills them from the GiftModel passed to the
 * constructor, so initData depends on initView having run first.
 */
package com.fenvatro.sdk.ui.receiveGift;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvatro.sdk.models.GiftModel;
import com.fenvatro.sdk.ui.widget.titlebar.RedBagDialogTitleBar;
import com.zennerel.extension.common.ui.base.dialog.BaseDialog;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

public class ReceiveGiftDialog extends BaseDialog {
    private RedBagDialogTitleBar mTitleBar;
    private TextView codeTv;
    private Button copyBtn;
    private TextView descTv;
    private final GiftModel mGiftInfo;

    public ReceiveGiftDialog(Activity activity, GiftModel giftInfo) {
        super(activity);
        this.mGiftInfo = giftInfo;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_receive_gift");
    }

    @Override
    protected void initView() {
        try {
            // The dialog itself is passed as the title bar's third argument, and onClick later
            // compares clicked views against the title bar's close image.
            mTitleBar = new RedBagDialogTitleBar(mActivity, rootView.findViewById(loadId("faw_title_bar")), this);
            descTv = rootView.findViewById(loadId("faw_gift_desc_tv"));
            codeTv = rootView.findViewById(loadId("faw_code_tv"));
            copyBtn = rootView.findViewById(loadId("faw_copy_btn"));
            copyBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            mTitleBar.setTitle("礼包详情");
            // If a lookup in initView failed, the field is null here. The resulting exception is
            // caught and printed, and the remaining views stay unfilled.
            descTv.setText(mGiftInfo.getDesc());
            codeTv.setText(mGiftInfo.getCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Views are told apart by id. The null checks cover views whose lookup failed in
            // initView.
            if (mTitleBar.closeImg != null && view.getId() == mTitleBar.closeImg.getId()) {
                dismiss();
                return;
            }

            if (copyBtn != null && view.getId() == copyBtn.getId()) {
                CommonFunctionUtils.copyText(mActivity, mGiftInfo.getCode());
                showToast("复制成功");
                dismiss();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
