/*
 * Holds the callback a strategy reports to and delivers success or failure to it on the main
 * thread through a main-looper Handler, so subclasses may report from worker threads. A result
 * that arrives with no callback set is logged and dropped.
 */
package com.sdk.pay.strategy;

import android.os.Handler;
import android.os.Looper;

import com.sdk.pay.PayLogger;
import com.sdk.pay.callback.PayStrategyCallback;

public abstract class AbstractStrategy {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public PayStrategyCallback callback;

    public PayStrategyCallback getPayStrategyCallback() {
        return callback;
    }

    public void onPayFailure(int errorType, String restMsg) {
        if (callback == null) {
            PayLogger.getLogger().debug(String.format("%s onPayFailure invoke failure, PayStrategyCallback == null, code = %s, msg = %s",
                    getClass().getSimpleName(),
                    errorType,
                    restMsg));
            return;
        }
        // The posted lambda reads the callback field when it runs, so whichever callback is set at
        // that moment receives the result.
        handler.post(() -> {
            callback.onFailure(errorType, restMsg);
        });
    }

    public void onPaySuccess() {
        if (callback == null) {
            PayLogger.getLogger().debug(String.format("%s mPayStrategyCallback == null",
                    getClass().getSimpleName()));
            return;
        }
        handler.post(() -> {
            callback.onSuccess();
        });
    }

    public void setPayStrategyCallback(PayStrategyCallback callback) {
        this.callback = callback;
    }

}
