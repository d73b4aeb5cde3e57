/*
 * Shows the current role's red packets as a horizontal strip of carve packets and a vertical list.
 * The vertical list switches between a novice-plus-level group and a lighting group. The
 * constructor keeps the caller's lists by reference. initView finds the views and registers this
 * class for share, rule and title clicks, and initData fills the role info and builds both
 * adapters. Taps on a packet are routed by its state to the presenter. Results arrive through
 * receiveRedPacketSuccess, receiveCarveRedPacketSuccess or requestFailed, and each posts its list
 * and dialog changes to the UI thread.
 */
package com.fenvatro.sdk.ui.redbag.view.redPacket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.RedPacketConfig;
import com.fenvatro.sdk.models.RedPacketInfo;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.ui.UiExtension;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.adapter.CarvePacketRecyclerAdapter;
import com.fenvatro.sdk.ui.adapter.RedPacketRecyclerAdapter;
import com.fenvatro.sdk.ui.redbag.RedBagContract;
import com.fenvatro.sdk.ui.redbag.RedBagPresenter;
import com.fenvatro.sdk.ui.widget.titlebar.RedPacketTitle;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("SetTextI18n")
public class RedPacket extends BaseFrameLayout implements RedBagContract.RedPacketView {
    private final RedBagPresenter mPresenter;
    /**
     * Frame that initData asks to show its empty state when there is no current user data.
     */
    private RedBagContract.RedPacketFrame mFrame;

    private TextView roleNameTv;
    private TextView serverInfoTv;
    private Button shareBtn;
    private Button ruleBtn;

    private LinearLayout redPacketLayout;
    private LinearLayout redPacketTitleLayout;

    private RecyclerView mRedPacketRecyclerView;
    /**
     * Single list instance shared with mRedPacketRecyclerAdapter; showDataListView refills it in
     * place, so the adapter always sees the group that was chosen last.
     */
    private List<RedPacketInfo> redPacketDataList;
    private RedPacketRecyclerAdapter mRedPacketRecyclerAdapter;
    private RedPacketTitle mRedPacketTitle;
    /**
     * 抢光红包布局
     */
    private LinearLayout carvePacketLayout;
    /**
     * 抢光红包列表
     */
    private RecyclerView carvePacketRecyclerView;
    /**
     * 抢光红包数据集合
     */
    private final List<RedPacketInfo> carveList;
    /**
     * 抢光红包适配器
     */
    private CarvePacketRecyclerAdapter mCarvePacketRecyclerAdapter;
    /**
     * 将后台数据先行存入储存，然后放入 redPacketDataList
     */
    private final List<RedPacketInfo> noviceList, levelList, rechargeList, lightingList;

    /**
     * Serialized whole and handed to both the share screen and the activity-rule screen.
     */
    private final RedPacketConfig mRedPacketConfig;

    /**
     * The lists are stored as given, not copied, so replacing an entry in carveList after a claim
     * also changes the caller's list.
     */
    public RedPacket(Activity activity, RedBagPresenter presenter, RedBagContract.RedPacketFrame frame, RedPacketConfig redPacketConfig, List<RedPacketInfo> noviceList, List<RedPacketInfo> levelList, List<RedPacketInfo> rechargeList, List<RedPacketInfo> lightingList, List<RedPacketInfo> carveList) {
        super(activity, true);
        this.mPresenter = presenter;
        this.mFrame = frame;
        this.mRedPacketConfig = redPacketConfig;
        this.noviceList = noviceList;
        this.levelList = levelList;
        this.rechargeList = rechargeList;
        this.lightingList = lightingList;
        this.carveList = carveList;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_red_packet");
    }

