/*
 * Handles phone binding for the current login account. It reads a JSON request to pick which child
 * view to show, validates phone numbers and six-digit codes, and calls ApiManager to send SMS
 * codes and bind the phone. The extension string is shared state: parseExtensionData stores it and
 * must run before showCodeView, which adds the phone to it and switches to child 2. noPromptTip
 * and a successful binding both end in onDetached. onDetached dismisses the view, drops the view
 * and activity references, and starts the real-name operation when the request type was Login.
 * Validation and API failures go back to the view that made the request.
 */
package com.fenvatro.sdk.ui.bindphone;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class BindingPhonePresenter implements BindingPhoneContract.Presenter {

    /**
     * View 对象
     */
    private BindingPhoneContract.ContentView mView;

    /**
     * Activity 对象
     */
    private Activity mActivity;

    /**
     * 扩展数据
     */
    private String extension;

    /**
     * 请求操作类型
     */
    private BindingPhoneOperationType requestType;

    public BindingPhonePresenter(BindingPhoneContract.ContentView mView, Activity mActivity) {
        this.mView = mView;
        this.mActivity = mActivity;
    }

    @Override
    public void onDetached() {
        // The references are cleared after dismiss; any later call that reaches mView, including a
        // second onDetached, would then hit null.
        mView.dismiss();
        mView = null;
        mActivity = null;
        // Only a request parsed as Login goes on to real-name; Nothing, or a request never parsed
        // and so still null, stops here.
        if (requestType == BindingPhoneOperationType.Login) {
            ChannelManager.getInstance().realNameOperation(RealNameOperationType.Login);
        }
    }

    @Override
    public void parseExtensionData(String data) {
        Logger.log("Parse Extension Data : " + data);
        try {
            // Stored before parsing, so getExtension returns the raw data even when the JSON below
            // fails to parse.
            extension = data;
            JSONObject dataObj = new JSONObject(data);
            // position defaults to 0 when absent. A missing requestType makes getInt throw, which
            // skips showChildView entirely.
            int position = dataObj.optInt("position", 0);
            int requestTypeValue = dataObj.getInt("requestType");
            // Any value other than Login's maps to Nothing; for example, requestType equal to
            // Login's value with no position gives Login and child 0.
            if (requestTypeValue == BindingPhoneOperationType.Login.getValue())
                requestType = BindingPhoneOperationType.Login;
            else
                requestType = BindingPhoneOperationType.Nothing;
            mView.showChildView(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noPromptTip(BindingPhoneContract.TipView view) {
        try {
            // The key is per user; for example, user name u1 gives
            // isAlwaysIgnoreBindingPhoneTip-u1, so ignoring the tip for one account leaves others
            // prompted.
            String cacheKey = "isAlwaysIgnoreBindingPhoneTip" + "-" + ChannelManager.getInstance().getCurrentLoginAccount().getUserName();
            Logger.log("Phone Binding Cache Key : " + cacheKey);
            SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", cacheKey, true);
            // If reading the account or saving fails, the exception is caught before this call, so
            // the dialog stays open.
            onDetached();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSmsCode(BindingPhoneContract.BindingPhoneView view, String phone) {
        Logger.log("getSmsCode --> Phone : " + phone);
        try {
            // Checks run in order, empty first and then format. Each returns with one message
            // before any loading dialog is shown.
            if (TextUtils.isEmpty(phone)) {
                view.requestFailed("请输入手机号");
                return;
            }
            if (!CheckUtils.checkPhoneFormat(phone)) {
                view.requestFailed("请输入正确的手机号");
                return;
            }
            // Show Loading Dialog
            UiManager.getInstance().showLoadingDialog(mActivity, "正在发送手机验证码...");
            // Request Sms Code Api
            ApiManager.getInstance().sendSmsCode(
                    ChannelManager.getInstance().getCurrentLoginAccount().getUserName(),
                    phone, "bind", new IApiCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // Request Sms Code Success
                            view.requestSmsCodeSuccess();
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            // Request Sms Code Failed
                            view.requestFailed(errMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSmsCode(BindingPhoneContract.CodeView view, String phone) {
        Logger.log("getSmsCode --> Phone : " + phone);
        try {
            if (TextUtils.isEmpty(phone)) {
                view.requestFailed("请输入手机号");
                return;
            }
            if (!CheckUtils.checkPhoneFormat(phone)) {
                view.requestFailed("请输入正确的手机号");
                return;
            }
            // Show Loading Dialog
            UiManager.getInstance().showLoadingDialog(mActivity, "正在发送手机验证码...");
            // Request Sms Code Api
            ApiManager.getInstance().sendSmsCode(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), phone, "bind", new IApiCallback() {
                @Override
                public void onSuccess(String result) {
                    // Request Sms Code Success
                    view.requestSmsCodeSuccess();
                }

                @Override
                public void onFailed(String errMsg) {
                    // Request Sms Code Failed
                    view.requestFailed(errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindingPhone(BindingPhoneContract.CodeView view, String phone, String code) {
        Logger.log("bindingPhone --> Phone : " + phone);
        try {
            if (TextUtils.isEmpty(phone)) {
                view.requestFailed("请输入手机号");
                return;
            }
            if (!CheckUtils.checkPhoneFormat(phone)) {
                view.requestFailed("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                view.requestFailed("请输入验证码");
                return;
            }
            // The code must be exactly six digits; for example, 12345 and 12a456 are both
            // rejected.
            if (!CheckUtils.isNumeric(code) || code.length() != 6) {
                view.requestFailed("请输入正确的验证码");
                return;
            }
            // Show Loading Dialog
            UiManager.getInstance().showLoadingDialog(mActivity, "正在绑定手机...");
            // Request Binding Phone Api
            ApiManager.getInstance().bindMobilePhone(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), phone, code, new IApiCallback() {
                @Override
                public void onSuccess(String result) {
                    // Binding Phone Success
                    UserAccount currentLoginAccount = ChannelManager.getInstance().getCurrentLoginAccount();
                    // Keeps the first three and last three characters; for example, 13812345678 is
                    // stored as 138****678.
                    currentLoginAccount.setMobile(phone.substring(0,3) + "****" + phone.substring(phone.length() - 3));
                    // Flag 1 marks the account as bound in memory, next to the masked number.
                    ChannelManager.getInstance().getCurrentLoginAccount().setIsBindMobile(1);
                    view.requestBindingPhoneSuccess();
                    // Detaches after the code view has been told of success; this dismisses the
                    // container and, for Login requests, moves on to real-name.
                    onDetached();
                }

                @Override
                public void onFailed(String errMsg) {
                    // Binding Phone Failed
                    view.requestFailed(errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public wrapper that only prints failures, for example when it is called after onDetached has
     * set mView to null.
     */
    public void showChildView(int position) {
        try {
            mView.showChildView(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCodeView(String phone) {
        try {
            // If extension is not a JSON object string, for example before parseExtensionData has
            // run, the exception is printed and the view does not change.
            JSONObject extensionObj = new JSONObject(extension);
            // Adds or replaces the Phone key, so later getExtension calls return the number
            // together with the original request fields.
            extensionObj.put("Phone", phone);
            extension = extensionObj.toString();
            // Goes through the local wrapper, so a failure to switch child views is also only
            // printed.
            showChildView(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getExtension() {
        return extension;
    }
}
