/*
 * Recycler adapter for the red-packet floating panel's function items. It inflates one content
 * layout per item and hands each holder the shared presenter, so holders can call back into it. It
 * defines no footer.
 */
package com.fenvatro.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatro.sdk.models.ui.RedPacketFloatingFunctionModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.viewHolder.RedPacketFloatingFunctionContentViewHolder;
import com.garnelin.ui.recyclerView.BaseViewAdapter;
import com.garnelin.ui.recyclerView.BaseViewHolder;

import java.util.List;

public class RedPacketFloatingFunctionAdapter extends BaseViewAdapter<RedPacketFloatingFunctionModel> {

    /**
     * One presenter instance is shared by all holders this adapter creates.
     */
    public final RedPacketFloatingPresenter presenter;

    public RedPacketFloatingFunctionAdapter(Context mContext, List<RedPacketFloatingFunctionModel> datas, RedPacketFloatingPresenter presenter) {
        super(mContext, datas);
        this.presenter=presenter;
    }

    @Override
    public final int initContentViewLayoutView() {
        return loadLayout("faw_item_function_red_packet");
    }

    @Override
    public final BaseViewHolder createContentViewHolder(ViewGroup parent, View view) {
        // Each holder gets the adapter's context and the same presenter reference.
        return new RedPacketFloatingFunctionContentViewHolder(view, mContext,presenter);
    }

}
