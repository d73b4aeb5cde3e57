package com.fenvatro.sdk.ui.floating.rebates;

import com.fenvatro.sdk.models.packet.VipPacketModel;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

/**
 * 悬浮窗口-专属返利页面逻辑接口
 *
 */
public interface ExclusiveRebatesContract {

  /**
   * ExclusiveRebatesDialog posts every one of these methods to the UI thread, so callers may use
   * any thread.
   */
  interface View extends IPBaseView {

    /**
     * 刷新倒计时时间
     *
     * @param countDown 倒计时字符串
     */
    void refreshCountDownTime(String countDown);

    /**
     * 活动结束
     *
     * @param isEnd 活动是否结束
     */
    void initEventsStatus(boolean isEnd);

    /**
     * 显示数据
     *
     * @param packetList List<VipPacketModel>
     */
    void showData(List<VipPacketModel> packetList);

    /**
     * 显示空数据界面
     */
    void showEmptyData();

    /**
     * 刷新微信绑定状态
     */
    void refreshWechatStatus();

    /**
     * 刷新支付宝绑定状态
     */
    void refreshAlipayStatus();

    /**
     * 更新数据
     *
     * @param vipPacketModel VipPacketModel
     */
    void refreshData(VipPacketModel vipPacketModel);

  }

  /**
   * The dialog calls receivePacket only after checking that WeChat or Alipay is bound.
   */
  interface Presenter extends IPBasePresenter {

    /**
     * 加载数据
     */
    void loadData();

    /**
     * 领取红包
     *
     * @param vipPacketModel       VipPacketModel
     */
    void receivePacket(VipPacketModel vipPacketModel);

  }
}
