/*
 * Shows a static help dialog with a fixed title. The title bar's close image and the confirm
 * button both just dismiss it. Setup and clicks run inside try/catch blocks that print errors, so
 * a view that fails to bind leaves the dialog open instead of crashing it.
 */
package com.fenvatro.sdk.ui.wechat.check;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.fenvatro.sdk.ui.widget.titlebar.RedBagDialogTitleBar;
import com.zennerel.extension.common.ui.base.dialog.BaseDialog;

public class WechatCheckRealNameDialog extends BaseDialog {
    // Views
    private RedBagDialogTitleBar mTitleBar;
    private Button confirmBtn;
    public WechatCheckRealNameDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_wechat_check_real_name");
    }

    @Override
    protected void initView() {
        try {
            mTitleBar = new RedBagDialogTitleBar(mActivity, rootView.findViewById(loadId("faw_title_bar")), this);
            confirmBtn = (Button) rootView.findViewById(loadId("faw_confirm_btn"));
            confirmBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            mTitleBar.setTitle("如何查询微信实名信息");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Views are matched by id. If mTitleBar is null, the exception thrown here is caught
            // below and the click is ignored.
            if (mTitleBar.closeImg != null && view.getId() == mTitleBar.closeImg.getId()) {
                dismiss();
            } else if (confirmBtn != null && view.getId() == confirmBtn.getId()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
