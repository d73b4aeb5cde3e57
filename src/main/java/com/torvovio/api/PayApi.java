/*
 * Starts a payment from the main thread. toPay checks the request fields. initSDK checks the
 * thread and, per channel, whether the matching client can be reached. startPay picks one of three
 * activities by channel and payType and hands it the request. Channel failures go through the
 * shared PayResultManager, which also holds the caller's listener, while missing fields only show
 * a toast. checkSDKConfig is a separate check of declared permissions and the native library.
 */
package com.torvovio.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.torvovio.api.dto.ReqParams;
import com.torvovio.api.dto.RespParams;
import com.torvovio.api.enums.ErrorCode;
import com.torvovio.api.enums.PayChannels;
import com.torvovio.api.enums.PayStatus;
import com.torvovio.api.enums.PayType;
import com.torvovio.api.listener.PayResultListener;
import com.torvovio.core.activity.AliPaySDKActivity;
import com.torvovio.core.activity.AlipayH5Activity;
import com.torvovio.core.activity.WeChatH5Activity;
import com.torvovio.mixin.callback.PayResultManager;
import com.torvovio.mixin.utils.ContextHolder;
import com.torvovio.mixin.utils.SdkConfig;
import com.torvovio.mixin.utils.StringUtils;
import com.torvovio.utils.log.LogUtils;

public class PayApi {

    private PayApi() {
    }

    /**
     * The holder class is initialized on the first call, so the instance is created lazily and
     * thread-safely by JVM class initialization without locking.
     */
    public static PayApi getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        private static final PayApi instance = new PayApi();

