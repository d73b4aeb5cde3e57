/*
 * First step of phone binding: the user types a phone number and presses bind, which asks the
 * presenter to send an SMS code for that text. Nothing here checks the text, and requireNonNull
 * throws if the box returns null. initData picks one of two looks from the current user account:
 * with the red packet float on, the button turns red and the close icon replaces the back row;
 * otherwise the plain theme keeps back and hides close. Back goes to the presenter's binding tip,
 * and close calls its onDetached.
 */
package com.fenvatro.sdk.ui.phone.binding.frame;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.fenvatro.sdk.ui.phone.binding.PhoneBindingPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.Objects;

/**
 * 手机号与账号绑定
 */
public class PhoneBindingFrame extends PBaseFrameLayout<PhoneBindingPresenter> {

    /**
     * 配置信息
     */
    public final PhoneBindingConfig config;
    /**
     * 返回布局
     */
    public LinearLayoutCompat backLayout;
    /**
     * 关闭按钮
     */
    public AppCompatImageView closeImage;
    /**
     * 手机号编辑框
     */
    public EditText phoneEdit;
    /**
     * 绑定按钮
     */
    public AppCompatButton bindingButton;

    public PhoneBindingFrame(Activity activity, PhoneBindingPresenter presenter, PhoneBindingConfig config) {
        super(activity, presenter);

        this.config = config;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_phone_binding");
    }

    @Override
    public final void initData() {
        //  切换配色
        if (FawSdkManager.getInstance().userAccount != null && FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
            // In this theme the back row is made invisible and disabled, so the user leaves
            // through the close icon instead.
            bindingButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_red_packet_30"));
            backLayout.setVisibility(View.INVISIBLE);
            closeImage.setVisibility(View.VISIBLE);
            backLayout.setEnabled(false);
        } else {
            // Default theme. It is also used when userAccount is null. Back is offered and close is
            // hidden.
            bindingButton.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_30"));
            backLayout.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.INVISIBLE);
            backLayout.setEnabled(true);
        }
    }

    @Override
    public final void initView() {
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        phoneEdit = rootView.findViewById(loadId("faw_phone_edt"));
        // initData styles these views, so this lookup must come first; an id missing from the
        // layout leaves a field null, and the listener calls below then throw.
        bindingButton = rootView.findViewById(loadId("faw_binding_phone_btn"));

        //  设置监听
        backLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        bindingButton.setOnClickListener(this);
    }

    /**
     * 处理点击事件
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        //  1.点击返回
        if (backLayout != null && v.getId() == backLayout.getId()) {
            // Back does not close the flow; it returns to the binding tip screen through the
            // presenter.
            rootPresenter.showBindingPhoneTip();
        }
        //  2.点击关闭
        else if (closeImage != null && v.getId() == closeImage.getId()) {
            // Close ends the flow through the presenter's onDetached.
            rootPresenter.onDetached();
        }
        //  3.点击绑定手机号按钮
        else if (bindingButton != null && v.getId() == bindingButton.getId()) {
            //  1.获取输入框文本
            String phone = Objects.requireNonNull(phoneEdit.getText()).toString();
            //  2.发送验证码
            rootPresenter.getSmsCode(phone);
        }
        //  4.无法处理
        else {
            // Clicks on any other view go to the base frame's onClick.
            super.onClick(v);
        }
    }
}
