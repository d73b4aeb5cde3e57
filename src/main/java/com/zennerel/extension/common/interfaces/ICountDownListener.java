package com.zennerel.extension.common.interfaces;

/**
 * 倒计时回调
 */
public interface ICountDownListener {
    /**
     * @param second 剩余秒数
     */
    void onTick(long second);

    void onFinish();
}
