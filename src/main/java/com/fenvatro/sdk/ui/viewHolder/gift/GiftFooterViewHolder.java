/*
 * Footer row of the gift list whose only job is to turn a tap on its tip text into a load-more
 * request on the callback given at construction.
 */
package com.fenvatro.sdk.ui.viewHolder.gift;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.interfaces.callback.IGiftReceiverCallback;
import com.fenvatro.sdk.models.GiftModel;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.recyclerView.BaseViewHolder;

public class GiftFooterViewHolder extends BaseViewHolder<GiftModel> {

    public final IGiftReceiverCallback callback;
    public AppCompatTextView tipTv;

    public GiftFooterViewHolder(View itemView, Context mContext, IGiftReceiverCallback callback) {
        super(itemView, mContext);
        this.callback = callback;
    }

    @Override
    public void initView() {
        tipTv = itemView.findViewById(loadId("faw_list_tip_tv"));
    }

    @Override
    public void bind(int position, GiftModel giftModel) {
        // Position and model are ignored; each bind replaces the listener with one that logs the
        // tap and then calls callLoadMore.
        tipTv.setOnClickListener(v -> {
            Logger.debug("GiftFooterViewHolder --> 点击");
            callback.callLoadMore();
        });
    }
}
