/*
 * Shows one anchor's live red-packet result from a detail model fixed at construction: avatar,
 * name, gain amount, received counts and totals, the per-user list and a reward title. Nothing is
 * loaded here; initData only renders gainDetail. The back button asks the mine frame to show the
 * live tab again with the same anchorConfig.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.anchor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.fenvatro.sdk.ui.adapter.live.LiveAnchorGainDetailsAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.MineFrame;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class LiveGainAnchorDetailFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements LiveGainAnchorDetailContract.View {

    public final MineFrame mineFrame;
    /**
     * Rendered once in initData and not refetched, so the screen shows the values it was opened
     * with.
     */
    public final LiveAnchorGainDetailModel gainDetail;
    public final AnchorConfig anchorConfig;

    public AppCompatImageView backImage;
    public AppCompatImageView avatarImage;
    public AppCompatTextView anchorNameText;
    public AppCompatTextView amountText;
    public AppCompatTextView receiveText;
    public AppCompatTextView rewardTitleText;
    public RecyclerView dataList;

    public LiveGainAnchorDetailFrame(Activity activity, RedPacketFloatingPresenter rootPresenter, MineFrame mineFrame, LiveAnchorGainDetailModel gainDetail, AnchorConfig anchorConfig) {
        super(activity, rootPresenter);
        this.mineFrame = mineFrame;
        this.gainDetail = gainDetail;
        this.anchorConfig = anchorConfig;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_live_gain_anchor_detail");
    }

    @Override
    public final void initView() {
        backImage = rootView.findViewById(loadId("faw_back_img"));
        avatarImage = rootView.findViewById(loadId("faw_anchor_avatar_img"));
        anchorNameText = rootView.findViewById(loadId("faw_anchor_name_tv"));
        amountText = rootView.findViewById(loadId("faw_amount_tv"));
        receiveText = rootView.findViewById(loadId("faw_receive_tv"));
        dataList = rootView.findViewById(loadId("faw_data_rv"));
        rewardTitleText = rootView.findViewById(loadId("faw_reward_title_tv"));

        backImage.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // getAnchor() is dereferenced without a check, so the model must carry an anchor. Glide
        // loads the avatar asynchronously into the image view.
        Glide.with(mActivity).load(gainDetail.getAnchor().getAvatar()).into(avatarImage);
        anchorNameText.setText(gainDetail.getAnchor().getName());
        amountText.setText(String.valueOf(gainDetail.getGainNumber()));
        // Builds the received count over the total count, then the received amount over the total
        // amount. For example, 3 received of 10 packets and 1.5 of 5 produce "…3/10… , …1.5/5…".
        receiveText.setText("已领取" + gainDetail.getReceivedNumber() + "/" + gainDetail.getNumber() + "个 , "
                + "共" + gainDetail.getReceivedAmount() + "/" + gainDetail.getAmount() + "元");

        dataList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        LiveAnchorGainDetailsAdapter adapter = new LiveAnchorGainDetailsAdapter(mActivity, gainDetail.getUserList());
        dataList.setAdapter(adapter);

        // TextUtils.isEmpty treats null and empty alike, so a missing title falls back to the
        // fixed greeting.
        if (TextUtils.isEmpty(gainDetail.getTitle())) {
            rewardTitleText.setText("恭喜发财，大吉大利");
        } else {
            rewardTitleText.setText(gainDetail.getTitle());
        }
    }

    @Override
    public void onClick(android.view.View v) {
        if (backImage != null && v.getId() == backImage.getId()) {
            // anchorConfig is kept only to pass back here, so the live tab reopens with the same
            // anchor settings.
            mineFrame.showLive(anchorConfig);
            return;
        }
        super.onClick(v);
    }
}
