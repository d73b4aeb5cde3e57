/*
 * Drives the real-name frames and submits the user's name and ID number. initData stores the
 * config and shows the frame indexed by config.getPosition(); showRealName switches to the input
 * frame. confirmRealNameInfo records, for each user name, that the prompt was shown, then hands
 * the config to FawSdkManager.handleRealNameCheck. realName validates both inputs and posts them
 * to the real-name endpoint. A response carrying an adult field stores masked values and the flag
 * on the current account and reports the result; a response without that field is reported as a
 * failure with its msg.
 */
package com.fenvatro.sdk.ui.realname;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.RealNameRequestCallback;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.models.ui.realname.RealNameConfig;
import com.fenvatro.sdk.ui.realname.frame.RealNameRootFrame;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class RealNamePresenter extends PBasePresneter<RealNameContract.View> implements RealNameContract.Presenter {

    /**
     * Set in initData; realName later reads its type and order info when reporting the result.
     */
    public RealNameConfig config;

    public RealNamePresenter(Activity activity, RealNameContract.View view) {
        super(activity, view);
    }

    @Override
    public void initData(RealNameConfig config) {
        this.config = config;
        // The position goes straight to showChildView, so it must be 0, 1 or 2 for a frame to
        // appear.
        mView.showChildView(config.getPosition());
    }

    @Override
    public void confirmRealNameInfo() {
        String KEY_PHONE_CODE_REAL_NAME = "isAlreadyShowRealName";
        // The key is built per account; for example, user "abc" gives "isAlreadyShowRealName-abc".
        // This step needs a current userAccount.
        String key = KEY_PHONE_CODE_REAL_NAME + "-" + FawSdkManager.getInstance().userAccount.getUserName();
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", key, Boolean.TRUE);
        FawSdkManager.getInstance().handleRealNameCheck(config);
        onDetached();
    }

    @Override
    public void realName(RealNameRootFrame frame, String realName, String idCard) {

        // Each failed name or ID check shows a toast on the given frame and returns before loading
        // is shown or any request is made.
        if (TextUtils.isEmpty(realName) || CheckUtils.isLegalName(realName)) {
            frame.toastMessage("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            frame.toastMessage("请输入身份证号码");
            return;
        } else if (CheckUtils.isLegalId(idCard)) {
            frame.toastMessage("请输入正确的身份证号码");
            return;
        }

        // Loading is shown on the input frame rather than the dialog, and the callback hides it
        // there.
        frame.showLoading("正在验证信息...");
        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        String userName = FawSdkManager.getInstance().userAccount.getUserName();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Loading is hidden before parsing, so a malformed response still clears it.
                    frame.hideLoading();
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("adult")) {
                        // An adult value of 1 means adult; any other integer is stored as 0.
                        boolean isAdult = jsonObject.getInt("adult") == 1;
                        Logger.debug("isAdult : " + isAdult);

                        // Only masked values are kept on the account, with the server's adult flag.
                        // The name keeps only its last character, so "张三" becomes "**三". The ID
                        // keeps its first two characters followed by six asterisks.
                        String maskedName = "**" + realName.substring(realName.length() - 1);
                        String maskedIdCard = idCard.substring(0, 2) + "******";
                        FawSdkManager.getInstance().userAccount.setRealName(maskedName);
                        FawSdkManager.getInstance().userAccount.setIdCard(maskedIdCard);
                        FawSdkManager.getInstance().userAccount.setAdult(isAdult ? 1 : 0);
                        // The config's order info is serialized to JSON with Gson and reported
                        // together with the config type.
                        FawSdkManager.getInstance().onRealNameResult(config.getType(), new Gson().toJson(config.getOrderInfo()));

                    } else {
                        String error = jsonObject.getString("msg");
                        // Without an adult field, the server's msg is reported with
                        // REAL_NAME_FAILED_NOT_ADULT.
                        FawSdkManager.getInstance().onResult(FawCode.REAL_NAME_FAILED_NOT_ADULT, error);
                    }

                    // Reached after either branch; if parsing throws, this is skipped and the
                    // error is only logged.
                    onDetached();

                } catch (Exception ex) {
                    Logger.error(ex);
                }
            }

            @Override
            public void onFailed(String error) {
                // A failed request only shows a toast on the frame; the presenter stays attached.
                frame.toastMessage(error);
            }
        };
        // Replaces the params map on the shared manager with a new one before adding the user
        // name, real name and ID number.
        coreManager.params = MapFactory.createMap(coreManager);
        coreManager.params.put("username", userName);
        coreManager.params.put("realName", realName);
        coreManager.params.put("idCard", idCard);
        coreManager.sendRequest("sdk.user.realName", coreManager.params, new RealNameRequestCallback(callback));
    }

    @Override
    public void showRealName() {
        // Index 1 selects the input frame in the dialog's switch.
        mView.showChildView(1);
    }
}
