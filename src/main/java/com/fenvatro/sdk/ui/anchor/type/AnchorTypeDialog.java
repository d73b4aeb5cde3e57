/*
 * Lets the user pick one reward type from the config's reward list in a dialog anchored to the
 * bottom. List taps change only the pending choice in reward and the adapter's highlight. Submit
 * posts that choice as an ANCHOR_SELECT_TYPE channel event and cancel discards it; both then call
 * the presenter's onDetached. The layout follows orientation: full width at the bottom in
 * portrait, and two thirds of the screen width less a margin at the bottom start in landscape.
 */
package com.fenvatro.sdk.ui.anchor.type;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvatro.sdk.interfaces.callback.anchor.IRewardTypeClickCallback;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.ui.adapter.reward.MoreRewardTypeAdapter;
import com.fenvatro.sdk.ui.widget.recyclerView.MoreRewardTypeRecyclerView;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class AnchorTypeDialog extends BaseDialog implements AnchorTypeContract.View {

    public AppCompatTextView cancelText;
    public AppCompatTextView submitText;

    public MoreRewardTypeRecyclerView typeRecycler;
    public MoreRewardTypeAdapter typeAdapter;

    public final AnchorConfig config;
    /**
     * Holds the pending selection: it starts as the reward passed in, is replaced on each list
     * tap, and is posted only on submit.
     */
    public AnchorReward reward;

    public AnchorTypeDialog(Activity activity, AnchorConfig data, AnchorReward mSelectAnchorReward) {
        super(activity);

        config = data;
        reward = mSelectAnchorReward;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_reward_type");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new AnchorTypePresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        cancelText = (AppCompatTextView) rootView.findViewById(loadId("faw_cancel_tv"));
        submitText = (AppCompatTextView) rootView.findViewById(loadId("faw_submit_tv"));

        typeRecycler = (MoreRewardTypeRecyclerView) rootView.findViewById(loadId("faw_reward_type_recycler"));

        cancelText.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        typeRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        typeAdapter = new MoreRewardTypeAdapter(mActivity, config.getRewardList(), new IRewardTypeClickCallback() {
            @Override
            public void click(AnchorReward rewardType) {
                // Only the pending choice and highlight change here; nothing leaves the dialog
                // until submit.
                reward = rewardType;

                typeAdapter.setSelectRewardType(reward);
                typeAdapter.notifyDataSetChanged();
            }
        });

        typeRecycler.setAdapter(typeAdapter);

        Logger.debug("mSelectAnchorReward : " + reward);

        // Marks the incoming reward so the list opens on the current choice.
        typeAdapter.setSelectRewardType(reward);
    }

    @Override
    public final int initViewGravity() {
        // In landscape, START is added so the narrower dialog sits at the bottom start edge.
        return ScreenUtils.isScreenPortrait(mActivity) ? Gravity.BOTTOM : (Gravity.START | Gravity.BOTTOM);
    }

    @Override
    public final int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            // The division comes before the multiplication, so integer truncation can lose a
            // pixel. Width 1001 gives 1001/3 = 333, times 2 = 666, then 20 dp converted to pixels
            // is subtracted.
            return DimensionsUtils.getPhoneWidthPixels(mActivity) / 3 * 2 - DimensionsUtils.dp2px(20);
        } else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onClick(android.view.View view) {
        // Cancel drops any pending tap, and the reward passed in is left as it was.
        if (cancelText != null && view.getId() == cancelText.getId()) {
            ((AnchorTypePresenter) mPresenter).onDetached();
        } else if (submitText != null && view.getId() == submitText.getId()) {
            // The event carries whatever reward is pending, which is still the incoming one if the
            // user submits without tapping the list.
            postMessage(new ChannelEvent(ChannelCode.ANCHOR_SELECT_TYPE, reward));

            ((AnchorTypePresenter) mPresenter).onDetached();
        } else {
            super.onClick(view);
        }
    }

}
