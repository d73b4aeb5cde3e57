/*
 * Shows a login tip dialog built from the faw_dialog_packet_login_not_qualified layout, paired
 * with a presenter that adds nothing of its own. initView finds the close image and submit button
 * and makes this dialog their click listener. onClick then matches the clicked view's id against
 * each of them, and both lead to the same presenter onDetached call.
 */
package com.fenvatro.sdk.ui.packet.login.tip.notQualified;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

public class PacketLoginNotQualifiedDialog extends BaseDialog implements PacketLoginNotQualifiedContract.View {

    // 关闭按钮
    public AppCompatImageView closeImage;
    // 确认按钮
    public AppCompatButton submitButton;

    public PacketLoginNotQualifiedDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final void initData() {}

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_packet_login_not_qualified");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        // The dialog passes itself as the view, and the cast in onClick depends on mPresenter
        // holding the object returned here.
        return new PacketLoginNotQualifiedPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        AppCompatTextView titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        submitButton = rootView.findViewById(loadId("faw_submit_btn"));

        // Both listeners are this dialog, so the id checks in onClick are what tell the two clicks
        // apart.
        closeImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 点击关闭按钮
        if(closeImage != null && v.getId() == closeImage.getId()) {
            ((PacketLoginNotQualifiedPresenter)mPresenter).onDetached();
            return;
        }
        // 点击确认按钮
        if(submitButton != null && v.getId() == submitButton.getId()) {
            ((PacketLoginNotQualifiedPresenter)mPresenter).onDetached();
            return;
        }
        // Clicks from any other view go on to BaseDialog's own handling.
        super.onClick(v);
    }

}
