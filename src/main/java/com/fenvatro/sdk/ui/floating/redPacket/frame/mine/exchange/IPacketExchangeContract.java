package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.exchange;

import com.garnelin.ui.interfaeces.IBaseView;

public interface IPacketExchangeContract {
    /**
     * Result callbacks for an exchange attempt; a failure carries its cause as text.
     */
    interface View extends IBaseView {
        /** 兑换积分成功 */
        void exchangeSuccess();

        /**
         * 兑换积分失败
         * <p>
         * cause 失败的原因
         */
        void exchangeFailed(String cause);
    }
}
