/*
 * Binds the generic BaseRecyclerView to AnchorReward items shown through MoreRewardTypeAdapter.
 * Each constructor only forwards its arguments to the matching super constructor.
 */
package com.fenvatro.sdk.ui.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.ui.adapter.reward.MoreRewardTypeAdapter;
import com.garnelin.ui.recyclerView.BaseRecyclerView;

public class MoreRewardTypeRecyclerView extends BaseRecyclerView<AnchorReward, MoreRewardTypeAdapter> {
    public MoreRewardTypeRecyclerView(Context context) {
        super(context);
    }

    /**
     * This is the constructor LayoutInflater uses when the view appears in an XML layout.
     */
    public MoreRewardTypeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreRewardTypeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
