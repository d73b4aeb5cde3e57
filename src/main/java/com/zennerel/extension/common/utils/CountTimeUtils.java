/*
 * Wraps a one-second Android CountDownTimer for the given duration and reports each tick to the
 * listener as whole seconds remaining. The isStart flag makes start a no-op while running and
 * cancel a no-op while stopped; onFinish clears it, so the same instance can be started again.
 */
package com.zennerel.extension.common.utils;

import android.os.CountDownTimer;

import com.zennerel.extension.common.interfaces.ICountDownListener;

/**
 * 描述: CountDown Timer
 */
public class CountTimeUtils {

    private boolean isStart = false;
    private CountDownTimer mTimer;

    public CountTimeUtils(long mmSecond, ICountDownListener listener) {
        try {
            if (null == mTimer) {
                // mTimer is always null at this point, so the timer is created once per instance
                // with a 1000 ms interval.
                mTimer = new CountDownTimer(mmSecond, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (null != listener) {
                            // Integer division rounds down, so 4500 ms remaining is reported as 4.
                            listener.onTick(millisUntilFinished / 1000);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the flag on natural finish lets start run the timer again from
                        // its full duration.
                        isStart = false;
                        if (null != listener) {
                            listener.onFinish();
                        }
                    }
                };
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始
     */
    public void start() {
        Logger.log("Timer --> Start");
        try {
            if (null != mTimer && !isStart()) {
                // The flag is set before start so a repeated call during the same run is ignored.
                isStart = true;
                mTimer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消
     */
    public void cancel() {
        Logger.log("Timer --> Cancel");
        try {
            if (null != mTimer && isStart()) {
                isStart = false;
                mTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否已启动定时器
     *
     * @return true-是/false-否
     */
    public boolean isStart() {
        return isStart;
    }
}
