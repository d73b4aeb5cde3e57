/*
 * Hosts the red-packet variant of phone binding in a dialog whose single FrameLayout holds one
 * step frame at a time. The extension string is handed to the presenter, which picks the first
 * step. A bus event named bindingPhoneSendCodeSuccess moves the dialog from number entry to code
 * entry once an SMS was sent.
 */
package com.fenvatro.sdk.ui.phone.binding.redPacket;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenvatro.sdk.ui.phone.binding.redPacket.frame.RedPacketBindingPhoneCodeFrame;
import com.fenvatro.sdk.ui.phone.binding.redPacket.frame.RedPacketBindingPhoneFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class RedPacketBindingPhoneDialog extends PBaseDialog<RedPacketBindingPhonePresenter> implements RedPacketBindingPhoneContract.View {

    private FrameLayout mFrameLayout;

    /**
     * Raw JSON string that RedPacketBindingPhonePresenter.initData parses for the starting
     * position and request type.
     */
    private final String extension;

    private PBaseFrameLayout childView;

    public RedPacketBindingPhoneDialog(Activity activity, String extension) {
        super(activity);
        this.extension = extension;
    }

    @Override
    protected RedPacketBindingPhonePresenter initPresenter() {
        return new RedPacketBindingPhonePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_phone_binding");
    }

    @Override
    protected void initView() {
        mFrameLayout = rootView.findViewById(loadId("faw_frame_layout"));
    }

    @Override
    protected void initData() {
        // Registered before mPresenter.initData, so the observer exists before any child is shown;
        // the exact-class check lets a send success advance only from the number-entry frame, and
        // a resend from the code frame keeps the current frame.
        HgEventBus.get().with("bindingPhoneSendCodeSuccess", String.class).observe(this, phone -> {
            if (childView != null && childView.getClass() == RedPacketBindingPhoneFrame.class) {
                mPresenter.showBindingCode(phone);
            }
        });

        mPresenter.initData(extension);
    }

    @Override
    protected int initDialogWidth() {
        // Width is 400 dp in landscape and 340 dp in portrait, converted to pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }

    @Override
    public void showChildView(int position, String phone) {
        Logger.debug("Binding Phone --> Position : " + position + " , Phone : " + phone);
        // The swap is made on the UI thread even when a presenter callback calls this; the old
        // frame is dismissed before its views are removed, and childView is cleared so the bus
        // check never sees a stale frame.
        mActivity.runOnUiThread(() -> {
            if (childView != null) {
                childView.dismiss();
            }
            mFrameLayout.removeAllViews();
            childView = null;

            switch (position) {
                case 1:
                    childView = new RedPacketBindingPhoneFrame(mActivity, mPresenter);
                    break;
                case 2:
                    childView = new RedPacketBindingPhoneCodeFrame(mActivity, mPresenter, phone);
                    break;
            }
            mFrameLayout.addView(childView);
        });
    }
}
