package com.fenvatro.sdk.ui.packet.timed.detail;

import com.fenvatro.sdk.models.packet.timed.TimedPacketDetailModel;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

/**
 * 明细列表弹窗(契约接口)
 */
public interface TimedPacketDetailContract {

    // View
    interface View extends IPBaseView {

        // 显示数据
        void showData();
        // 显示明细列表
        void showDetailList(List<TimedPacketDetailModel> packetList);
        // 显示没有数据
        void showEmpty();
        // 更新关闭时间
        void updateCloseTime(long second);
    }

    // Presenter
    interface Presenter extends IPBasePresenter {
        // 加载数据
        void loadData();
    }

}
