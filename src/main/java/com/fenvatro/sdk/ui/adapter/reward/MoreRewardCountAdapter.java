/*
 * Shows a list of AnchorRewardGear entries as tappable count labels and highlights the one whose
 * id matches selectedReward. Tapping a label hands its gear to the click callback. The adapter
 * never changes selectedReward on a tap. Only setSelectRewardType changes it, and rows show the
 * new choice only when they are bound again.
 */
package com.fenvatro.sdk.ui.adapter.reward;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.interfaces.callback.anchor.IRewardGearCountClickCallback;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.garnelin.ui.recycler.BaseRecyclerViewAdapter;
import com.garnelin.ui.recycler.BaseRecyclerViewHolder;

import java.util.List;

public class MoreRewardCountAdapter extends BaseRecyclerViewAdapter {
    public final IRewardGearCountClickCallback clickCallback;
    /**
     * Must be set through setSelectRewardType before any row is bound, because onBindViewHolder
     * reads its id for every row.
     */
    public AnchorRewardGear selectedReward;

    public MoreRewardCountAdapter(Context context, List<AnchorRewardGear> dataList, IRewardGearCountClickCallback clickCallback) {
        super(context, dataList);

        this.clickCallback = clickCallback;
    }

    @Override
    public final BaseRecyclerViewHolder<?> initViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(loadLayout("faw_item_reward_count"), parent, false));
    }

    public void setSelectRewardType(AnchorRewardGear selectedReward) {
        this.selectedReward = selectedReward;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final AnchorRewardGear item = (AnchorRewardGear) mDataList.get(position);
        // The listener is set on every bind because holders are reused; the lambda captures this
        // position's item, so a recycled holder reports the gear it now shows.
        viewHolder.nameTv.setOnClickListener(v -> clickCallback.click(item));
        viewHolder.nameTv.setText(String.valueOf(item.getCount()));

        // The row whose id matches the selected gear gets darker text at size 12; every other row
        // gets greyer text at size 10, so the sizes must be reset in both branches for reused
        // holders.
        if (selectedReward.getId() == item.getId()) {
            viewHolder.nameTv.setTextColor(Color.parseColor("#333333"));
            viewHolder.nameTv.setTextSize(12);
        } else {
            viewHolder.nameTv.setTextColor(Color.parseColor("#848485"));
            viewHolder.nameTv.setTextSize(10);
        }
    }

    /**
     * The holder only looks up the count label; initData is empty, so all row content comes from
     * the adapter's onBindViewHolder.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder<String> {
        public AppCompatTextView nameTv;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public final void initView() {
            nameTv = rootView.findViewById(loadId("faw_reward_type_tv"));
        }

        @Override
        public final void initData() {

        }
    }
}
