/*
 * Checks a phone number and requests an SMS login code for it, then moves to the code screen on
 * success.
 */
package com.fenvatro.sdk.ui.phone.login;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class PhoneLoginPresenter extends PBasePresneter<PhoneLoginContract.View> implements PhoneLoginContract.Presenter {

    public PhoneLoginPresenter(Activity activity, PhoneLoginContract.View view) {
        super(activity, view);
    }

    @Override
    public void getSmsCode(String phone, boolean showBackLayout) {
        //  1.判断为空
        if (TextUtils.isEmpty(phone)) {
            // TextUtils.isEmpty treats null and "" alike, so neither sends a request.
            mView.toastMessage("请输入手机号");
        }
        //  2.判断手机号格式
        else if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
        }
        //  3.发送验证码
        else {
            //  1.显示正在发送手机验证码loading
            mView.showLoading("正在发送手机验证码...");
            //  2.发送验证码
            HttpRequestManager.getInstance().checkMobileSendSms(phone, phone, "send", new IApiCallback() {
                // On success the number and the send time in milliseconds are cached, the code
                // screen opens with the same showBackLayout flag, and this presenter detaches to
                // close the login step.
                @Override
                public void onSuccess(String data) {
                    //  1.保存手机号
                    SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "PhoneCodeLoginLastSendCodePhone", phone);
                    //  2.保存上次发送验证码的时间
                    SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "PhoneCodeLoginLastSendCodeCountTime", System.currentTimeMillis());
                    //  3.显示
                    mView.toastMessage("短信验证码已发送至您手机\n请注意查收");
                    //  4.打开短信登录
                    UiManager.getInstance().showSmsCode(phone, showBackLayout);
                    //  5.关闭手机登录
                    PhoneLoginPresenter.this.onDetached();
                }

                @Override
                public void onFailed(String res) {
                    // On failure the callback's message is shown, and nothing here detaches, so
                    // the user can try again.
                    mView.toastMessage(res);
                }
            });
        }
    }
}
