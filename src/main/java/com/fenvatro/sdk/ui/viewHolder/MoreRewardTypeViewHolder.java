/*
 * Binds one reward type row in a list, showing its name and reporting taps to an
 * IRewardTypeClickCallback. Callers use the two-argument bind, which also highlights the row that
 * matches the currently selected reward type.
 */
package com.fenvatro.sdk.ui.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.interfaces.callback.anchor.IRewardTypeClickCallback;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.recyclerView.BaseViewHolder;

public class MoreRewardTypeViewHolder extends BaseViewHolder<AnchorReward> {

    public LinearLayoutCompat contentLayout;
    public AppCompatTextView nameTv;
    public final IRewardTypeClickCallback callback;

    public MoreRewardTypeViewHolder(@NonNull View itemView, Context context, IRewardTypeClickCallback callback) {
        super(itemView, context);
        this.callback = callback;
    }

    @Override
    public void initView() {
        contentLayout = itemView.findViewById(loadId("faw_content_layout"));
        nameTv = itemView.findViewById(loadId("faw_reward_type_tv"));
    }

    @Override
    public void bind(int position, AnchorReward data) {

    }

    /**
     * The listener is replaced on every bind, because a recycled holder would otherwise report the
     * item it showed before.
     */
    public void bind(AnchorReward item, AnchorReward selectRewardType) {
        contentLayout.setOnClickListener(v -> {
            callback.click(item);
        });
        nameTv.setText(item.getName());
        Logger.debug("item : "+ item);
        Logger.debug("SelectRewardType : "+ selectRewardType);
        // Selection is decided by comparing ids, not object identity, and a null selection styles
        // every row as unselected. Both branches set colour and size, so a recycled row never
        // keeps the style of its previous item.
        if (selectRewardType != null && selectRewardType.getId() == item.getId()) {
            nameTv.setTextColor(Color.parseColor("#333333"));
            nameTv.setTextSize(12);
        }else {
            nameTv.setTextColor(Color.parseColor("#848485"));
            nameTv.setTextSize(10);
        }
    }
}
