/*
 * Footer row of the received-packet detail list: each bind sets the tip text to a "tap to load
 * more" prompt and makes a tap on it call the load-more callback given at construction.
 */
package com.fenvatro.sdk.ui.viewHolder.receivePacketDetails;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.interfaeces.ILoadMoreCallback;
import com.garnelin.ui.recyclerView.BaseViewHolder;

public class ReceivePacketDetailFooterViewHolder extends BaseViewHolder<ReceivePacketInfo> {

    public final ILoadMoreCallback callback;
    public AppCompatTextView tipTv;

    public ReceivePacketDetailFooterViewHolder(View itemView, Context context,
                                               ILoadMoreCallback callback) {
        super(itemView, context);
        this.callback = callback;
    }

    @Override
    public void initView() {
        tipTv = itemView.findViewById(loadId("faw_list_tip_tv"));
    }

    @Override
    public void bind(int position, ReceivePacketInfo receivePacketInfo) {
        // The prompt is set on every bind, so any other text put on this view is replaced the next
        // time the footer is bound.
        tipTv.setText("点击加载更多~");
        // The bound item is unused; only the tap matters.
        tipTv.setOnClickListener(v -> {
            Logger.debug("ReceivePacketDetailFooterViewHolder --> 点击");
            callback.callLoadMore();
        });
    }
}
