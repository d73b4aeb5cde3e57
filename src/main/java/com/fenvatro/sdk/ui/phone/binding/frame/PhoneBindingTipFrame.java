/*
 * Prompt that asks the user to bind a phone, with bind now, ignore and don't-prompt-again buttons.
 * Opening the prompt and each button press record an event through EventTrackerHolder when its
 * manager is ready and only log a warning when it is not, so the action after it runs either way.
 * initData also styles the bind and don't-prompt buttons from the current account and uses the red
 * packet theme when that float is shown. The three buttons lead to the presenter's
 * showBindingPhone, onDetached and noPromptTip.
 */
package com.fenvatro.sdk.ui.phone.binding.frame;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.fenvatro.sdk.EventTrackerHolder;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.fenvatro.sdk.ui.phone.binding.PhoneBindingPresenter;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

/**
 * 手机号绑定提示
 */
public class PhoneBindingTipFrame extends PBaseFrameLayout<PhoneBindingPresenter> {

    /**
     * 配置信息
     */
    public final PhoneBindingConfig config;

    /**
     * 立即绑定按钮
     */
    public AppCompatButton bindingButton;

    /**
     * 忽略按钮
     */
    public AppCompatButton ignoreButton;

    /**
     * 不再提示按钮
     */
    public AppCompatButton noPromptButton;

    public PhoneBindingTipFrame(Activity activity, PhoneBindingPresenter presenter, PhoneBindingConfig config) {
        super(activity, presenter);

        this.config = config;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_phone_binding_tip");
    }

    @Override
    public final void initData() {
        //  检测是否初始化EventTracker管理器
        if (EventTrackerHolder.INSTANCE.isReady()) {
            EventTrackerHolder.INSTANCE.eventTrackManager.trackEventOpenPhoneBindingTipsPage();
        } else {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
        }
        //  切换配色
        if (FawSdkManager.getInstance().userAccount != null && FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
            // Red theme: the bind button gets the red gradient, and the don't-prompt button gets a
            // white background with red text.
            bindingButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_red_packet_30"));
            noPromptButton.setBackgroundResource(loadDrawable("faw_bg_rc_solid_white_s1_red_packet_30"));
            noPromptButton.setTextColor(getColor("faw_red"));
        } else {
            bindingButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_30"));
            noPromptButton.setBackgroundResource(loadDrawable("faw_bg_rc_solid_white_s1_theme_30"));
            // Default theme. It is also used when userAccount is null.
            noPromptButton.setTextColor(getColor("issue_theme_high_light"));
        }

    }

    @Override
    public final void initView() {
        // initData styles these buttons, so this lookup must come first; a missing id leaves a
        // field null, and the listener calls below then throw.
        bindingButton = rootView.findViewById(loadId("faw_binding_phone_btn"));
        ignoreButton = rootView.findViewById(loadId("faw_ignore_btn"));
        noPromptButton = rootView.findViewById(loadId("faw_no_prompt_btn"));

        //  设置监听
        bindingButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
        noPromptButton.setOnClickListener(this);
    }

    /**
     * 处理点击事件
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        //  判断点击的是立即绑定按钮
        if (bindingButton != null && v.getId() == bindingButton.getId()) {
            //  检测是否初始化EventTracker管理器
            if (EventTrackerHolder.INSTANCE.isReady()) {
                // The bind press is recorded as opening the binding page before the presenter
                // switches to that page.
                EventTrackerHolder.INSTANCE.eventTrackManager.trackEventOpenPhoneBindingPage();
            } else {
                Logger.warn("埋点失败，EventTrackManager 未初始化");
            }
            rootPresenter.showBindingPhone();
        }
        //  判断点击的是忽略按钮
        else if (ignoreButton != null && v.getId() == ignoreButton.getId()) {
            //  检测是否初始化EventTracker管理器
            if (EventTrackerHolder.INSTANCE.isReady()) {
                EventTrackerHolder.INSTANCE.eventTrackManager.trackEventSkipPhoneBinding();
            } else {
                Logger.warn("埋点失败，EventTrackManager 未初始化");
            }
            // Ignore and don't-prompt record the same skip event; they differ only in the
            // presenter call, onDetached here and noPromptTip below.
            rootPresenter.onDetached();
        }
        //  判断是否不再提示按钮
        else if (noPromptButton != null && v.getId() == noPromptButton.getId()) {
            //  检测是否初始化EventTracker管理器
            if (EventTrackerHolder.INSTANCE.isReady()) {
                EventTrackerHolder.INSTANCE.eventTrackManager.trackEventSkipPhoneBinding();
            } else {
                Logger.warn("埋点失败，EventTrackManager 未初始化");
            }
            // Don't-prompt hands the decision to noPromptTip instead of detaching here.
            rootPresenter.noPromptTip();
        }
        //  无法处理
        else {
            // Clicks that match no button go to the base frame.
            super.onClick(v);
        }
    }
}
