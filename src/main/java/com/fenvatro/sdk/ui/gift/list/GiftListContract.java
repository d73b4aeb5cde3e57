/*
 * Pairs a paged gift-list view, which can append a page, show an empty state, stop paging or open
 * one gift's code, with a presenter that loads the next page or fetches a code.
 */
package com.fenvatro.sdk.ui.gift.list;

import com.fenvatro.sdk.models.GiftModel;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

import java.util.List;

public interface GiftListContract {
    interface View extends IPBaseView {
        void showData(List<GiftModel> data);
        void showEmptyData();
        void showGiftCode(GiftModel model);
        void noMoreData();
    }

    interface Presenter extends IPBasePresenter {
        void loadData();
        void getGiftCode(GiftModel model);
    }
}