    @Override
    protected void initView() {
        try {
            // Passes this instance to the title; onClick then matches clicks against the title's
            // levelTv and lightingTv ids to switch groups.
            mRedPacketTitle = new RedPacketTitle(mActivity, rootView.findViewById(loadId("faw_red_packet_title_view")), RedPacket.this);

            roleNameTv = rootView.findViewById(loadId("faw_role_name_tv"));
            serverInfoTv = rootView.findViewById(loadId("faw_server_info_tv"));
            shareBtn = rootView.findViewById(loadId("faw_share_btn"));
            ruleBtn = rootView.findViewById(loadId("faw_rule_btn"));

            redPacketLayout = rootView.findViewById(loadId("faw_red_packet_layout"));
            redPacketTitleLayout = rootView.findViewById(loadId("faw_red_packet_title_layout"));

            carvePacketLayout = rootView.findViewById(loadId("faw_carve_red_packet_layout"));
            carvePacketRecyclerView = rootView.findViewById(loadId("faw_carve_red_packet_rv"));
            mRedPacketRecyclerView = rootView.findViewById(loadId("faw_red_packet_rv"));

            shareBtn.setOnClickListener(RedPacket.this);
            ruleBtn.setOnClickListener(RedPacket.this);

        } catch (Exception exception) {
            // A failed lookup stops the remaining lookups, leaving later fields null; onClick
            // checks for null before comparing ids.
            exception.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            FawUserExtraData data = ChannelManager.getInstance().getCurrentUserExtraData();
            if (data == null) {
                // With no user data the frame is told to show its empty state, yet initData still
                // goes on to build both lists.
                mFrame.showEmptyFrame();
            } else {
                roleNameTv.setText(data.getRoleName());
                serverInfoTv.setText(data.getRoleLevel() + "级　" + data.getServerName());
            }
            /*
             * 设置抢光红包列表
             */
            if (carveList.size() == 0)
                carvePacketLayout.setVisibility(View.GONE);
            else {
                // Only a non-empty carve list gets a horizontal layout and an adapter; an empty
                // one hides the whole strip and leaves mCarvePacketRecyclerAdapter unset.
                carvePacketLayout.setVisibility(View.VISIBLE);
                LinearLayoutManager carveLm = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
                carveLm.setAutoMeasureEnabled(false);
                carvePacketRecyclerView.setHasFixedSize(false);
                carvePacketRecyclerView.setLayoutManager(carveLm);
                mCarvePacketRecyclerAdapter = new CarvePacketRecyclerAdapter(mActivity, carveList, (position, redPacketInfo) -> {
                    Logger.log("Receiver position : " + position);
                    Logger.log("Receiver RedPacket : " + redPacketInfo);
                    // Packet state picks the action: 0 asks the player to finish the in-game task
                    // first, 1 says it was already claimed, 2 sends the claim, 3 says it expired
                    // and 4 says all were taken. Any other state does nothing.
                    switch (redPacketInfo.getPacketState()) {
                        case 0:
                            showToast("请先在游戏中,按照红包要求完成对应的任务,再领取");
                            break;
                        case 1:
                            showToast("已经领取过了该红包");
                            break;
                        case 2:
                            // The tapped position is sent along so the success callback can
                            // replace that exact entry in carveList.
                            mPresenter.receiveCarveRedPacket(RedPacket.this, position, redPacketInfo);
                            break;
                        case 3:
                            showToast("该红包已过期,不能领取了");
                            break;
                        case 4:
                            showToast("该红包已抢光");
                            break;
                    }
                });
                carvePacketRecyclerView.setAdapter(mCarvePacketRecyclerAdapter);

            }

            /*
             * 设计并初始化 RedPacketList
             */
            redPacketDataList = new ArrayList<>();

            LinearLayoutManager redLm = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            redLm.setAutoMeasureEnabled(false);
            mRedPacketRecyclerView.setHasFixedSize(false);
            mRedPacketRecyclerView.setLayoutManager(redLm);

            // Built over redPacketDataList while it is still empty; showDataListView fills it at
            // the end of initData.
            mRedPacketRecyclerAdapter = new RedPacketRecyclerAdapter(mActivity, redPacketDataList, (position, redPacketInfo) -> {
                Logger.log("Receiver position : " + position);
                Logger.log("Receiver RedPacket : " + redPacketInfo);
                switch (redPacketInfo.getPacketState()) {
                    case 0:
                        showToast("请先在游戏中,按照红包要求完成对应的任务,再领取");
                        break;
                    case 1:
                        showToast("已经领取过了该红包");
                        break;
                    case 2:
                        // Same state handling as the carve strip, but the claim goes through
                        // receiveRedPacket with a position into redPacketDataList.
                        mPresenter.receiveRedPacket(RedPacket.this, position, redPacketInfo);
                        break;
                    case 3:
                        showToast("该红包已过期,不能领取了");
                        break;
                    case 4:
                        showToast("该红包已抢光");
                        break;
                }
            });

            mRedPacketRecyclerView.setAdapter(mRedPacketRecyclerAdapter);

            // The list opens on the lighting group, type 2.
            showDataListView(2);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        try {
            // Clicks are matched by view id; the null checks keep a view that was not found from
            // matching anything.
            if (shareBtn != null && v.getId() == shareBtn.getId()) {
                JSONObject shareExtra = new JSONObject();
                // Both the share and rule screens get the config as a Gson string under the key
                // "config".
                shareExtra.put("config", new Gson().toJson(mRedPacketConfig));
                UiManager.getInstance().showUi(mActivity, UiOperationCode.ShareGame, new UiExtension(shareExtra));
            } else if (ruleBtn != null && v.getId() == ruleBtn.getId()) {
                JSONObject extra = new JSONObject();
                extra.put("config", new Gson().toJson(mRedPacketConfig));
                UiManager.getInstance().showUi(mActivity, UiOperationCode.RedPacketActivityRule, new UiExtension(extra));
            } else if (mRedPacketTitle.levelTv != null && v.getId() == mRedPacketTitle.levelTv.getId()) {
                // The level tab shows type 0 and the lighting tab shows type 2.
                showDataListView(0);
            } else if (mRedPacketTitle.lightingTv != null && v.getId() == mRedPacketTitle.lightingTv.getId()) {
                showDataListView(2);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void showLoading(String loadingText) {
        mActivity.runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity, loadingText));
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }

    @Override
    public void showRedPacketView() {
        // Reveals the list, its title row and both buttons together on the UI thread.
        mActivity.runOnUiThread(() -> {
            redPacketLayout.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.VISIBLE);
            ruleBtn.setVisibility(View.VISIBLE);
            redPacketTitleLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showDataListView(int packetType) {

        mActivity.runOnUiThread(() -> {

            // Clears and refills the shared list instead of making a new one, so the adapter stays
            // bound to it. Type 0 gives novice then level entries: novice [a] and level [b, c]
            // give [a, b, c]. Type 2 gives the lighting entries, and any other type leaves the
            // list empty.
            redPacketDataList.clear();

            switch (packetType) {
                case 0:
                    redPacketDataList.addAll(noviceList);
                    redPacketDataList.addAll(levelList);
                    mRedPacketTitle.showLevel();
                    break;
                case 2:
                    redPacketDataList.addAll(lightingList);
                    mRedPacketTitle.showLighting();
                    break;
            }

            Logger.log("dataList : " + redPacketDataList);
            Logger.log("Size : " + redPacketDataList.size());
            // The type is handed to the adapter before notifyDataSetChanged redraws the rows.
            mRedPacketRecyclerAdapter.setPacketType(packetType);

            mRedPacketRecyclerAdapter.notifyDataSetChanged();

        });
    }

    @Override
    public void receiveRedPacketSuccess(int position, RedPacketInfo packetInfo) {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            // Position must still index the list that was shown when the claim was sent. The
            // updated packet replaces its own row, e.g. [A,B,C] with B' at 1 gives [A,B',C].
            redPacketDataList.remove(position);
            redPacketDataList.add(position, packetInfo);

            mRedPacketRecyclerAdapter.notifyDataSetChanged();

            // Reward type 1, or no type at all, shows the award followed by the yuan unit. Type 2
            // shows the award alone, and any other type shows no toast.
            if (packetInfo.getPacketRewardType() != null) {
                switch (packetInfo.getPacketRewardType()) {
                    case 1:
                        showToast("打开获得了" + packetInfo.getPacketAward() + "元");
                        break;
                    case 2:
                        showToast("打开获得了" + packetInfo.getPacketAward());
                        break;
                }
            } else {
                showToast("打开获得了" + packetInfo.getPacketAward() + "元");
            }

        });
    }

    @Override
    public void receiveCarveRedPacketSuccess(int position, RedPacketInfo packetInfo) {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            // Replaces the claimed entry in carveList, the list behind the carve adapter, at the
            // tapped position; that position must still be valid for carveList.
            carveList.remove(position);
            carveList.add(position, packetInfo);

            mCarvePacketRecyclerAdapter.notifyDataSetChanged();

            // Same reward toast rule as for the vertical list.
            if (packetInfo.getPacketRewardType() != null) {
                switch (packetInfo.getPacketRewardType()) {
                    case 1:
                        showToast("打开获得了" + packetInfo.getPacketAward() + "元");
                        break;
                    case 2:
                        showToast("打开获得了" + packetInfo.getPacketAward());
                        break;
                }
            } else {
                showToast("打开获得了" + packetInfo.getPacketAward() + "元");
            }

        });
    }

    @Override
    public void requestFailed(String msg) {
        // Dismisses the loading dialog before showing the presenter's failure message.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            showToast(msg);
        });
    }

}
