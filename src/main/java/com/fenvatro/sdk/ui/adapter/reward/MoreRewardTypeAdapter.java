/*
 * Shows AnchorReward types through the BaseViewAdapter base, which asks for the row layout, a
 * holder per row and a bind per position. Binding is handed to MoreRewardTypeViewHolder, which
 * gets the row's reward together with selectedReward and the shared click callback.
 */
package com.fenvatro.sdk.ui.adapter.reward;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatro.sdk.interfaces.callback.anchor.IRewardTypeClickCallback;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.ui.viewHolder.MoreRewardTypeViewHolder;
import com.garnelin.ui.recyclerView.BaseViewAdapter;
import com.garnelin.ui.recyclerView.BaseViewHolder;

import java.util.List;

public class MoreRewardTypeAdapter extends BaseViewAdapter {
    public final IRewardTypeClickCallback clickCallback;
    public AnchorReward selectedReward;

    public MoreRewardTypeAdapter(Context context, List<AnchorReward> dataList, IRewardTypeClickCallback clickCallback) {
        super(context, dataList);

        this.clickCallback = clickCallback;
    }

    /**
     * Only stores the choice; rows display it once they are bound again.
     */
    public void setSelectRewardType(AnchorReward selectedReward) {
        this.selectedReward = selectedReward;
    }

    @Override
    public final BaseViewHolder createContentViewHolder(ViewGroup parent, View itemView) {
        // Every holder gets the adapter's single callback, so taps from all rows reach the same
        // listener.
        return new MoreRewardTypeViewHolder(itemView, mContext, clickCallback);
    }

    @Override
    public final int initContentViewLayoutView() {
        return loadLayout("faw_item_reward_type_content");
    }

    /**
     * The base passes holders as raw BaseViewHolder, so the cast to MoreRewardTypeViewHolder
     * relies on createContentViewHolder returning that type.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public final void bindContentViewHolder(BaseViewHolder holder, int position, Object item) {
        AnchorReward item1 = (AnchorReward) item;
        ((MoreRewardTypeViewHolder) holder).bind((AnchorReward) mDataList.get(position), selectedReward);
    }
}
