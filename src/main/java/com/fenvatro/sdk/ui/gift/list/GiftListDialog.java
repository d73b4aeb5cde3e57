/*
 * Lists gifts in a GiftRecyclerView backed by a GiftAdapter over a list this dialog owns. initData
 * sets up the list and adapter, shows the empty state, then asks GiftListPresenter for the first
 * page. The adapter's callback requests further pages and handles a tap on a gift. The view
 * methods are called from presenter callbacks and post their work to the UI thread, where showData
 * appends to the shared list and noMoreData hides the footer.
 */
package com.fenvatro.sdk.ui.gift.list;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.interfaces.callback.IGiftReceiverCallback;
import com.fenvatro.sdk.models.GiftModel;
import com.fenvatro.sdk.ui.adapter.GiftAdapter;
import com.fenvatro.sdk.ui.widget.recyclerView.GiftRecyclerView;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class GiftListDialog extends BaseDialog implements GiftListContract.View {
    public AppCompatTextView titleText;
    public AppCompatImageView closeImage;
    public GiftRecyclerView listView;
    public AppCompatImageView emptyImage;

    /**
     * The same instance is given to the adapter in initData; showData appends to it in place, so
     * the adapter keeps working on one list.
     */
    public ArrayList<GiftModel> gifts;
    public GiftAdapter adapter;

    public GiftListDialog(Activity context) {
        super(context);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_gift_list");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new GiftListPresenter(mActivity , this);
    }

    @Override
    public final void initView() {
        titleText = (AppCompatTextView) rootView.findViewById(loadId("faw_title_tv"));
        closeImage = (AppCompatImageView) rootView.findViewById(loadId("faw_close_img"));
        listView = (GiftRecyclerView) rootView.findViewById(loadId("faw_data_rv"));
        emptyImage = (AppCompatImageView) rootView.findViewById(loadId("faw_empty_data_img"));

        closeImage.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        titleText.setText("礼包");
        listView.setLayoutManager(new LinearLayoutManager(mActivity , LinearLayoutManager.VERTICAL , false));
        gifts = new ArrayList<>();
        adapter = new GiftAdapter(
                mActivity ,
                gifts ,
                new IGiftReceiverCallback() {
                    @Override
                    public void callLoadMore() {
                        ((GiftListPresenter) mPresenter).loadData();
                    }

                    @Override
                    public void receiverGift(int index, GiftModel giftModel) {
                        // An already received code is shown directly, otherwise it is requested first
                        if (giftModel.getCode()!=null && !giftModel.getCode().isEmpty()) {
                            showGiftCode(giftModel);
                        }else {
                            ((GiftListPresenter) mPresenter).getGiftCode(giftModel);
                        }
                    }
                });
        listView.setAdapter(adapter);
        // The empty state shows first and is replaced once showData receives a non-empty page.
        showEmptyData();
        ((GiftListPresenter)mPresenter).loadData();
    }

    @Override
    public void showData(List<GiftModel> data) {
        mActivity.runOnUiThread(()-> {
            emptyImage.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Pages accumulate: a first page of 10 and a second page of 4 leave 14 entries.
            gifts.addAll(data);
            adapter.updateIsShowFooter(true);
            // The list height is recomputed from the adapter after the append.
            listView.updateRecyclerViewHeight(adapter);
        });
    }

    @Override
    public void showEmptyData() {
        mActivity.runOnUiThread(()-> {
            emptyImage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        });
    }

    @Override
    public void showGiftCode(GiftModel model) {
        // Opens the detail dialog through UiManager; for a freshly fetched code, the presenter has
        // already set it on the model.
        mActivity.runOnUiThread(()-> UiManager.getInstance().showGiftDetail(model));
    }

    @Override
    public void noMoreData() {
        mActivity.runOnUiThread(()->{
            toastMessage("没有更多数据了");
            // Hides the footer, then refreshes the adapter and the list height; the gifts already
            // shown stay.
            adapter.updateIsShowFooter(false);
            adapter.notifyDataSetChanged();
            listView.updateRecyclerViewHeight(adapter);
        });
    }

    @Override
    public void onClick(View v) {
        // Closing only detaches the presenter.
        if (closeImage!=null && v.getId() == closeImage.getId()) {
            ((GiftListPresenter)mPresenter).onDetached();
        }else {
            super.onClick(v);
        }
    }
}
