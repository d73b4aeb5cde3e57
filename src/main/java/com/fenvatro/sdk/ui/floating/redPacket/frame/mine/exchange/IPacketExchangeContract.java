/*
 * Callbacks a points-exchange page receives with the result of an exchange request: success, or
 * failure with a cause string.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.exchange;

import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface IPacketExchangeContract {
    interface View extends IPBaseView {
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
