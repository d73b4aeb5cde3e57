/*
 * The interface a floating-window frame implements so that account, mobile binding, VIP level,
 * mine configuration, anchor configuration and exchange data can be pushed into it. MineRootFrame
 * is the implementation.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.root;

import com.fenvatro.sdk.models.account.VipInfo;
import com.fenvatro.sdk.models.packet.MineConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface MineRootContract {

    interface View extends IPBaseView {

        /**
         * When enable is false the mobile text cannot be tapped; MineRootFrame passes false once a
         * phone is already bound.
         */
        void setMobileInfo(boolean enable, String mobileInfo);

        void setUserName(String name);

        void refreshWechatStatus();

        void refreshAlipayStatus();

        void updateMineConfig(MineConfig mineConfig);

        void updateAnchorConfig(AnchorConfig anchorConfig);

        void initVipLevel(VipInfo vipInfo);

        void showExchangeConfigData(String exchangeConfigData);
    }
}
