/*
 * Declares the view and presenter pair for a paged list of received packet details.
 */
package com.fenvatro.sdk.ui.details.receive;

import com.fenvatro.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

public interface ReceivePacketDetailsContract {

    interface View extends IPBaseView {

        void showEmptyData();

        void showData(List<ReceivePacketInfo> dataList);

        void noMoreData();

    }

    interface Presenter extends IPBasePresenter {

        /**
         * Each call loads the next page for the given type; the view then gets rows, an empty
         * state, or an end-of-data notice.
         */
        void loadData(ReceivePacketDetailsType detailsType);

    }

}
