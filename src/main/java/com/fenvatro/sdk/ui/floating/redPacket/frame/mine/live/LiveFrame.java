/*
 * Builds the live red-packet tab inside the mine frame and passes its actions to the shared
 * floating presenter and the UI manager. initView binds the views and click listeners. initData
 * then sets up the list and, when the SDK holds extra data, refreshes the Alipay and WeChat
 * binding rows that are enabled and asks the presenter for packets; otherwise it shows an
 * empty-state message. The presenter answers through the LiveContract.View methods, which either
 * swap the empty layout for the list or hand off to the mine frame. Header clicks refresh the
 * list, open the user's gain detail, or show the rules.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.fenvatro.sdk.ui.adapter.live.LivePacketAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.MineFrame;
import com.fenvatro.sdk.ui.widget.binding.AlipayBindingLayout;
import com.fenvatro.sdk.ui.widget.binding.WeChatBindingLayout;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.garnelin.ui.message.BaseMessageEvent;

import java.util.ArrayList;
import java.util.List;

public class LiveFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements LiveContract.View {

    public WeChatBindingLayout wechatBindingLayout;
    public AlipayBindingLayout alipayBindingLayout;
    public AppCompatImageView refreshImage;
    public LinearLayoutCompat detailLayout;
    public ConstraintLayout ruleLayout;
    public RecyclerView dataList;
    /**
     * Backing list for the adapter. It is created once in initData and later cleared and refilled
     * in place, so initData must run before any list callback arrives.
     */
    public ArrayList packets;
    public LivePacketAdapter adapter;

    public LinearLayoutCompat emptyDataLayout;
    public AppCompatTextView emptyTipText;

    /**
     * Parent frame that switches this tab to the anchor or user gain detail screen.
     */
    public final MineFrame mineFrame;
    /**
     * Supplies the rule text for the rule dialog and is handed to the mine frame's detail screens
     * along with each switch.
     */
    public final AnchorConfig anchorConfig;

    public LiveFrame(Activity activity, MineFrame mineFrame, RedPacketFloatingPresenter rootPresenter, AnchorConfig anchorConfig) {
        super(activity, rootPresenter);
        this.mineFrame = mineFrame;
        this.anchorConfig = anchorConfig;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_floating_mine_live");
    }

    @Override
    public final void initView() {
        wechatBindingLayout = new WeChatBindingLayout(mActivity, rootView, this);
        alipayBindingLayout = new AlipayBindingLayout(mActivity, rootView, this);

        refreshImage = rootView.findViewById(loadId("faw_refresh_img"));
        detailLayout = rootView.findViewById(loadId("faw_detail_layout"));
        ruleLayout = rootView.findViewById(loadId("faw_rule_layout"));
        dataList = rootView.findViewById(loadId("faw_data_rv"));

        emptyDataLayout = rootView.findViewById(loadId("faw_empty_data_layout"));
        emptyTipText = rootView.findViewById(loadId("faw_empty_tip_tv"));

        // All three header views use this frame as their listener, and onClick tells them apart by
        // view id.
        refreshImage.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // The binding rows and the detail entry start hidden. Only the entered-game branch below
        // shows the detail entry again, and it refreshes a binding row only when the activities
        // config enables that row.
        wechatBindingLayout.hideWechatBindLayout();
        alipayBindingLayout.hideAlipayBindLayout();
        detailLayout.setVisibility(View.INVISIBLE);
        dataList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        packets = new ArrayList();
        // A row tap calls showPacketLiveGain for that packet, and the detail action calls
        // showPacketLiveGainEmpty. Both go through UiManager and pass this frame as the origin.
        adapter = new LivePacketAdapter(mActivity, packets, new LivePacketAdapter.ILivePacketClickCallback() {
            @Override
            public void click(SqlLiveRedPacketModel model) {
                UiManager.getInstance().showPacketLiveGain(rootPresenter, LiveFrame.this, model);
            }

            @Override
            public void showDetail(SqlLiveRedPacketModel model) {
                Logger.debug("Show Live RedPacket Detail --> " + model);
                UiManager.getInstance().showPacketLiveGainEmpty(rootPresenter, LiveFrame.this, model);
            }
        }
        );
        dataList.setAdapter(adapter);

        // Red packet data is only available once the player has entered the game
        if (FawSdkManager.getInstance().extraData != null) {
            wechatBindingLayout.hideTitle();
            alipayBindingLayout.hideTitle();
            if (FawSdkManager.getInstance().getActivitiesConfig().isShowAlipayBind()) {
                alipayBindingLayout.refreshAlipayBindStatus();
                alipayBindingLayout.refreshAlipayBindInfo();
            }

            if (FawSdkManager.getInstance().getActivitiesConfig().isShowWeChatBind()) {
                wechatBindingLayout.refreshWechatBindStatus();
                wechatBindingLayout.refreshWechatBindInfo();
            }
            detailLayout.setVisibility(View.VISIBLE);
            // This is the same call, with the same true argument, that the refresh button makes.
            rootPresenter.loadLiveRedPacketData(LiveFrame.this, true);
        } else {
            showEmptyData("请进入游戏后查看红包活动");
        }
    }

    @Override
    public void onClick(android.view.View v) {
        // Views are matched by id, with a null check on each field. The refresh and detail
        // branches return early, but the rule branch falls through, so super.onClick also runs
        // after the rule text is shown.
        if (refreshImage != null && v.getId() == refreshImage.getId()) {
            rootPresenter.loadLiveRedPacketData(LiveFrame.this, true);
            return;
        } else if (detailLayout != null && v.getId() == detailLayout.getId()) {
            mineFrame.showLiveUserGainDetail(anchorConfig);
            return;
        } else if (ruleLayout != null && v.getId() == ruleLayout.getId()) {
            UiManager.getInstance().showRuleDetails("规则说明", anchorConfig.getRule());
        }
        super.onClick(v);
    }

    @Override
    public void onMessageEvent(BaseMessageEvent event) {
        // Only a ChannelEvent whose code is LOAD_ACTIVITIES_CONFIG_SUCCESS is consumed here. It
        // re-checks the config flags and refreshes the binding rows they enable. Unlike initData,
        // it does not check extraData. Every other event goes to super.
        if (event instanceof ChannelEvent) {
            Logger.debug("Live RedPacket Frame onMessageEvent --> " + event);
            // The cast assumes every ChannelEvent carries a ChannelCode.
            ChannelCode code = (ChannelCode) event.getCode();
            if (code == ChannelCode.LOAD_ACTIVITIES_CONFIG_SUCCESS) {
                if (FawSdkManager.getInstance().getActivitiesConfig().isShowAlipayBind()) {
                    alipayBindingLayout.refreshAlipayBindStatus();
                    alipayBindingLayout.refreshAlipayBindInfo();
                }

                if (FawSdkManager.getInstance().getActivitiesConfig().isShowWeChatBind()) {
                    wechatBindingLayout.refreshWechatBindStatus();
                    wechatBindingLayout.refreshWechatBindInfo();
                }
                return;
            }
        }
        super.onMessageEvent(event);
    }

    @Override
    public void showEmptyData(String msg) {
        // Hides the list and shows the message. It updates the views directly, without posting to
        // the UI thread the way the two methods below do.
        emptyDataLayout.setVisibility(View.VISIBLE);
        dataList.setVisibility(View.GONE);
        emptyTipText.setText(msg);
    }

    @Override
    public void showLiveAnchorDetail(LiveAnchorGainDetailModel liveAnchorGainDetailModel) {
        // Posted to the UI thread so the presenter can call this from a background thread. The
        // detail model and anchorConfig go to the mine frame's anchor gain detail screen.
        mActivity.runOnUiThread(() -> {
            mineFrame.showLiveAnchorGainDetail(liveAnchorGainDetailModel, anchorConfig);
        });
    }

    @Override
    public void showLiveRePacketList(List<SqlLiveRedPacketModel> liveList) {
        mActivity.runOnUiThread(() -> {
            emptyDataLayout.setVisibility(View.GONE);
            dataList.setVisibility(View.VISIBLE);

            // Replaces rather than appends: each response becomes the whole list, so a refresh
            // shows only the latest data.
            packets.clear();
            packets.addAll(liveList);
            adapter.notifyDataSetChanged();
        });
    }

}
