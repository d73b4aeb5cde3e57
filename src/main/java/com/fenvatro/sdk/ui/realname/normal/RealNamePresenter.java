/*
 * Presenter for real-name verification. parseExtensionData reads the page position and request
 * type from the launch JSON, keeps the order info for payment requests, and tells the view which
 * page to show. realName checks the entered name and ID card and submits them under the logged-in
 * user's name. If the reply has "adult", it stores masked values on the current account and
 * reports the result with the saved type and order; otherwise it reports a not-adult failure.
 * confirmRealNameInfo records per user that the info was shown and resumes the saved operation.
 * Both finishing paths detach.
 */
package com.fenvatro.sdk.ui.realname.normal;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.ui.realname.normal.frame.RealNameRootFrame;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CheckUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.zennerel.extension.payment.models.OrderInfo;

import org.json.JSONObject;

public class RealNamePresenter extends PBasePresneter<RealNameContract.View> implements RealNameContract.Presenter {

    /**
     * Set only in parseExtensionData; it stays null if parsing fails before the type is read.
     */
    private RealNameOperationType requestType;
    /**
     * Filled only for Pay requests; otherwise null, which Gson serialises as "null" when the
     * result is reported.
     */
    private OrderInfo mOrderInfo;

    public RealNamePresenter(Activity mActivity, RealNameContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void parseExtensionData(String extension) {
        try {
            JSONObject jsonObject = new JSONObject(extension);
            // A missing "position" or "requestType" throws JSONException, so the catch logs it and
            // no page is shown.
            int position = jsonObject.getInt("position");
            int type = jsonObject.getInt("requestType");
            if (type == RealNameOperationType.Login.getValue()) {
                requestType = RealNameOperationType.Login;
            } else if (type == RealNameOperationType.Pay.getValue()) {
                requestType = RealNameOperationType.Pay;

                Gson gson = new Gson();
                mOrderInfo = gson.fromJson(jsonObject.getString("orderInfo"), OrderInfo.class);

            } else if (type == RealNameOperationType.RealNameInfo.getValue()) {
                // A RealNameInfo request is stored as Login, so later results follow the login
                // path.
                requestType = RealNameOperationType.Login;
            } else {
                requestType = RealNameOperationType.Nothing;
            }

            mView.showChildView(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void realName(RealNameRootFrame view,String name, String idCard) {
        // Checks run in order: name, then empty ID, then ID format. The first failure shows a
        // toast and returns before any request is sent.
        if (TextUtils.isEmpty(name) || CheckUtils.isLegalName(name)) {
            view.toastMessage("请输入真实姓名");
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            view.toastMessage("请输入身份证号码");
            return;
        }

        if (CheckUtils.isLegalId(idCard)) {
            view.toastMessage("请输入正确的身份证号码");
            return;
        }

        view.showLoading("正在验证信息...");

        ApiManager.getInstance().realNameUser(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), name, idCard, new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    view.hideLoading();
                    JSONObject dataJson = new JSONObject(data);

                    if (dataJson.has("adult")) {
                        boolean isAdult = dataJson.getInt("adult") == 1;
                        Logger.debug("isAdult : " + isAdult);

                        // Only the last character of the name and the first two of the ID are
                        // kept: "张三" becomes "**三" and an ID starting "44" becomes "44******".
                        String userName = "**" + name.substring(name.length()-1);
                        String idNumber = idCard.substring(0,2) + "******";

                        ChannelManager.getInstance().getCurrentLoginAccount().setRealName(userName);
                        ChannelManager.getInstance().getCurrentLoginAccount().setIdCard(idNumber);

                        ChannelManager.getInstance().onRealNameResult(requestType, new Gson().toJson(mOrderInfo));
                    } else {
                        ChannelManager.getInstance().onResult(FawCode.REAL_NAME_FAILED_NOT_ADULT, dataJson.getString("msg"));
                    }

                    // Reached after either branch; if parsing the reply throws, the catch skips
                    // detaching.
                    onDetached();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                view.toastMessage(msg);
            }
        });
    }

    @Override
    public void showRealName() {
        // Page 1 is the name and ID card input form.
        mView.showChildView(1);
    }

    @Override
    public void confirmRealNameInfo() {
        // The key is per user: user "u1" gives "isAlreadyShowRealName-u1", saved as true in the
        // "Base5aw" preferences.
        String key = "isAlreadyShowRealName-" + ChannelManager.getInstance().getCurrentLoginAccount().getUserName();
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", key, true);

        // Resumes the saved request type with its order info (null unless paying), then detaches.
        ChannelManager.getInstance().realNameOperation(requestType, mOrderInfo);
        onDetached();
    }
}
