/*
 * Phone SMS login dialog: the user enters a number and, once the user treaty is agreed, asks
 * PhoneLoginPresenter, created in initPresenter, to send a code. The showBackLayout flag shows or
 * removes the back row and is also passed with getSmsCode to the next screen. The back and
 * account-login buttons open other screens through UiManager and then detach the presenter. A
 * main-thread EventBus subscriber marks the treaty agreed when an AGREE_USER_TREATY channel event
 * arrives.
 */
package com.fenvatro.sdk.ui.phone.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.EventTrackerHolder;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.ui.treaty.UserTreaty;
import com.fenvatro.sdk.utils.Logger;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;

public class PhoneLoginDialog extends BaseDialog implements PhoneLoginContract.View {
    /**
     * 是否显示返回按钮
     */
    public final boolean showBackLayout;
    /**
     * 返回布局
     */
    public LinearLayoutCompat backLayout;

    /**
     * 账号密码登录布局
     */
    public LinearLayoutCompat accountLoginLayout;

    /**
     * 手机号编辑框
     */
    public EditText phoneEdit;

    /**
     * 条约
     */
    public UserTreaty userTreaty;

    /**
     * 登录按钮
     */
    public AppCompatButton loginButton;

    public PhoneLoginDialog(Activity activity, boolean showBackLayout) {
        super(activity);

        this.showBackLayout = showBackLayout;
    }


    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_phone_sms_login");
    }

    @Override
    public final void initData() {
        // GONE rather than INVISIBLE, so a hidden back row takes no space in the layout.
        backLayout.setVisibility(showBackLayout ? View.VISIBLE : View.GONE);
    }

    @Override
    public final IPBasePresenter initPresenter() {
        // The casts of mPresenter in onClick rely on this returning a PhoneLoginPresenter.
        return new PhoneLoginPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        accountLoginLayout = rootView.findViewById(loadId("faw_account_login_layout"));
        phoneEdit = rootView.findViewById(loadId("faw_phone_edt"));
        // UserTreaty works on the dialog's root view; its agreed state gates the login button and
        // onMessageEvent can set it.
        userTreaty = new UserTreaty(mActivity, rootView);
        loginButton = rootView.findViewById(loadId("faw_login_btn"));

        //  设置监听
        backLayout.setOnClickListener(this);
        accountLoginLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        //  检测是否初始化EventTracker管理器
        if (EventTrackerHolder.INSTANCE.isReady()) {
            // The open event is recorded only when the tracking manager is ready; otherwise a
            // warning is logged and the dialog still works.
            EventTrackerHolder.INSTANCE.eventTrackManager.trackEventOpenPhoneLoginPage();
        } else {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
        }
    }

    /**
     * 处理点击事件
     *
     * @param v 控件
     */
    @Override
    public void onClick(android.view.View v) {
        //  1.判断当前是返回按钮
        if (backLayout != null && v.getId() == backLayout.getId()) {
            // Back shows the phone SDK auth screen first and then detaches this presenter.
            UiManager.getInstance().showPhoneSdkAuth();

            ((PhoneLoginPresenter) mPresenter).onDetached();
        }
        //  2.判断点击的是账号登录按钮
        else if (accountLoginLayout != null && v.getId() == accountLoginLayout.getId()) {
            UiManager.getInstance().showAccountLogin();

            ((PhoneLoginPresenter) mPresenter).onDetached();
        }
        //  3.判断点击的是登录按钮
        else if (loginButton != null && v.getId() == loginButton.getId()) {
            //  1.判断是否同意协议
            if (userTreaty.isAgreeUserTreaty()) {
                //  检测是否初始化EventTracker管理器
                if (EventTrackerHolder.INSTANCE.isReady()) {
                    EventTrackerHolder.INSTANCE.eventTrackManager.trackEventOpenPhoneSMSAuthPage();
                } else {
                    Logger.warn("埋点失败，EventTrackManager 未初始化");
                }
                ((PhoneLoginPresenter) mPresenter).getSmsCode(phoneEdit.getText().toString(), showBackLayout);
            }
            //  2.未同意协议
            else {
                // Without agreement no event is tracked and no code is requested; only the treaty
                // tip appears.
                UiManager.getInstance().showTreatyTip();
            }
        }
        //  4.抛出其他事件交给父类处理
        else {
            super.onClick(v);
        }
    }


    /**
     * 处理EventBus推送消息
     *
     * @param event 推送事件
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent event) {
        //  1.判断是渠道事件
        if (event instanceof ChannelEvent) {
            //  1.类型转换
            ChannelEvent channelEvent = ((ChannelEvent) event);
            // Only AGREE_USER_TREATY is handled here; other channel codes and non-channel events
            // go to BaseDialog's handler.
            Logger.debug("Phone Login onMessageEvent --> " + event);
            //  2.判断是同意用户协议
            if (channelEvent.getCode() == ChannelCode.AGREE_USER_TREATY) {
                //  同意用户协议
                userTreaty.agreeTreaty();
            } else {
                super.onMessageEvent(event);
            }
        } else {
            super.onMessageEvent(event);
        }
    }
}
