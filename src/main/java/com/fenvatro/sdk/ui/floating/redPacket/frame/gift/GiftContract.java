/*
 * View callbacks that switch a gift page between its empty placeholder and its gift list.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.gift;

import com.zennerel.extension.common.interfaces.ui.IPBaseView;

@Deprecated
public interface GiftContract {
    interface View extends IPBaseView {
        /** 展示空白处理 */
        void showEmptyFrame();

        /** 有礼包展示 */
        void showGift();
    }
}
