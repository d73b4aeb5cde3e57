/*
 * Drives one payment. pay creates an order on the server through sdk.pay.getAppOrder, copies the
 * returned fields onto the OrderInfo, stores it on the SDK manager and runs PayStrategyContext for
 * the chosen channel. Every outcome leads to checkOrderState, whose codes 768, 769, 770 and 771
 * stand for success, failure, cancel and unknown. The unknown case waits 500 ms on the main
 * thread, then asks sdk.pay.query for the order's state. Success reports the order through
 * onPayResult and detaches; failure or cancel detaches for insideRecharge orders, otherwise
 * reports a result code, and then shows a toast with the message.
 */
package com.fenvatro.sdk.ui.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvatro.sdk.PayQueryRequestCallback;
import com.fenvatro.sdk.ApiRequestCallback;
import com.fenvatro.sdk.EventTrackerHolder;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.sdk.pay.PayStrategyContext;
import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.models.OrderInfo;

import org.json.JSONObject;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;

public class PayPresenter extends PBasePresneter<PayContract.View> implements PayContract.Presenter {

    public PayPresenter(Activity activity, PayContract.View view) {
        super(activity, view);
    }

    /**
     * Every detach in this presenter and in PayDialog passes through here, so the close-page event
     * is sent before the base detach.
     */
    @Override
    public void onDetached() {
        // 埋点：退出支付确认页
        EventTrackerHolder trackerHolder = EventTrackerHolder.INSTANCE;
        if (trackerHolder.isReady()) {
            trackerHolder.eventTrackManager.trackEventClosePaymentPage();
        } else {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
        }

        super.onDetached();
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo) {
        Logger.debug("pay --> OrderInfo : " + orderInfo);

        // Failure and cancel paths in checkOrderState call toastMessage without calling
        // hideLoading.
        mView.showLoading("正在下单...");

        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        // getPayChannel must be non-null at this point; PayDialog sets the channel just before
        // calling pay.
        String channelValue = orderInfo.getPayChannel().getValue();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onFailed(String message) {
                // 下单失败相当于支付失败
                Logger.debug("====> pay result failure : " + message);

                // An order-creation failure is reported with the failure code, so the caller sees
                // it as a failed payment.
                checkOrderState(769, orderInfo, message);
            }

            @Override
            public void onSuccess(String response) {
                // 下单成功
                mView.hideLoading();

                try {
                    // A response that is not a JSON object throws here and ends in the catch as an
                    // order failure; a missing key becomes an empty string through optString.
                    JSONObject jsonObject = new JSONObject(response);
                    // 渠道值
                    String payChannel = jsonObject.optString("channel");
                    // 服务号订单号
                    String orderId = jsonObject.optString("order_id");

                    // 支付平台订单号
                    String paymentPlatformOrderId =
                            jsonObject.optString("payPlatformOrderId");

                    // 支付数据
                    String payData = jsonObject.optString("payData");
                    // 支付数据类型
                    String payDataType = jsonObject.optString("payDataType");
                    // 支付URL
                    String payUrl = jsonObject.optString("payURL");
                    String referer = jsonObject.optString("referer");

                    orderInfo.setOrderId(orderId);
                    orderInfo.setPaymentPlatformOrderId(paymentPlatformOrderId);
                    orderInfo.setPayUrl(payUrl);
                    orderInfo.setPayData(payData);
                    orderInfo.setPayDataType(payDataType);
                    orderInfo.setReferrer(referer);
                    // The filled order is also kept on the SDK manager singleton, replacing any
                    // earlier one.
                    FawSdkManager.getInstance().orderInfo = orderInfo;

                    mView.showLoading("正在调起支付...");
                    // Both strategy outcomes lead to checkOrderState; success maps to 768, and a
                    // failure passes the strategy's own code through, so a code outside the four
                    // handled values reaches the default case.
                    PayStrategyContext.execute(
                            activity, orderInfo, new PayStrategyCallback() {
                                @Override
                                public void onFailure(int code, String msg) {
                                    checkOrderState(code, orderInfo, msg);
                                }

                                @Override
                                public void onSuccess() {
                                    checkOrderState(
                                            768,
                                            orderInfo,
                                            "支付成功"
                                    );
                                }
                            });
                } catch (Exception e) {
                    Logger.error(e);
                    // Any exception thrown while parsing or starting the strategy ends as code 769
                    // with a fixed message.
                    checkOrderState(769, orderInfo, "下单失败");
                }
            }
        };
        (coreManager.params = MapFactory.createMap(coreManager)).put("username", FawSdkManager.getInstance().userAccount.getUserName());
        coreManager.params.put("price", orderInfo.getPrice());
        coreManager.params.put("payChannel", channelValue);
        coreManager.params.put("serverName", orderInfo.getServerName());
        coreManager.params.put("serverId", orderInfo.getServerId());
        coreManager.params.put("roleName", orderInfo.getRoleName());
        coreManager.params.put("roleID", orderInfo.getRoleId());
        coreManager.params.put("roleLevel", orderInfo.getRoleLevel());
        coreManager.params.put("goodsName", orderInfo.getProductName());
        coreManager.params.put("goodsID", orderInfo.getProductId());
        coreManager.params.put("cpOrder", orderInfo.getCpOrderId());
        coreManager.params.put("extends", orderInfo.getExtension());
        // The order request wraps its callback in ApiRequestCallback, while the later query uses
        // PayQueryRequestCallback.
        coreManager.sendRequest("sdk.pay.getAppOrder", coreManager.params, new ApiRequestCallback(callback));
    }

    @Override
    public void checkOrderState(int code, OrderInfo orderInfo, String message) {
        // 支付最终结果回调
        Logger.debug("checkOrderState --> Code : " + code
                + " , msg : " + message + " , OrderInfo : " + orderInfo);
        switch (code) {
            case 768:
                // 支付成功
                FawSdkManager.getInstance().onPayResult(orderInfo);

                // The success path hides loading before detaching.
                mView.hideLoading();
                onDetached();
                break;

            case 769:
                // 支付失败
                if (orderInfo.isInsideRecharge()) {
                    // Inside-recharge failures detach without notifying the SDK caller; other
                    // failures report COM_PAY_FAIL and do not detach here.
                    onDetached();
                } else {
                    FawSdkManager.getInstance()
                            .onResult(FawCode.COM_PAY_FAIL, message);
                }

                // The toast runs in both branches, after the detach for inside-recharge orders.
                mView.toastMessage(message);
                break;

            case 770:
                // 支付取消
                if (orderInfo.isInsideRecharge()) {
                    // Follows the same split as the failure case, but reports COM_PAY_CANCEL
                    // instead.
                    onDetached();
                } else {
                    FawSdkManager.getInstance()
                            .onResult(FawCode.COM_PAY_CANCEL, message);
                }

                mView.toastMessage(message);
                break;

            case 771:
                // 结果未知
                mView.showLoading("查询订单状态...");
                // The query is posted to the main looper after 500 ms, so it starts on the main
                // thread while the new loading text is shown.
                new Handler(Looper.getMainLooper())
                        .postDelayed(() -> {
                            queryOrder(orderInfo);
                        }, 500L);
                break;

            // Unlisted codes are ignored and leave the loading indicator and the dialog as they
            // are.
            default:
                break;
        }
    }

    /**
     * Asks sdk.pay.query about the order by its server order id and channel value; a success
     * response counts as paid, and a failure ends the payment as failed with no retry.
     */
    private void queryOrder(OrderInfo orderInfo) {
        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onFailed(String message) {
                // TextUtils.isEmpty covers both null and empty, so the toast text is never blank.
                if (TextUtils.isEmpty(message)) {
                    message = "支付结果未知";
                }

                // Uses the same inside-recharge split as checkOrderState, with the unresolved
                // result reported as COM_PAY_FAIL.
                if (orderInfo.isInsideRecharge()) {
                    onDetached();
                } else {
                    FawSdkManager.getInstance()
                            .onResult(FawCode.COM_PAY_FAIL, message);
                }

                mView.toastMessage(message);
            }

            @Override
            public void onSuccess(String response) {
                // A successful query is handled the same way as code 768.
                FawSdkManager.getInstance().onPayResult(orderInfo);
                mView.hideLoading();
                onDetached();
            }
        };
        // 服务号订单号
        (coreManager.params = MapFactory.createMap(coreManager)).put("order_id", orderInfo.getOrderId());
        // 渠道值
        coreManager.params.put("channel", orderInfo.getPayChannel().getValue());
        // order_id comes from the getAppOrder response stored on the order, so a query needs a
        // prior successful order creation.
        coreManager.sendRequest("sdk.pay.query", coreManager.params, new PayQueryRequestCallback(callback));
    }
}
