/*
 * First step of phone binding: the user types a phone number, and the binding button passes that
 * text as typed to the presenter, which requests an SMS code. The close icon detaches the
 * presenter. No data is loaded.
 */
package com.fenvatro.sdk.ui.phone.binding.redPacket.frame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvatro.sdk.ui.phone.binding.redPacket.RedPacketBindingPhonePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.Objects;

public class RedPacketBindingPhoneFrame extends PBaseFrameLayout<RedPacketBindingPhonePresenter> {

    private EditText phoneEdt;
    private ImageView closeImg;
    private Button bindingPhoneBtn;

    public RedPacketBindingPhoneFrame(Activity activity, RedPacketBindingPhonePresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_phone_binding");
    }

    @Override
    protected void initView() {
        phoneEdt = rootView.findViewById(loadId("faw_phone_edt"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        bindingPhoneBtn = rootView.findViewById(loadId("faw_binding_phone_btn"));

        closeImg.setOnClickListener(this);
        bindingPhoneBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            rootPresenter.onDetached();
            return;
        }

        if (bindingPhoneBtn != null && v.getId() == bindingPhoneBtn.getId()) {
            // requireNonNull turns a null getText result into a NullPointerException here, before
            // toString is called.
            String phone = Objects.requireNonNull(phoneEdt.getText()).toString();
            rootPresenter.getSmsCode(phone);
            return;
        }
        // Clicks on any other view fall through to the base class handling.
        super.onClick(v);
    }
}
