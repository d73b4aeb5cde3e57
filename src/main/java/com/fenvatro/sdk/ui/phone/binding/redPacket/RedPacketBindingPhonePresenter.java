/*
 * Drives the red-packet phone-binding dialog: initData reads the starting step and request type
 * from JSON, getSmsCode validates a number and asks ApiManager for a bind SMS, and bindingPhone
 * validates number and code before binding them to the current login account. A successful SMS
 * send is broadcast on HgEventBus rather than sent to the view, and the dialog decides whether to
 * advance. Closing through onDetached also starts the login real-name operation when the request
 * came from login.
 */
package com.fenvatro.sdk.ui.phone.binding.redPacket;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class RedPacketBindingPhonePresenter extends PBasePresneter<RedPacketBindingPhoneContract.View> implements RedPacketBindingPhoneContract.Presenter {

    /**
     * Set only by initData: Login when the given requestType matches, otherwise Nothing; until
     * then it is null, so onDetached triggers nothing extra.
     */
    private BindingPhoneOperationType requestType;

    public RedPacketBindingPhonePresenter(Activity mActivity, RedPacketBindingPhoneContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void onDetached() {
        super.onDetached();

        // Only a login-originated request continues into the real-name operation after the dialog
        // closes.
        if (requestType == BindingPhoneOperationType.Login) {
            ChannelManager.getInstance().realNameOperation(RealNameOperationType.Login);
        }
    }

    @Override
    public void initData(String extension) {
        try {
            JSONObject jsonObject = new JSONObject(extension);
            // position defaults to 1, number entry, but requestType is required: getInt throws
            // when it is missing, the catch only prints the trace, and no child frame is shown.
            int position = jsonObject.optInt("position", 1);
            int type = jsonObject.getInt("requestType");

            if (type == BindingPhoneOperationType.Login.getValue()) {
                requestType = BindingPhoneOperationType.Login;
            } else {
                requestType = BindingPhoneOperationType.Nothing;
            }

            mView.showChildView(position, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBindingPhone() {
        mView.showChildView(1, null);
    }

    @Override
    public void showBindingCode(String phone) {
        mView.showChildView(2, phone);
    }

    @Override
    public void noPromptTip() {
        String loginAccountName = ChannelManager.getInstance().getCurrentLoginAccount().getUserName();
        // The key includes the account name, so the choice is stored per account; user abc gives
        // isAlwaysIgnoreBindingPhoneTip-abc.
        String key = "isAlwaysIgnoreBindingPhoneTip-" + loginAccountName;
        Logger.debug("Phone Binding Cache Key : " + key);
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", key, true);

        // Closes through onDetached, so a login request still proceeds to real-name.
        onDetached();
    }

    @Override
    public void getSmsCode(String phone) {
        // Emptiness is checked before format so each case gets its own toast; nothing is sent
        // while either check fails.
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
            return;
        }
        if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
            return;
        }
        mView.showLoading("正在发送手机验证码...");
        ApiManager.getInstance().sendSmsCode(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), phone, "bind", new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                mView.toastMessage("验证码发送成功");
                // The phone is posted under the event name the dialog observes, which switches it
                // to the code step.
                HgEventBus.get().with("bindingPhoneSendCodeSuccess").post(phone);
            }

            @Override
            public void onFailed(String msg) {
                mView.toastMessage(msg);
            }
        });
    }

    @Override
    public void bindingPhone(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
            return;
        }
        if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
            return;
        }
        // After the same phone checks as getSmsCode, the code must be non-empty and numeric before
        // any request is made.
        if (TextUtils.isEmpty(code)) {
            mView.toastMessage("请输入验证码");
            return;
        }
        if (!CheckUtils.isNumeric(code)) {
            mView.toastMessage("请输入正确的验证码");
            return;
        }
        mView.showLoading("正在绑定手机...");
        ApiManager.getInstance().bindMobilePhone(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), phone, code, new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                mView.toastMessage("绑定手机成功");
                UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
                // The stored mobile keeps the first three and last three characters, e.g.
                // 13812345678 becomes 138****678.
                account.setMobile(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3));
                // Marks the account as bound with 1; onDetached then closes the dialog and may
                // continue to real-name.
                ChannelManager.getInstance().getCurrentLoginAccount().setIsBindMobile(1);

                onDetached();
            }

            @Override
            public void onFailed(String msg) {
                mView.toastMessage(msg);
            }
        });
    }
}
