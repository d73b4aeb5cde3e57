/*
 * Shows the phone-binding steps as child frames, swapped one at a time inside faw_frame_layout.
 * The presenter gets the config in initData and answers with showChildView: position 0 is the tip,
 * 1 is phone entry and 2 is code entry. currentFrame holds the one frame on screen and is replaced
 * on each switch. onMessageEvent turns a send-code success ChannelEvent into a move from phone
 * entry to code entry, or a restart of the code frame.
 */
package com.fenvatro.sdk.ui.phone.binding;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.fenvatro.sdk.ui.phone.binding.frame.PhoneBindingCodeFrame;
import com.fenvatro.sdk.ui.phone.binding.frame.PhoneBindingFrame;
import com.fenvatro.sdk.ui.phone.binding.frame.PhoneBindingTipFrame;
import com.fenvatro.sdk.utils.Logger;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;

public class PhoneBindingDialog extends BaseDialog implements PhoneBindingContract.View {

    /**
     * Passed to the presenter in initData and to the tip and phone frames; the code frame gets the
     * phone instead.
     */
    public final PhoneBindingConfig config;

    public ConstraintLayout contentLayout;
    public FrameLayout frameLayout;

    /**
     * The frame now in frameLayout, or null before the first showChildView; onMessageEvent checks
     * its exact class to pick the next step.
     */
    public PBaseFrameLayout currentFrame;

    public PhoneBindingDialog(Activity activity, PhoneBindingConfig config) {
        super(activity);
        this.config = config;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_phone_binding");
    }

    @Override
    public final void initView() {
        contentLayout = rootView.findViewById(loadId("faw_content_layout"));
        frameLayout = rootView.findViewById(loadId("faw_frame_layout"));

    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new PhoneBindingPresenter(mActivity, this);
    }

    /**
     * Picks the background before handing config to the presenter; the red-packet one needs a
     * non-null userAccount with isShowRedPacketFloat true, and every other case gets the default.
     */
    @Override
    public final void initData() {
        //红包浮标背景
        if (FawSdkManager.getInstance().userAccount != null && FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
            contentLayout.setBackgroundResource(loadDrawable("faw_red_bag_root_layout_background"));
        } else {
            //默认背景
            contentLayout.setBackgroundResource(loadDrawable("faw_root_layout_background"));
        }
        ((PhoneBindingPresenter) mPresenter).initData(config);
    }

    /**
     * 显示子布局
     *
     * @param position 位置
     * @param phone    手机号
     */
    @Override
    public void showChildView(int position, String phone) {
        Logger.debug("Binding Phone --> Position : " + position + " , Phone : " + phone);
        // Frame swaps are posted to the UI thread; the old frame is dismissed and removed before
        // the new one is built and added.
        mActivity.runOnUiThread(() -> {
            if (currentFrame != null) {
                currentFrame.dismiss();
            }
            frameLayout.removeAllViews();
            currentFrame = null;

            switch (position) {
                case 0:
                    //显示绑定手机号提示页面
                    currentFrame = new PhoneBindingTipFrame(mActivity, (PhoneBindingPresenter) mPresenter, config);
                    break;
                case 1:
                    //显示绑定手机号页面
                    currentFrame = new PhoneBindingFrame(mActivity, (PhoneBindingPresenter) mPresenter, config);
                    break;
                case 2:
                    //显示输入验证码页面
                    currentFrame = new PhoneBindingCodeFrame(mActivity, (PhoneBindingPresenter) mPresenter, phone);
                    break;
                default:
                    break;
            }
            frameLayout.addView(currentFrame);

        });
    }

    /**
     * 消息推送
     *
     * @param messageEvent 消息
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent messageEvent) {
        // Only a ChannelEvent carrying the send-code success code is handled here and returns
        // early; every other event goes to the base handler.
        if ((messageEvent instanceof ChannelEvent)) {
            Logger.debug("Red Packet Binding Phone onMessageEvent --> " + messageEvent);
            if (messageEvent.getCode() == ChannelCode.BINDING_PHONE_SEND_CODE_SUCCESS) {
                //发送验证码成功
                String phone = String.valueOf(messageEvent.getData());
                // These are separate ifs, not else-if. The handler runs on the main thread, where
                // runOnUiThread executes at once, so after showBindingCode swaps in the code frame
                // the second check can match it in the same call.
                if (currentFrame != null && currentFrame.getClass() == PhoneBindingFrame.class) {
                    //跳转至输入验证码页面
                    PhoneBindingPresenter presenter = (PhoneBindingPresenter) mPresenter;
                    presenter.showBindingCode(phone);
                }
                if (currentFrame != null && currentFrame.getClass() == PhoneBindingCodeFrame.class) {
                    //重新计时
                    PhoneBindingCodeFrame codeFrame = (PhoneBindingCodeFrame) currentFrame;
                    // Restarts the countdown on the code frame for this phone.
                    codeFrame.sendCodeSuccess(phone);
                }
                return;
            }
        }
        super.onMessageEvent(messageEvent);
    }

}
