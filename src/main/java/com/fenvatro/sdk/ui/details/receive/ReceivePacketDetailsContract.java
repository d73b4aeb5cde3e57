package com.fenvatro.sdk.ui.details.receive;

import com.fenvatro.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.garnelin.ui.interfaeces.IBasePresenter;
import com.garnelin.ui.interfaeces.IBaseView;

import java.util.List;

/**
 * Contract for the paged list of received packets. The view shows an empty state, appended pages,
 * or an end of list.
 */
public interface ReceivePacketDetailsContract {

    interface View extends IBaseView {

        void showEmptyData();

        void showData(List<ReceivePacketInfo> dataList);

        void noMoreData();

    }

    interface Presenter extends IBasePresenter {

        void loadData(ReceivePacketDetailsType detailsType);

    }

}
