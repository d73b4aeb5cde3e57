// Stand-in for the Torvovio payment core result dispatcher: every notice reaches the listener
// as FAIL.
package com.torvovio.mixin.callback;

import com.torvovio.api.dto.RespParams;
import com.torvovio.api.enums.ErrorCode;
import com.torvovio.api.enums.PayStatus;
import com.torvovio.api.listener.PayResultListener;

public class PayResultManager {

    public PayResultListener listener;

    public static class Holder {
        public static final PayResultManager instance = new PayResultManager();
    }

    public void notifyConfigError() {
        notifyFailure(ErrorCode.E001, "SDK配置错误");
    }

    public void notifyFailure(ErrorCode errorCode, String errorMsg) {
        if (listener == null) {
            return;
        }
        RespParams respParams = new RespParams();
        respParams.payStatus = PayStatus.FAIL;
        respParams.errorCode = errorCode;
        respParams.errorMsg = errorMsg;
        listener.onPayResult(respParams);
    }
}
