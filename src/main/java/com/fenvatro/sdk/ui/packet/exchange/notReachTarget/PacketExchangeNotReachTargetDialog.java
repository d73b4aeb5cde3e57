/*
 * Shows a dialog with a message passed in by the caller, plus a close image and a confirm button
 * that both lead to the presenter's onDetached. initView binds the views and registers the dialog
 * as their click listener. initData then writes the stored message into the text view.
 */
package com.fenvatro.sdk.ui.packet.exchange.notReachTarget;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

import java.util.Objects;

public class PacketExchangeNotReachTargetDialog extends BaseDialog implements PacketExchangeNotReachTargetContract.View {

    public AppCompatButton confirmButton;
    public AppCompatImageView closeImage;
    public AppCompatTextView messageText;

    public final String message;

    public PacketExchangeNotReachTargetDialog(Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_packet_exchange_not_reach_target");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new PacketExchangeNotReachTargetPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        AppCompatTextView titleText = rootView.findViewById(loadId("faw_title_tv"));

        closeImage = rootView.findViewById(loadId("faw_close_img"));

        messageText = rootView.findViewById(loadId("faw_message_tv"));

        confirmButton = rootView.findViewById(loadId("faw_confirm_btn"));
        // The dialog itself handles these clicks in onClick, which matches the clicked view's id
        // against each field.
        confirmButton.setOnClickListener(this);

        closeImage.setOnClickListener(this);
    }


    @Override
    public final void initData() {
        messageText.setText(message);
    }

    @Override
    public void onClick(View view) {
        // Close and confirm act the same. Any other view, or a click before initView sets these
        // fields, goes to the base class handler.
        if (Objects.nonNull(closeImage) && view.getId() == closeImage.getId()) {
            ((PacketExchangeNotReachTargetPresenter) mPresenter).onDetached();
        } else if (Objects.nonNull(confirmButton) && view.getId() == confirmButton.getId()) {
            ((PacketExchangeNotReachTargetPresenter) mPresenter).onDetached();
        } else {
            super.onClick(view);
        }
    }

}
