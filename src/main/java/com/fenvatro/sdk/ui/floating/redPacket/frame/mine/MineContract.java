package com.fenvatro.sdk.ui.floating.redPacket.frame.mine;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * Navigation contract for the mine tab; each show method replaces the page currently shown.
 */
public interface MineContract {
    /**
     * showPacketExchange receives the exchange config as a raw JSON string and passes it through
     * unchanged.
     */
    interface View extends IPBaseView {
        /** 显示我的(个人中心) */
        void showMine();

        /**
         * 显示直播
         *
         * @param anchorConfigEn : 主播配置信息
         */
        void showLive(AnchorConfig anchorConfigEn);

        /**
         * 显示 主播收益明细
         *
         * @param anchorGainDetailModelEn : 主播收益明细
         * @param preFrame                : 主播配置信息
         */
        void showLiveAnchorGainDetail(LiveAnchorGainDetailModel anchorGainDetailModelEn, AnchorConfig preFrame);

        /**
         * 显示 灌水福利收益明细
         *
         * @param preFrame : 主播配置信息
         */
        void showLiveUserGainDetail(AnchorConfig preFrame);

        /**
         * 展示积分兑换
         *
         * @param config : 兑换配置 Json
         */

        void showPacketExchange(String config);
    }
}
