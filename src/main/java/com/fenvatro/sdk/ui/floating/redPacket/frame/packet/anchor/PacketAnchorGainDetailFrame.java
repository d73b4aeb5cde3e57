/*
 * Shows who claimed an anchor's red packet: the anchor's avatar, a title with claimed entries over
 * the total packet count, and a list of entries. Entries come from the model's reward list, parsed
 * as a JSON array whose items are read as strings and handed to RewardDataListAdapter. The close
 * button returns the parent to the regular packet page.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.anchor;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorPacketModel;
import com.fenvatro.sdk.ui.adapter.redPacket.RewardDataListAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.ArrayList;

import org.json.JSONArray;

public class PacketAnchorGainDetailFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> {

    public ListView rewardDataList;

    public final AnchorPacketModel model;
    public final PacketFrame parentFrame;

    public AppCompatTextView titleTv;
    public AppCompatImageView userPortraitImg;
    public AppCompatImageView closeImg;

    public PacketAnchorGainDetailFrame(Activity activity, RedPacketFloatingPresenter presenter, AnchorPacketModel anchorPacketModel, PacketFrame parentFrame) {
        super(activity, presenter);
        this.model = anchorPacketModel;
        this.parentFrame = parentFrame;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_packet_anchor_gain_detail");
    }

    @Override
    public final void initView() {
        userPortraitImg = rootView.findViewById(loadId("faw_user_portrait_img"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        rewardDataList = rootView.findViewById(loadId("faw_reward_data_list"));

        closeImg.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // 头像
        Glide.with(mActivity).load(model.getProfile()).into(userPortraitImg);

        // 获取 红包数据 List
        ArrayList<String> rewardDataTemp = new ArrayList<>();
        try {
            // If parsing fails, the error is logged and the entries already read are kept. Title
            // and list then show that partial count, which may be zero.
            JSONArray jsonArray = new JSONArray(model.getRewardList());
            for (int i = 0; i < jsonArray.length(); i++) {
                rewardDataTemp.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // 标题: received entries / packet count
        titleTv.setText(model.getNickName() + "发出的红包\n已领取" + rewardDataTemp.size() + "/" + model.getRewardCount() + "个");
        RewardDataListAdapter adapter = new RewardDataListAdapter(mActivity, rewardDataTemp);
        rewardDataList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        if (closeImg != null && v.getId() == closeImg.getId()) {
            // Closing does not return to the anchor page; the parent shows the regular packet
            // page.
            parentFrame.showRedPacket();
        } else {
            super.onClick(v);
        }
    }
}
