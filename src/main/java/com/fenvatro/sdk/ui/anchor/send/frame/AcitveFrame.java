/*
 * Frame for a time-limited anchor reward, where the user picks a gear (count and amount) and a
 * duration, then sends through the shared AnchorSendPresenter. initView binds the views and
 * listeners, and initData then fills those same views, so it relies on them being bound. The
 * chosen gear lives in this frame and is set through updateAmountGear. The chosen time lives in
 * the presenter and is set at start and on each tap in the time grid. Tapping the type or count
 * opens the presenter's pickers, and the send button passes the current gear and its count to
 * sendReward.
 */
package com.fenvatro.sdk.ui.anchor.send.frame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.fenvatro.sdk.ui.adapter.reward.MoreRewardTimeAdapter;
import com.fenvatro.sdk.ui.anchor.send.AnchorSendPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时活动
 */
public class AcitveFrame extends PBaseFrameLayout<AnchorSendPresenter> {

    /**
     * Reward shown by this frame; its gear list feeds the count picker and its first gear is the
     * starting choice.
     */
    private final AnchorReward mAnchorReward;

    private MoreRewardTimeAdapter mAdapter;

    /**
     * Assigned only inside the runnable posted by updateAmountGear; read when sending.
     */
    private AnchorRewardGear mSelectAnchorGear;

    private TextView typeTv;
    private ImageView moreTypeImg;
    private TextView countTv;
    private ImageView moreCountImg;
    private TextView selectAmountTv;
    private RecyclerView mRecyclerView;
    private TextView amountTv;
    private Button sendBtn;

    public AcitveFrame(Activity activity, AnchorSendPresenter rootPresenter, AnchorReward anchorReward) {
        super(activity, rootPresenter);
        mAnchorReward = anchorReward;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_frame_anchor_send_reward_active");
    }

    @Override
    protected void initView() {
        typeTv = rootView.findViewById(loadId("faw_reward_type_tv"));
        moreTypeImg = rootView.findViewById(loadId("faw_more_reward_type_img"));
        countTv = rootView.findViewById(loadId("faw_count_tv"));
        moreCountImg = rootView.findViewById(loadId("faw_more_reward_count_img"));
        selectAmountTv = rootView.findViewById(loadId("faw_select_amount_tv"));
        mRecyclerView = rootView.findViewById(loadId("faw_time_cycler"));
        amountTv = rootView.findViewById(loadId("faw_amount_tv"));
        sendBtn = rootView.findViewById(loadId("faw_send_btn"));

        typeTv.setOnClickListener(this);
        moreTypeImg.setOnClickListener(this);
        countTv.setOnClickListener(this);
        moreCountImg.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Needs a non-empty gear list, because get(0) throws on an empty one.
        updateAmountGear(mAnchorReward.getGearList().get(0));
        typeTv.setText(mAnchorReward.getName());
        // Durations offered in the grid. The first one, 1, is preselected in both the presenter
        // and the adapter, so the two agree from the start.
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(5);
        list.add(15);
        list.add(30);
        list.add(45);
        list.add(60);
        rootPresenter.updateSelectTime(list.get(0));
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // A tap updates the presenter and the adapter's selection together, then redraws the whole
        // grid to move the highlight.
        mAdapter = new MoreRewardTimeAdapter(mActivity, list, time -> {
            rootPresenter.updateSelectTime(time);
            mAdapter.setSelectTime(time);
            mAdapter.notifyDataSetChanged();
        });
        mAdapter.setSelectTime(list.get(0));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, and the null checks cover clicks that arrive before initView
        // has bound them.
        if ((typeTv != null && v.getId() == typeTv.getId()) || (moreTypeImg != null && v.getId() == moreTypeImg.getId())) {
            rootPresenter.showMoreType();
        } else if ((countTv != null && v.getId() == countTv.getId()) || (moreCountImg != null && v.getId() == moreCountImg.getId())) {
            rootPresenter.showMoreCount(mAnchorReward.getGearList());
        } else if (sendBtn != null && v.getId() == sendBtn.getId()) {
            // Sends the gear last applied by updateAmountGear, with its count also passed as text
            // and the final flag false.
            rootPresenter.sendReward(mActivity, String.valueOf(mSelectAnchorGear.getCount()), mAnchorReward, mSelectAnchorGear, false);
        } else {
            super.onClick(v);
        }
    }

    public void updateAmountGear(AnchorRewardGear gear) {
        // Changes go through the UI thread so callers on other threads can update the views; on
        // the UI thread runOnUiThread runs the runnable at once. A gear with count 10 and amount
        // "6" shows 10 as the count, 6 as the selected amount and ¥6 as the total.
        mActivity.runOnUiThread(() -> {
            mSelectAnchorGear = gear;
            countTv.setText(String.valueOf(gear.getCount()));
            selectAmountTv.setText(mSelectAnchorGear.getAmount());
            amountTv.setText("¥" + mSelectAnchorGear.getAmount());
        });

    }
}
