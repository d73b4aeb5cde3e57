/*
 * Lists the current user's received live red packets page by page. initData hides the list and the
 * empty layout, wires an adapter whose load-more callback bumps page and requests the next
 * pageSize entries, then requests page 1 from the shared presenter. The presenter answers through
 * showData (which appends), showEmptyData, or noMoreData (which changes the adapter's footer tip),
 * and all three post to the UI thread. The back control returns to the live tab.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.user;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.ui.adapter.live.LiveUserGainDetailsAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.MineFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveGainUserDetailFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements LiveGainUserDetailContract.View {

    public final MineFrame mineFrame;
    public final AnchorConfig anchorConfig;
    /**
     * Fixed at 10 entries per request. page starts at 1 and only grows, by one per load-more call.
     */
    public final int pageSize;
    public int page;

    public LinearLayoutCompat backLayout;
    public RecyclerView dataList;
    public LinearLayoutCompat emptyDataLayout;

    /**
     * Accumulates every page received so far; showData appends to it and nothing here clears it.
     */
    public ArrayList packets;
    public LiveUserGainDetailsAdapter adapter;

    public LiveGainUserDetailFrame(Activity activity, RedPacketFloatingPresenter rootPresenter, MineFrame mineFrame, AnchorConfig anchorConfig) {
        super(activity, rootPresenter);
        this.mineFrame = mineFrame;
        this.anchorConfig = anchorConfig;
        this.pageSize = 10;
        this.page = 1;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_live_gain_user_detail");
    }

    @Override
    public final void initView() {
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        dataList = rootView.findViewById(loadId("faw_data_rv"));
        emptyDataLayout = rootView.findViewById(loadId("faw_empty_data_layout"));

        backLayout.setOnClickListener(this);

    }

    @Override
    public final void initData() {
        // Both views stay hidden until the first response decides between the list and the empty
        // layout.
        dataList.setVisibility(View.GONE);
        emptyDataLayout.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        dataList.setHasFixedSize(false);
        dataList.setLayoutManager(layoutManager);

        packets = new ArrayList();
        // Load the next page when the adapter asks for more
        adapter = new LiveUserGainDetailsAdapter(mActivity, packets, () -> {
            // page is incremented before the request, so after the first page of 10 the first
            // load-more asks for page 2 and the next for page 3.
            page += 1;
            Logger.debug("Load More Page : " + page + " , Number : " + pageSize);
            rootPresenter.getLiveRedPacketGainDetail(LiveGainUserDetailFrame.this, pageSize, page);
        });
        dataList.setAdapter(adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        // A divider drawable spaces the rows; loadDrawable resolves it by name, as loadLayout and
        // loadId do for the layout and ids.
        itemDecoration.setDrawable(mActivity.getResources().getDrawable(loadDrawable("faw_divider_transparent_w1_h10")));
        dataList.addItemDecoration(itemDecoration);

        // The initial request uses page 1 and pageSize 10 from the constructor.
        rootPresenter.getLiveRedPacketGainDetail(this, pageSize, page);
    }

    @Override
    public void onClick(android.view.View v) {
        if (backLayout != null && v.getId() == backLayout.getId()) {
            mineFrame.showLive(anchorConfig);
            return;
        }
        super.onClick(v);
    }

    @Override
    public void showEmptyData() {
        mActivity.runOnUiThread(() -> {
            dataList.setVisibility(View.GONE);
            emptyDataLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showData(List<ReceivePacketInfo> packet) {
        mActivity.runOnUiThread(() -> {
            dataList.setVisibility(View.VISIBLE);
            emptyDataLayout.setVisibility(View.GONE);

            // Appends rather than replaces, so earlier pages stay above the new one;
            // notifyDataSetChanged redraws the whole list.
            packets.addAll(packet);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void noMoreData() {
        mActivity.runOnUiThread(() -> {
            // Only the adapter's footer tip changes; the loaded rows stay as they are.
            adapter.updateTipsStatus(false, "已经拉到最底啦~");
            adapter.notifyDataSetChanged();
        });
    }
}
