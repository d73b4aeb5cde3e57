/*
 * Shows a dialog built from the faw_dialog_wechat_check layout, with a title, a close image and a
 * confirm button. The dialog creates its own WeChatCheckPresenter. Clicks on either button go to
 * that presenter's onDetached, and all other clicks fall through to BaseDialog.
 */
package com.fenvatro.sdk.ui.wechat.check;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class WeChatCheckDialog extends BaseDialog implements WeChatCheckContract.View {

    public AppCompatButton confirmButton;
    public AppCompatImageView closeImage;
    public AppCompatTextView titleText;

    public WeChatCheckDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_wechat_check");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new WeChatCheckPresenter(mActivity, this);
    }

    @Override
    public final void initData() {
        // Needs initView to have run first, because titleText is assigned only there and is null
        // until then.
        titleText.setText("如何查询微信实名信息");
    }

    @Override
    public final void initView() {
        titleText = rootView.findViewById(loadId("faw_title_tv"));
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        confirmButton = rootView.findViewById(loadId("faw_confirm_btn"));

        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast holds because initPresenter returns a WeChatCheckPresenter. Close and confirm
        // take the same path. If a button was never found its null check fails, and the click
        // moves on to the next branch or to super.
        if(closeImage != null && v.getId() == closeImage.getId()){
            ((WeChatCheckPresenter) mPresenter).onDetached();
        }else if(confirmButton != null && v.getId() == confirmButton.getId()){
            ((WeChatCheckPresenter) mPresenter).onDetached();
        }else{
            super.onClick(v);
        }
    }
}
