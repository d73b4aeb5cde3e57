/*
 * Recycler adapter for received-packet detail rows, with an optional footer. Only the footer
 * holder gets the load-more callback, so requests for further pages go through the footer. Callers
 * toggle the footer with updateIsShowFooter, which redraws the whole list.
 */
package com.fenvatro.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.fenvatro.sdk.ui.viewHolder.receivePacketDetails.ReceivePacketDetailFooterViewHolder;
import com.fenvatro.sdk.ui.viewHolder.receivePacketDetails.ReceivePacketDetailsContentViewHolder;
import com.garnelin.ui.interfaeces.ILoadMoreCallback;
import com.garnelin.ui.recyclerView.BaseViewAdapter;
import com.garnelin.ui.recyclerView.BaseViewHolder;

import java.util.List;

public class ReceivePacketDetailAdapter extends BaseViewAdapter {

    /**
     * Starts true, so the footer row is visible until a caller hides it.
     */
    public boolean showFooter = true;
    /**
     * Passed only to the footer holder. Content rows never receive it.
     */
    public final ILoadMoreCallback loadMoreCallback;

    public ReceivePacketDetailAdapter(Context mContext, List<ReceivePacketInfo> datas,ILoadMoreCallback loadMoreCallback) {
        super(mContext, datas);
        this.loadMoreCallback=loadMoreCallback;
    }

    @Override
    public final int initContentViewLayoutView() {
        return loadLayout("faw_item_receive_packet_detail_content");
    }

    @Override
    public final BaseViewHolder createContentViewHolder(ViewGroup parent, View view) {
        // Content holders are built with just the view and context, with no callback.
        return new ReceivePacketDetailsContentViewHolder(view,mContext);
    }

    @Override
    public final int initFooterViewLayoutView() {
        return loadLayout("faw_item_receive_packet_detail_footer");
    }

    @Override
    public final BaseViewHolder createFooterViewHolder(ViewGroup parent, View view) {
        return new ReceivePacketDetailFooterViewHolder(view,mContext,loadMoreCallback);
    }

    @Override
    public final void bindFooterViewHolder(BaseViewHolder viewHolder, int position, Object data) {
        // Casts the item to ReceivePacketInfo before passing it on. Data of another type throws
        // ClassCastException here.
        super.bindFooterViewHolder(viewHolder,position, (ReceivePacketInfo) data);
    }

    @Override
    public final boolean isShowFooter() {
        return showFooter;
    }

    /**
     * Sets the flag, then calls notifyDataSetChanged so every row is rebound and the footer row is
     * added or removed.
     */
    public void updateIsShowFooter(boolean show) {
        showFooter = show;
        notifyDataSetChanged();
    }
}
