/*
 * Drives the phone-binding dialog for the current login account taken from ChannelManager. It
 * parses the start options, switches child frames by position, sends SMS codes and binds the
 * phone. A successful code send is broadcast on the bindingPhoneSendCodeSuccess event, which the
 * dialog listens for to move to the code frame. After a successful bind it stores a masked number
 * and the bound flag on that account, then detaches. The request type read at start decides
 * whether detaching continues with the login real-name operation.
 */
package com.fenvatro.sdk.ui.phone.binding.normal;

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

public class BindingPhonePresenter extends PBasePresneter<BindingPhoneContract.View> implements BindingPhoneContract.Presenter {

    /**
     * initData sets this to Login or Nothing. It stays null if parsing fails, so detaching then
     * triggers nothing extra.
     */
    private BindingPhoneOperationType requestType;

    public BindingPhonePresenter(Activity mActivity, BindingPhoneContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // Runs after the base detach, so each path that detaches from a login-started binding
        // continues to the real-name operation. This includes the no-prompt choice and a
        // successful bind.
        if(requestType== BindingPhoneOperationType.Login) ChannelManager.getInstance().realNameOperation(RealNameOperationType.Login);
    }

    @Override
    public void initData(String extension) {
        try {
            JSONObject jsonObject=new JSONObject(extension);
            // position defaults to 0, the tip frame, but requestType is required. If it is missing
            // or the text is not JSON, the exception is printed and no frame is shown. For
            // example, position 1 with the Login value opens phone entry with the Login type.
            int position=jsonObject.optInt("position",0);
            int type=jsonObject.getInt("requestType");
            if(type==BindingPhoneOperationType.Login.getValue()){
                requestType=BindingPhoneOperationType.Login;
            }else{
                requestType=BindingPhoneOperationType.Nothing;
            }
            mView.showChildView(position,null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showBindingPhoneTip() {
        mView.showChildView(0,null);
    }

    @Override
    public void showBindingPhone() {
        mView.showChildView(1,null);
    }

    @Override
    public void showBindingCode(String phone) {
        mView.showChildView(2,phone);
    }

    @Override
    public void noPromptTip() {
        // The key is per user: user abc gives isAlwaysIgnoreBindingPhoneTip-abc, so the choice to
        // skip the tip applies only to that account.
        String key="isAlwaysIgnoreBindingPhoneTip-"+ChannelManager.getInstance().getCurrentLoginAccount().getUserName();
        Logger.debug("Phone Binding Cache Key : "+key);
        SharedPreferencesUtils.saveCacheData(mActivity,"Base5aw",key,true);
        onDetached();
    }

    @Override
    public void getSmsCode(String phone) {
        // Empty and malformed numbers are rejected locally before any request. The code is
        // requested with the "bind" purpose for the current user.
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
        } else if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
        }else{
            mView.showLoading("正在发送手机验证码...");
            ApiManager.getInstance().sendSmsCode(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), phone, "bind", new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    mView.toastMessage("验证码发送成功");
                    HgEventBus.get().with("bindingPhoneSendCodeSuccess").post(phone);
                }

                @Override
                public void onFailed(String msg) {
                    mView.toastMessage(msg);
                }
            });
        }
    }

    @Override
    public void bindingPhone(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            mView.toastMessage("请输入手机号");
        } else if (!CheckUtils.checkPhoneFormat(phone)) {
            mView.toastMessage("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            mView.toastMessage("请输入验证码");
        }else if(!CheckUtils.isNumeric(code)) {
            mView.toastMessage("请输入正确的验证码");
        } else {
            mView.showLoading("正在绑定手机...");
            ApiManager.getInstance().bindMobilePhone(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), phone, code, new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    mView.toastMessage("绑定手机成功");
                    UserAccount account=ChannelManager.getInstance().getCurrentLoginAccount();
                    // Stores the number masked to its first and last three characters, so
                    // 12345678901 becomes 123****901.
                    String mobileHead=phone.substring(0,3);
                    String mobileTail=phone.substring(phone.length()-3);
                    account.setMobile(mobileHead+"****"+mobileTail);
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
}
