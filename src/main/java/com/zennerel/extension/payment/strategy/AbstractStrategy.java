/*
 * Base class for payment strategies: it holds the PayStrategyCallback for the current payment and
 * forwards success or failure to it through a Handler bound to the main Looper. Subclasses may
 * therefore report results from any thread, such as a worker thread or an SDK listener. A subclass
 * must call setPayStrategyCallback before onPaySuccess or onPayFailure; if no callback is set, the
 * result is only logged and dropped.
 */
package com.zennerel.extension.payment.strategy;

import android.os.Handler;
import android.os.Looper;

import com.sdk.pay.callback.PayStrategyCallback;
import com.zennerel.extension.payment.utils.Logger;

/**
 * 支付策略抽象类，提供通用功能
 */
public abstract class AbstractStrategy {
    /**
     * 主线程Handler
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 支付结果回调
     */
    private PayStrategyCallback mPayStrategyCallback;

    /**
     * 设置支付策略回调
     *
     * @param payStrategyCallback 支付策略回调
     */
    public void setPayStrategyCallback(PayStrategyCallback payStrategyCallback) {
        this.mPayStrategyCallback = payStrategyCallback;
    }

    public PayStrategyCallback getPayStrategyCallback() {
        return mPayStrategyCallback;
    }

    /**
     * 支付成功通知
     */
    public void onPaySuccess() {
        if (mPayStrategyCallback == null) {
            Logger.log(String.format("%s mPayStrategyCallback == null",
                    getClass().getSimpleName()));
            return;
        }
        // Posting makes the callback run on the main thread even when the result arrives on a
        // background thread. The field is read when the Runnable runs, not when it is posted.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mPayStrategyCallback.onSuccess();
            }
        });
    }

    /**
     * 支付失败通知
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public void onPayFailure(final int code, final String msg) {
        if (mPayStrategyCallback == null) {
            Logger.log(String.format("%s onPayFailure invoke failure, " +
                            "PayStrategyCallback == null, code = %s, msg = %s",
                    getClass().getSimpleName(), code, msg));
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mPayStrategyCallback.onFailure(code, msg);
            }
        });
    }
}