        private SingletonHolder() {
        }
    }

    /**
     * Stores the listener on the process-wide PayResultManager, replacing any earlier one, and
     * returns this for chaining. startPay reads it for unsupported routes, and with a null
     * listener that report is dropped.
     */
    public PayApi setPayResultListener(PayResultListener resultListener) {
        PayResultManager.Holder.instance.listener = resultListener;
        return this;
    }

    /**
     * Any empty argument gives one generic toast and returns without telling the listener.
     * Otherwise the four values are copied into a ReqParams and take the same initSDK and startPay
     * path as the other overload.
     */
    public void toPay(String orderNo, String payData, String payType, String payChannel) {
        if (StringUtils.isEmpty(orderNo) || StringUtils.isEmpty(payData) || StringUtils.isEmpty(payType) || StringUtils.isEmpty(payChannel)) {
            Toast.makeText(ContextHolder.getContext(), "请传入支付请求参数", Toast.LENGTH_LONG).show();
            return;
        }
        ReqParams params = new ReqParams();
        params.orderNo = orderNo;
        params.payData = payData;
        params.payType = payType;
        params.payChannel = payChannel;
        if (initSDK(params)) {
            startPay(params);
        } else {
            Toast.makeText(ContextHolder.getContext(), "SDK初始化失败，请根据对接文档检查后再发起调用", Toast.LENGTH_LONG).show();
        }
    }

    public void toPay(ReqParams params) {
        LogUtils.info("SDK请求参数：%s", params);
        if (params == null) {
            Toast.makeText(ContextHolder.getContext(), "请传入支付请求参数", Toast.LENGTH_LONG).show();
            return;
        }
        // Checks run in the order orderNo, payData, payType, payChannel, and only the first empty
        // field gets its own toast.
        if (StringUtils.isEmpty(params.orderNo)) {
            Toast.makeText(ContextHolder.getContext(), "交易流水号不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isEmpty(params.payData)) {
            Toast.makeText(ContextHolder.getContext(), "支付链接不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isEmpty(params.payType)) {
            Toast.makeText(ContextHolder.getContext(), "支付凭证类型不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isEmpty(params.payChannel)) {
            Toast.makeText(ContextHolder.getContext(), "支付渠道不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (initSDK(params)) {
            startPay(params);
        } else {
            LogUtils.info("SDK初始化失败");
            Toast.makeText(ContextHolder.getContext(), "SDK初始化失败，请根据对接文档检查后再发起调用", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when every required permission is declared and the native library loads.
     */
    public boolean checkSDKConfig() {
        SdkConfig config = SdkConfig.Holder.instance;
        Context context = ContextHolder.getContext();
        //验证AndroidManifest.xml中声明的权限
        boolean permissionsDeclared = false;
        try {
            String[] requestedPermissions = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            int matched = 0;
            // Matching ignores case, and the break counts each required entry once. For required
            // [A, B] and requested [a, C], matched is 1 against size 2, so the check fails. An
            // empty required list passes as 0 == 0. If the app requests no permissions,
            // requestedPermissions is null and iterating it throws into the catch.
            for (String required : config.requiredPermissions) {
                for (String requested : requestedPermissions) {
                    if (requested.equalsIgnoreCase(required)) {
                        matched++;
                        break;
                    }
                }
            }
            permissionsDeclared = matched == config.requiredPermissions.size();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            // After a lookup failure, permissionsDeclared stays false, so the toast below also
            // shows and false is returned.
            PayResultManager.Holder.instance.notifyConfigError();
        }
        if (!permissionsDeclared) {
            Toast.makeText(ContextHolder.getContext(), "请在AndroidManifest中添加所需权限", Toast.LENGTH_SHORT).show();
            LogUtils.warn("权限验证校验失败");
            return false;
        }
        LogUtils.info("权限验证校验成功");
        //加载lib
        try {
            System.loadLibrary("pay-sdk-lib");
        } catch (Throwable e) {
            PayResultManager.Holder.instance.notifyConfigError();
            Log.e("so_error", e.getMessage());
            LogUtils.info("SDK加载动态库失败");
            Toast.makeText(ContextHolder.getContext(), "加载动态库失败", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean initSDK(ReqParams params) {
        LogUtils.info("开始初始化SDK");
        // Threads with no Looper get null here and are rejected too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Toast.makeText(ContextHolder.getContext(), "请在主线程调用SDK", Toast.LENGTH_LONG).show();
            LogUtils.warn("商户在非主线程调用了SDK");
            return false;
        }
        if (PayChannels.WX.getCode().equals(params.payChannel)) {
            //检查微信客户端是否安装
            Context context = ContextHolder.getContext();
            boolean installed;
            try {
                installed = context.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES) != null;
            } catch (PackageManager.NameNotFoundException e) {
                //查询失败时不拦截
                installed = true;
            }
            if (!installed) {
                PayResultManager.Holder.instance.notifyFailure(ErrorCode.E001, "未安装微信客户端");
                return false;
            }
            ContextHolder.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        } else if (PayChannels.ALI.getCode().equals(params.payChannel) && !PayType.SDK.getCode().equals(params.payType)) {
            //检查支付宝客户端是否安装
            Context context = ContextHolder.getContext();
            // The Alipay check runs only when payType is not PayType.SDK's code. Reachability
            // means some installed activity handles the alipays scheme; if none does, failure E001
            // is reported.
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            if (new Intent(Intent.ACTION_VIEW, uri).resolveActivity(context.getPackageManager()) == null) {
                PayResultManager.Holder.instance.notifyFailure(ErrorCode.E001, "未安装支付宝客户端");
                return false;
            }
            ContextHolder.getContext().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
        }
        return true;
    }

    /**
     * Routes on channel plus whether payType is the literal "3": WeChat without "3" opens
     * WeChatH5Activity, Alipay without "3" opens AlipayH5Activity, and Alipay with "3" opens
     * AliPaySDKActivity. Any other pair, for example the WeChat code with "3" or an unknown
     * channel, shows a toast and sends FAIL with E002 to the listener if one is set.
     */
    private void startPay(ReqParams params) {
        LogUtils.info("开始发起支付：" + params.payType + params.payChannel);
        String payType = params.payType, payChannel = params.payChannel;
        Intent intent;
        Bundle bundle = new Bundle();
        // The whole request reaches the activity as a Serializable under the key payParams.
        bundle.putSerializable("payParams", params);
        if (PayChannels.WX.getCode().equals(payChannel) && !"3".equals(payType)) {
            intent = new Intent(ContextHolder.getContext(), WeChatH5Activity.class);
        } else if (PayChannels.ALI.getCode().equals(payChannel) && !"3".equals(payType)) {
            intent = new Intent(ContextHolder.getContext(), AlipayH5Activity.class);
        } else if (PayChannels.ALI.getCode().equals(payChannel) && "3".equals(payType)) {
            intent = new Intent(ContextHolder.getContext(), AliPaySDKActivity.class);
        } else {
            Toast.makeText(ContextHolder.getContext(), "不支持的交易方式", Toast.LENGTH_LONG).show();
            PayResultManager resultManager = PayResultManager.Holder.instance;
            if (resultManager.listener != null) {
                RespParams respParams = new RespParams();
                respParams.payStatus = PayStatus.FAIL;
                respParams.errorCode = ErrorCode.E002;
                resultManager.listener.onPayResult(respParams);
            }
            return;
        }
        intent.putExtras(bundle);
        // The held context may not be an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextHolder.getContext().startActivity(intent);
        LogUtils.info("跳转完成");
    }
}
