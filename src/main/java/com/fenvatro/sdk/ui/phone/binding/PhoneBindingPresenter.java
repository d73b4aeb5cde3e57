/*
 * Checks user input, sends the phone-binding requests and picks which frame the view shows.
 * initData stores the config and shows its starting position. getSmsCode asks for a "bind" SMS
 * and, on success, posts a ChannelEvent carrying the phone. bindingPhone sends sdk.user.bindMobile
 * and, on success, stores a masked number on the user account. onDetached runs after a successful
 * bind or noPromptTip and starts a real-name check when the binding is part of login.
 */
package com.fenvatro.sdk.ui.phone.binding;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.ApiCallbackAdapterB;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.fenvatro.sdk.models.ui.realname.RealNameConfig;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class PhoneBindingPresenter extends PBasePresneter<PhoneBindingContract.View> implements PhoneBindingContract.Presenter {

    /**
     * 当前初始化数据
     */
    public PhoneBindingConfig config;

    public PhoneBindingPresenter(Activity activity, PhoneBindingContract.View view) {
        super(activity, view);
    }

    @Override
    public void initData(PhoneBindingConfig config) {
        this.config = config;
        int position = config.getPosition();
        mView.showChildView(position, null);
    }

    @Override
    public void bindingPhone(String phone, String code) {
        // Checks run in order and stop at the first failure with a toast, before any loading or
        // request: empty phone, bad format, empty code, non-numeric code.
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
            return;
        }

        if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            mView.toastMessage("请输入验证码");
            return;
        }

        if (!CheckUtils.isNumeric(code)) {
            mView.toastMessage("请输入正确的验证码");
            return;
        }

        mView.showLoading("正在绑定手机...");

        HttpRequestManager sdkCoreManager = HttpRequestManager.getInstance();
        String userName = FawSdkManager.getInstance().userAccount.getUserName();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onFailed(String msg) {
                // On failure only a toast is shown; the presenter is not detached and the current
                // frame stays.
                mView.toastMessage(msg);
            }

            @Override
            public void onSuccess(String data) {
                mView.toastMessage("绑定手机成功");
                // Keeps the first three and last three digits, e.g. 12345678901 becomes
                // 123****901.
                String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3);
                FawSdkManager.getInstance().userAccount.setMobile(maskedPhone);
                FawSdkManager.getInstance().userAccount.setIsBindMobile(1);
                onDetached();
            }
        };
        (sdkCoreManager.params = MapFactory.createMap(sdkCoreManager)).put("username", userName);
        sdkCoreManager.params.put("mobile", phone);
        sdkCoreManager.params.put("code", code);
        if (FawSdkManager.getInstance().userAccount != null) {
            sdkCoreManager.params.put("sid", FawSdkManager.getInstance().userAccount.getSid());
        }
        sdkCoreManager.sendRequest("sdk.user.bindMobile", sdkCoreManager.params, new ApiCallbackAdapterB(callback));
    }

    @Override
    public void getSmsCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
            return;
        }

        if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
            return;
        }

        mView.showLoading("正在发送手机验证码...");

        // The view is not switched here; that happens through the event posted on success.
        HttpRequestManager.getInstance().checkMobileSendSms(FawSdkManager.getInstance().userAccount.getUserName(), phone, "bind", new IApiCallback() {
            @Override
            public void onFailed(String msg) {
                mView.toastMessage(msg);
            }

            @Override
            public void onSuccess(String data) {
                mView.toastMessage("验证码发送成功");
                // The phone travels as event data; PhoneBindingDialog.onMessageEvent checks for
                // this code to open or restart the code-entry frame.
                postMessage(new ChannelEvent(ChannelCode.BINDING_PHONE_SEND_CODE_SUCCESS, phone));
            }
        });
    }

    /**
     * Positions match the dialog's switch: 0 tip, 1 phone entry, 2 code entry.
     */
    @Override
    public void showBindingCode(String phone) {
        mView.showChildView(2, phone);
    }

    @Override
    public void showBindingPhone() {
        mView.showChildView(1, null);
    }

    @Override
    public void showBindingPhoneTip() {
        mView.showChildView(0, null);
    }

    /**
     * Saves the flag per user name under the Base5aw cache, e.g. key
     * isAlwaysIgnoreBindingPhoneTip-alice, and then detaches, which may start the real-name check.
     */
    @Override
    public void noPromptTip() {
        //持久化不再提示
        String key = "isAlwaysIgnoreBindingPhoneTip-" + FawSdkManager.getInstance().userAccount.getUserName();
        Logger.debug("Phone Binding Cache Key : " + key);
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", key, true);
        onDetached();
    }

    /**
     * Runs the base detach first; when the config type is BindingPhoneOperationType.Login, every
     * path that detaches then starts a login real-name check.
     */
    @Override
    public void onDetached() {
        super.onDetached();
        //登录时绑定手机
        if (config.getType() == BindingPhoneOperationType.Login) {
            //检查实名
            RealNameConfig realNameConfig = new RealNameConfig(RealNameOperationType.Login);
            FawSdkManager.getInstance().handleRealNameCheck(realNameConfig);
        }
    }
}
