/*
 * Builds the send panel for one reward inside a frame driven by AnchorSendPresenter, and forwards
 * user actions to that presenter. The panel shows the reward name, the current gear's count and
 * amount, and a grid of six time options. Tapping the type or count controls asks the presenter
 * for pickers, and the public updateAmountGear applies a new gear from outside. The time choice is
 * held by both the presenter and the adapter, and initData and the tap callback keep the two in
 * step. Send passes the selected gear and its count to sendReward, with the last flag fixed to
 * false.
 */
package com.fenvatro.sdk.ui.anchor.send.frame;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.fenvatro.sdk.ui.adapter.reward.MoreRewardTimeAdapter;
import com.fenvatro.sdk.ui.anchor.send.AnchorSendPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ActiveFrame extends PBaseFrameLayout<AnchorSendPresenter> {

    public final AnchorReward reward;
    public AppCompatTextView rewardTypeText;
    public AppCompatImageView rewardTypeImage;

    public AppCompatTextView countText;
    public AppCompatImageView countImage;

    public AppCompatTextView amountSelectText;
    public AppCompatTextView amountText;

    public RecyclerView timeRecycler;

    public AppCompatButton sendButton;

    /**
     * Holds the gear whose count and amount are shown and sent; it is assigned only inside
     * updateAmountGear's UI-thread runnable.
     */
    public AnchorRewardGear selectedGear;

    public MoreRewardTimeAdapter timeAdapter;

    /**
     * The reward is kept for the frame's life, and initData requires its gear list to hold at
     * least one entry.
     */
    public ActiveFrame(Activity activity, AnchorSendPresenter presenter, AnchorReward reward) {
        super(activity, presenter);
        this.reward = reward;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_anchor_send_reward_active");
    }

    @Override
    public final void initView() {
        // The type text and its image share one click branch, as do the count text and its image,
        // so tapping either one has the same effect.
        rewardTypeText = (AppCompatTextView) rootView.findViewById(loadId("faw_reward_type_tv"));
        rewardTypeImage = (AppCompatImageView) rootView.findViewById(loadId("faw_more_reward_type_img"));

        countText = (AppCompatTextView) rootView.findViewById(loadId("tv_count"));
        countImage = (AppCompatImageView) rootView.findViewById(loadId("faw_more_reward_count_img"));

        amountSelectText = (AppCompatTextView) rootView.findViewById(loadId("tv_select_amount"));
        timeRecycler = (RecyclerView) rootView.findViewById(loadId("rv_time"));

        amountText = (AppCompatTextView) rootView.findViewById(loadId("faw_amount_tv"));

        sendButton = (AppCompatButton) rootView.findViewById(loadId("faw_send_btn"));

        rewardTypeText.setOnClickListener(this);
        rewardTypeImage.setOnClickListener(this);
        countText.setOnClickListener(this);
        countImage.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        rewardTypeText.setText(reward.getName());

        // ui > data
        updateAmountGear(reward.getGearList().get(0));

        // Fixed time options; the first, 1, is the default given to both the presenter and the
        // adapter so they start on the same choice.
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(5);
        list.add(15);
        list.add(30);
        list.add(45);
        list.add(60);

        // data > logic
        rootPresenter.updateSelectTime(list.get(0));

        // adapter
        timeRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));

        // On a tap the presenter gets the new time first, then the adapter marks it and rebinds
        // every cell against the new selection. The lambda reads the timeAdapter field, which is
        // assigned before any tap can arrive.
        timeAdapter = new MoreRewardTimeAdapter(mActivity, list, integer -> {
                rootPresenter.updateSelectTime(integer);

                timeAdapter.setSelectTime(integer);
                timeAdapter.notifyDataSetChanged();
            });

        timeAdapter.setSelectTime(list.get(0));

        timeRecycler.setAdapter(timeAdapter);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id; the null checks cover fields not yet bound by initView, and any
        // unmatched click goes to the base class.
        if ((rewardTypeText != null && view.getId() == rewardTypeText.getId()) || (rewardTypeImage != null && view.getId() == rewardTypeImage.getId())) {
            rootPresenter.showMoreType();
        } else if ((countText != null && view.getId() == countText.getId()) || (countImage != null && view.getId() == countImage.getId())) {
            rootPresenter.showMoreCount(reward.getGearList());
        } else if (sendButton != null && view.getId() == sendButton.getId()) {
            // The count is sent as a string, for example count 3 becomes "3". The final argument
            // is fixed at false here, where NewlywedsFrame passes its switch state.
            rootPresenter.sendReward(mActivity, String.valueOf(selectedGear.getCount()), reward, selectedGear, false);
        } else {
            super.onClick(view);
        }
    }

    public void updateAmountGear(final AnchorRewardGear gear) {
        // Work is posted to the UI thread so a gear can be applied from any thread, and the field
        // and all three texts change in one runnable. The amount appears twice: raw, and with a
        // yen prefix, so amount "10" shows as "10" and "¥10".
        mActivity.runOnUiThread(() -> {
                selectedGear = gear;
                countText.setText(String.valueOf(selectedGear.getCount()));
                amountSelectText.setText(selectedGear.getAmount());
                amountText.setText("¥" + selectedGear.getAmount());
            });
    }

}
