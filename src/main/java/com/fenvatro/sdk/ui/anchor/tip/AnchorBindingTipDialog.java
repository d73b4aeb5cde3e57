/*
 * Shows a binding-steps dialog with WeChat and Alipay binding buttons, each visible only when the
 * SDK's activities config enables it. Picking a button opens the matching binding screen through
 * UiManager and then calls the presenter's onDetached. The close icon calls onDetached alone. The
 * presenter built in initPresenter adds no behaviour of its own.
 */
package com.fenvatro.sdk.ui.anchor.tip;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.FawSdkManager;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class AnchorBindingTipDialog extends BaseDialog implements AnchorBindingTipContract.View {

    public AppCompatTextView titleText;
    public AppCompatImageView closeImage;

    public AppCompatButton wechatButton;
    public AppCompatButton alipayButton;

    public AnchorBindingTipDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_anchor_binding_tip");
    }

    /**
     * onClick casts the presenter back to AnchorBindingTipPresenter, so the returned type must
     * stay that class.
     */
    @Override
    public final IPBasePresenter initPresenter() {
        return new AnchorBindingTipPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        titleText = (AppCompatTextView) rootView.findViewById(loadId("faw_title_tv"));
        closeImage = (AppCompatImageView) rootView.findViewById(loadId("faw_close_img"));

        wechatButton = (AppCompatButton) rootView.findViewById(loadId("faw_binding_wechat_btn"));
        alipayButton = (AppCompatButton) rootView.findViewById(loadId("faw_binding_alipay_btn"));

        closeImage.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        titleText.setText("绑定步骤");
        // GONE removes a hidden button from the layout instead of leaving a gap; with both flags
        // off, only the title and close icon remain.
        wechatButton.setVisibility(FawSdkManager.getInstance().getActivitiesConfig().isShowWeChatBind() ? android.view.View.VISIBLE : android.view.View.GONE);
        alipayButton.setVisibility(FawSdkManager.getInstance().getActivitiesConfig().isShowAlipayBind() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void onClick(android.view.View view) {
        // Each handled branch ends with onDetached; the buttons open their binding screen before
        // making that call.
        if (closeImage != null && view.getId() == closeImage.getId()) {
            ((AnchorBindingTipPresenter) mPresenter).onDetached();
        } else if (wechatButton != null && view.getId() == wechatButton.getId()) {
            // WeChat binding takes the bind step and public account from the same config that
            // decided the button's visibility. Alipay binding takes no arguments.
            UiManager.getInstance().showWeChatBinding(FawSdkManager.getInstance().getActivitiesConfig().getBindStep(), FawSdkManager.getInstance().getActivitiesConfig().getWechatPublicAccount());
            ((AnchorBindingTipPresenter) mPresenter).onDetached();
        } else if (alipayButton != null && view.getId() == alipayButton.getId()) {
            UiManager.getInstance().showAliPayBinding();
            ((AnchorBindingTipPresenter) mPresenter).onDetached();
        } else {
            super.onClick(view);
        }
    }

}
