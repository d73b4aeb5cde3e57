/*
 * Shows a dialog with a title and a vertical list of received packet entries for one detailsType,
 * paged through ReceivePacketDetailsPresenter. initData builds the list and adapter, shows the
 * empty image, and requests the first page; the adapter's callback requests each later page. The
 * presenter answers through showData, showEmptyData and noMoreData. Each of these posts its view
 * changes with runOnUiThread, so it can be called from any thread.
 */
package com.fenvatro.sdk.ui.details.receive;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.fenvatro.sdk.ui.adapter.ReceivePacketDetailAdapter;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ReceivePacketDetailsDialog extends BaseDialog implements ReceivePacketDetailsContract.View {

    public final String title;
    public final ReceivePacketDetailsType detailsType;
    /**
     * packetList is the list handed to the adapter, and new pages are appended to it rather than
     * replacing it.
     */
    public ArrayList<ReceivePacketInfo> packetList;
    public ReceivePacketDetailAdapter adapter;

    public RecyclerView recyclerView;
    public AppCompatTextView title_tv;
    public AppCompatImageView close_img;
    public AppCompatImageView empty_data_img;

    public ReceivePacketDetailsDialog(Activity context, String title, ReceivePacketDetailsType type) {
        super(context);
        this.title = title;
        this.detailsType = type;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_details_receive_packet");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new ReceivePacketDetailsPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        title_tv = rootView.findViewById(loadId("faw_title_tv"));
        close_img = rootView.findViewById(loadId("faw_close_img"));
        recyclerView = rootView.findViewById(loadId("rv_data"));
        empty_data_img = rootView.findViewById(loadId("faw_empty_data_img"));
        close_img.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        title_tv.setText(title);
        // 加载数据
        packetList = new ArrayList<>();
        // The adapter's callback calls loadData again with the same detailsType, and the
        // presenter's pageIndex increment turns that call into the next page.
        adapter = new ReceivePacketDetailAdapter(mActivity, packetList,
                () -> ((ReceivePacketDetailsPresenter) mPresenter).loadData(detailsType));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The empty image stays visible until the first non-empty page arrives.
        showEmptyData();
        ((ReceivePacketDetailsPresenter) mPresenter).loadData(detailsType);
    }

    @Override
    public void onClick(View view) {
        // The close image goes through the presenter's onDetached instead of dismissing the dialog
        // here; other clicks go to BaseDialog.
        if (close_img != null && view.getId() == close_img.getId()) {
            ((ReceivePacketDetailsPresenter) mPresenter).onDetached();
        }
        else {
            super.onClick(view);
        }
    }

    @Override
    public void showEmptyData() {
        mActivity.runOnUiThread(() -> {
            empty_data_img.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        });
    }

    @Override
    public void showData(List<ReceivePacketInfo> dataList) {
        mActivity.runOnUiThread(() -> {
            empty_data_img.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Rows are appended, so page 2's ten entries follow page 1's; the footer is turned on
            // after each non-empty page.
            packetList.addAll(dataList);
            adapter.updateIsShowFooter(true);
        });
    }

    @Override
    public void noMoreData() {
        mActivity.runOnUiThread(() -> {
            toastMessage("没有更多数据了");
            // Turning the footer off marks the end of the list.
            adapter.updateIsShowFooter(false);
        });
    }

}
