/*
 * Shows a login tip dialog built from the faw_dialog_packet_login_not_recharge layout, paired with
 * a presenter that adds nothing of its own. initView finds the close image and confirm button and
 * makes this dialog their click listener. onClick then matches the clicked view's id against each
 * of them, and either one ends in the same presenter onDetached call.
 */
package com.fenvatro.sdk.ui.packet.login.tip.notRecharge;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class PacketLoginNotRechargeDialog extends BaseDialog implements PacketLoginNotRechargeContract.View {

    // 关闭图片
    public AppCompatImageView closeImage;
    // 确认按钮
    public AppCompatButton confirmButton;

    public PacketLoginNotRechargeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final void initData() {}

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_packet_login_not_recharge");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        // The dialog passes itself as the view, and the cast in onClick depends on mPresenter
        // holding the object returned here.
        return new PacketLoginNotRechargePresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        AppCompatTextView titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        AppCompatTextView messageTv = rootView.findViewById(loadId("faw_message_tv"));
        confirmButton = rootView.findViewById(loadId("faw_confirm_btn"));

        // Both listeners are this dialog, so onClick tells the two buttons apart only by comparing
        // view ids.
        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 点击关闭按钮
        if(closeImage != null && v.getId() == closeImage.getId()) {
            ((PacketLoginNotRechargePresenter)mPresenter).onDetached();
            return;
        }
        // 点击确认按钮
        if(confirmButton != null && v.getId() == confirmButton.getId()) {
            ((PacketLoginNotRechargePresenter)mPresenter).onDetached();
            return;
        }
        // Clicks from any other view go on to BaseDialog's own handling.
        super.onClick(v);
    }
}
