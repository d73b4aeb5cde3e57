/*
 * Recycler adapter for a gift list, using content rows plus an optional footer row. Both kinds of
 * holder get the same receiver callback. Callers switch the footer on or off at run time through
 * updateIsShowFooter, which redraws the whole list.
 */
package com.fenvatro.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatro.sdk.interfaces.callback.IGiftReceiverCallback;
import com.fenvatro.sdk.models.GiftModel;
import com.fenvatro.sdk.ui.viewHolder.gift.GiftContentViewHolder;
import com.fenvatro.sdk.ui.viewHolder.gift.GiftFooterViewHolder;
import com.garnelin.ui.recyclerView.BaseViewAdapter;
import com.garnelin.ui.recyclerView.BaseViewHolder;

import java.util.List;

public class GiftAdapter extends BaseViewAdapter {

    /**
     * Starts true, so a footer row is shown until a caller hides it.
     */
    public boolean showFooter = true;
    /**
     * Shared by every content and footer holder this adapter creates.
     */
    public final IGiftReceiverCallback callback;

    public GiftAdapter(Context mContext,List<GiftModel> datas, IGiftReceiverCallback callback) {
        super(mContext, datas);
        this.callback=callback;
    }

    @Override
    public final int initContentViewLayoutView() {
        return loadLayout("faw_item_gift_content");
    }

    @Override
    public final BaseViewHolder createContentViewHolder(ViewGroup parent, View view) {
        return new GiftContentViewHolder(view,mContext,callback);
    }

    @Override
    public final int initFooterViewLayoutView() {
        return loadLayout("faw_item_gift_footer");
    }

    @Override
    public final BaseViewHolder createFooterViewHolder(ViewGroup parent, View view) {
        return new GiftFooterViewHolder(view,mContext,callback);
    }

    @Override
    public final void bindFooterViewHolder(BaseViewHolder viewHolder, int position, Object data) {
         // Casts the item to GiftModel before passing it on. Data of any other type throws
         // ClassCastException here.
         super.bindFooterViewHolder(viewHolder,position, (GiftModel) data);
    }

    @Override
    public final boolean isShowFooter() {
        return showFooter;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the footer row appears or disappears on the next
     * layout pass.
     */
    public void updateIsShowFooter(boolean show) {
        showFooter = show;
        notifyDataSetChanged();
    }
}
