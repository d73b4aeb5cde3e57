/*
 * Declares the presenter and view interfaces for the red-packet dialog, where one presenter serves
 * the dialog container and each of its pages. Every presenter method receives the view it should
 * report back to, so each result goes straight to the page that asked. The pages are a user-info
 * page, a paged gift list with per-gift code claiming, and a red-packet list with ordinary and
 * carve claiming.
 */
package com.fenvatro.sdk.ui.redbag;

import com.fenvatro.sdk.models.GiftInfo;
import com.fenvatro.sdk.models.RedPacketConfig;
import com.fenvatro.sdk.models.RedPacketInfo;
import com.fenvatro.sdk.models.RedPacketReward;
import com.fenvatro.sdk.ui.redbag.view.gift.Gift;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

public interface RedBagContract {

    interface Presenter extends IPBasePresenter {

        /**
         * 获取用户信息
         *
         * @param view Mine
         */
        void getMineInfo(MineView view);

        /**
         * 获取礼包列表
         *
         * @param view   GiftFrame
         * @param offset 分页页码
         */
        void getGiftList(GiftFrame view, int offset);

        /**
         * 领取礼包码
         *
         * @param view     Gift
         * @param giftInfo 礼包信息
         */
        void getGiftCode(Gift view, GiftInfo giftInfo);

        /**
         * 获取红包列表
         *
         * @param view RedPacketFrame
         */
        void getRegBagList(RedPacketFrame view);

        /**
         * 领取红包
         *
         * @param view          RedPacketView
         * @param position      红包位置
         * @param redPacketInfo 红包信息
         */
        void receiveRedPacket(RedPacketView view, int position, RedPacketInfo redPacketInfo);

        /**
         * 领取瓜分红包
         *
         * @param view          RedPacketView
         * @param position      红包位置
         * @param redPacketInfo 瓜分红包信息
         */
        void receiveCarveRedPacket(RedPacketView view, int position, RedPacketInfo redPacketInfo);
    }

    /**
     * Implemented by RedBagDialog; positions 0, 1 and 2 select the mine, red-packet and gift
     * pages.
     */
    interface ContentView extends IPBaseView {

        void showChildView(int position);
    }

    interface MineView extends IPBaseView {

        void setUserName(String name);

        void setRedPacketAmount(String amount);

        /**
         * When isNeedBind is true, msg is a prompt to bind a phone rather than the bound number.
         */
        void setMobileInfo(boolean isNeedBind, String msg);

        void setWeChatInfo(String url, String nickName, String wd, String vName);

        void showExchangeConfigData(String data);

        /**
         * The presenter passes true when the reply's banService field is 0 or absent.
         */
        void showCustomerServiceOnline(boolean online);

        void showSendReward(boolean isAnchor, int num);

        void requestFailed(String error);
    }

    interface GiftFrame extends IPBaseView {

        /**
         * maxPage is 1 for fewer than ten gifts, otherwise the count divided by ten, rounded up.
         */
        void showGift(List<GiftInfo> giftList, int maxPage);

        void showEmptyFrame();
    }

    interface GiftView extends IPBaseView {

        void showGiftCode(GiftInfo giftInfo);

        void requestFailed(String error);
    }

    interface RedPacketFrame extends IPBaseView {

        /**
         * A list is empty when the reply lacks its key; the config has already been stored in
         * ChannelManager before this call.
         */
        void setRedPacketData(RedPacketConfig config, List<RedPacketInfo> newPacket,
                              List<RedPacketInfo> levelPacket,
                              List<RedPacketInfo> payPacket,
                              List<RedPacketInfo> lightningPacket,
                              List<RedPacketInfo> carvePacket);

        void showEmptyFrame();

        void showRedPacket();

        /**
         * Called instead of showRedPacket when the reply carries a reward object; both follow
         * setRedPacketData.
         */
        void showReward(RedPacketReward reward);

        void showRewardDataList(RedPacketReward reward);
    }

    interface RedPacketView extends IPBaseView {

        void showRedPacketView();

        void showDataListView(int type);

        /**
         * The passed packet already has its award set and its state changed to 1.
         */
        void receiveRedPacketSuccess(int position, RedPacketInfo redPacketInfo);

        void receiveCarveRedPacketSuccess(int position, RedPacketInfo redPacketInfo);

        void requestFailed(String error);
    }
}
