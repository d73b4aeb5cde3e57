/*
 * Reports a payment event to ImplManager once the server answers a pay report request. On success
 * the reply's JSON decides: reportState 1 sends a rebuilt order, any other value sends nothing. On
 * failure the order given at construction is sent unchanged.
 */
package com.fenvatro.sdk;

import android.text.TextUtils;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.welmefen.base.manager.ImplManager;
import com.welmefen.base.models.ReportType;
import com.zennerel.extension.payment.models.OrderInfo;

import org.json.JSONObject;

public final class PayReportCallback implements IApiCallback {
    public final OrderInfo orderInfo;
    public final FawSdkManager sdkCore;

    public PayReportCallback(FawSdkManager sdkManager, OrderInfo orderInfo) {
        this.sdkCore = sdkManager;
        this.orderInfo = orderInfo;
    }

    @Override // com.fenvatro.sdk.interfaces.callback.IApiCallback
    public final void onSuccess(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String money = jsonObject.optString("money");
            // optInt gives 0 when reportState is missing, so such a reply reports nothing; a reply
            // of {"money":"6","reportState":1} reports a price of 6.
            int reportState = jsonObject.optInt("reportState");
            if (reportState == 1) {
                // The price comes from the server's money, uid and userName from the current
                // account, and the role, server, product and order fields from the stored order,
                // with an empty product id or name replaced by pay.
                OrderInfo orderInfoNew = new OrderInfo.Builder().withUid(FawSdkManager.getInstance().userAccount.getUid()).withUserName(FawSdkManager.getInstance().userAccount.getUserName()).withPrice(money).withServerId(this.orderInfo.getServerId()).withServerName(this.orderInfo.getServerName()).withRoleId(this.orderInfo.getRoleId()).withRoleName(this.orderInfo.getRoleName()).withRoleLevel(this.orderInfo.getRoleLevel()).withProductId(TextUtils.isEmpty(this.orderInfo.getProductId()) ? "pay" : this.orderInfo.getProductId()).withProductName(TextUtils.isEmpty(this.orderInfo.getProductName()) ? "pay" : this.orderInfo.getProductName()).withCpOrderId(this.orderInfo.getCpOrderId()).withExtension(this.orderInfo.getExtension()).build();
                ImplManager.getInstance().eventReport(this.sdkCore.activity, ReportType.Pay, new Gson().toJson(orderInfoNew));
            }
        } catch (Exception e) {
            // Bad JSON or any other exception while building or reporting is logged and swallowed.
            Logger.error(e);
        }
    }

    @Override // com.fenvatro.sdk.interfaces.callback.IApiCallback
    public final void onFailed(String msg) {
        ImplManager.getInstance().eventReport(this.sdkCore.activity, ReportType.Pay, new Gson().toJson(this.orderInfo));
    }
}
