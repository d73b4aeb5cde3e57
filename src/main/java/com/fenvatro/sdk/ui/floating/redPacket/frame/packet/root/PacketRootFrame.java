/*
 * Builds the main red-packet panel, which holds a role header, a clock that ticks every second, a
 * horizontal list of scratch-card packets and a vertical list of task packets split into four
 * tabs. initView binds the views and the title bar. initData fills the header, builds both lists,
 * starts the clock task and opens tab 0. Tab clicks go through onClick to showDataListView, which
 * refills and sorts the shared packetList on the UI thread. A claim goes to the presenter only for
 * state 2. The presenter's results come back through the receive…Success callbacks, which save the
 * entity and refresh the matching adapter.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.root;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.SqlDataManager;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.fenvatro.sdk.ui.adapter.redPacket.CarvePacketRecyclerAdapter;
import com.fenvatro.sdk.ui.adapter.redPacket.RedPacketRecyclerAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.fenvatro.sdk.ui.widget.titlebar.RedPacketTitle;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.manager.ThreadPoolManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PacketRootFrame extends PBaseFrameLayout<RedPacketFloatingPresenter>
        implements PacketRootContract.View {

    public AppCompatTextView roleNameTv;
    public AppCompatTextView serverInfoTv;
    public AppCompatTextView timeTv;
    public AppCompatButton ruleBtn;


    public LinearLayoutCompat redPacketContainer;
    public ConstraintLayout carvePacketContainer;

    public LinearLayoutCompat titleContainer;
    public RedPacketTitle redPacketTitle;

    public RecyclerView carvePacketRecycler;
    public CarvePacketRecyclerAdapter carvePacketAdapter;

    public RecyclerView redPacketRecycler;
    public RedPacketRecyclerAdapter redPacketAdapter;
    /**
     * The list that redPacketAdapter was built with. loadPacketList and receiveRedPacketSuccess
     * change it in place and then notify the adapter.
     */
    public ArrayList<SqlRedPacketModel> packetList;
    /**
     * Handle for the repeating clock job. It is cancelled before a new one is scheduled and again
     * on detach.
     */
    public ScheduledFuture clockTask;
    /**
     * Parent frame, used to switch to the empty view when no role data exists.
     */
    public final PacketFrame packetFrame;

    public PacketRootFrame(@NonNull Activity mActivity,
                           RedPacketFloatingPresenter presenter,
                           PacketFrame frame) {
        super(mActivity, presenter);
        this.packetFrame = frame;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_red_packet");
    }

    @Override
    public final void initView() {
        // The title gets this frame as its listener, and onClick matches its levelTv, rechargeTv,
        // lightingTv and loginTv by id to choose tabs 0 to 3.
        redPacketTitle = new RedPacketTitle(mActivity, rootView.findViewById(loadId("faw_red_packet_title_view")), this);
        roleNameTv = (AppCompatTextView)
                rootView.findViewById(loadId("tv_role_name"));
        serverInfoTv = (AppCompatTextView)
                rootView.findViewById(loadId("tv_server_info"));
        timeTv = (AppCompatTextView)
                rootView.findViewById(loadId("tv_time"));
        ruleBtn = (AppCompatButton)
                rootView.findViewById(loadId("btn_rule"));
        redPacketContainer = (LinearLayoutCompat)
                rootView.findViewById(loadId("container_red_packet"));

        titleContainer = (LinearLayoutCompat)
                rootView.findViewById(loadId("container_red_packet_title"));
        carvePacketContainer = (ConstraintLayout)
                rootView.findViewById(loadId("container_crave_red_packet"));
        carvePacketRecycler = (RecyclerView)
                rootView.findViewById(loadId("rv_carve_red_packet"));
        redPacketRecycler = (RecyclerView)
                rootView.findViewById(loadId("rv_red_packet"));

        ruleBtn.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        FawUserExtraData fawUserExtraData = FawSdkManager.getInstance().extraData;
        if (fawUserExtraData == null) {
            // The empty view is requested, but the code below still runs, so both lists and the
            // clock are still set up.
            packetFrame.showEmptyFrame();
        } else {
            roleNameTv.setText(fawUserExtraData.getRoleName());
            serverInfoTv.setText(fawUserExtraData.getRoleLevel() + "级　" + fawUserExtraData.getServerName());
        }
        // Scratch cards load first; this sets or hides their container before the task list is
        // built.
        setupCarvePacketList();
        // A fresh list is created before the adapter is built, because the adapter is constructed
        // with this exact instance.
        packetList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        redPacketRecycler.setHasFixedSize(false);
        redPacketRecycler.setLayoutManager(layoutManager);

        redPacketAdapter = new RedPacketRecyclerAdapter(mActivity, packetList, (position, entity) -> {
            Logger.debug("Receiver position : " + position);
            Logger.debug("Receiver RedPacket : " + entity);
            // Only state 2 sends a claim to the presenter. States 0, 1, 3 and 4 show a toast, and
            // any other value does nothing.
            switch (entity.getState()) {
                case 0:
                    toastMessage("请先在游戏中,按照红包要求完成对应的任务,再领取");
                    break;
                case 1:
                    toastMessage("已经领取过了该红包");
                    break;
                case 2:
                    rootPresenter.receiveRedPacket(this, position, entity);
                    break;
                case 3:
                    toastMessage("该红包已过期,不能领取了");
                    break;
                case 4:
                    toastMessage("该红包已抢光");
                    break;
            }
        });
        redPacketRecycler.setAdapter(redPacketAdapter);
        // Cancelling the old task first means a second call to initData does not leave two clocks
        // writing to timeTv.
        if (clockTask != null) {
            ThreadPoolManager.getInstance().cancelScheduledTask(clockTask);
        }
        // Runs at once and then every second. Each tick posts to the UI thread because timeTv may
        // only be changed there. The text is 24-hour HH:mm:ss, for example "北京时间:09:05:07".
        clockTask = ThreadPoolManager.getInstance().scheduleAtFixedRate(() -> mActivity.runOnUiThread(() -> {
            @SuppressLint("SimpleDateFormat")
            String timeString = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
            timeTv.setText("北京时间:" + timeString);
        }), 0, 1, TimeUnit.SECONDS);
        // Opens the level tab, which is index 0.
        showDataListView(0);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the clock so it no longer posts updates to timeTv once the frame has left the
        // window. super runs after this.
        if (clockTask != null) {
            ThreadPoolManager.getInstance().cancelScheduledTask(clockTask);
        }
        super.onDetachedFromWindow();
    }

    /**
     * 展示刮刮卡类型的红包
     */
    public final void setupCarvePacketList() {
        // Any exception from loading or view setup is logged and swallowed, so the rest of
        // initData still runs.
        try {
            List<SqlRedPacketModel> carvePacketModelList = SqlDataManager.getInstance().getAllRedPackets();
            // With no packets the container is hidden, and carvePacketAdapter is assigned only in
            // the other branch.
            if (carvePacketModelList.isEmpty()) {
                carvePacketContainer.setVisibility(View.GONE);
            } else {
                carvePacketContainer.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
                carvePacketRecycler.setHasFixedSize(false);
                carvePacketRecycler.setLayoutManager(layoutManager);
                // Uses the same state mapping as the task list, but a state-2 claim goes to
                // receiveCarveRedPacket instead.
                carvePacketAdapter = new CarvePacketRecyclerAdapter(mActivity, (position, entity) -> {
                    Logger.debug("Receiver position : " + position);
                    Logger.debug("Receiver RedPacket : " + entity);
                    switch (entity.getState()) {
                        case 0:
                            toastMessage("请先在游戏中,按照红包要求完成对应的任务,再领取");
                            break;
                        case 1:
                            toastMessage("已经领取过了该红包");
                            break;
                        case 2:
                            rootPresenter.receiveCarveRedPacket(this, position, entity);
                            break;
                        case 3:
                            toastMessage("该红包已过期,不能领取了");
                            break;
                        case 4:
                            toastMessage("该红包已抢光");
                            break;
                    }
                });
                carvePacketRecycler.setAdapter(carvePacketAdapter);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Checks run in a fixed order and stop at the first id that matches. The rules button
        // comes first, then tabs 0 to 3.
        if (ruleBtn != null) {
            if (view.getId() == ruleBtn.getId()) {
                UiManager.getInstance().showRuleDetails("活动规则", FawSdkManager.getInstance().getActivitiesConfig().getActivitiesRule());
                return;
            }
        }
        if (redPacketTitle.levelTv != null) {
            if (view.getId() == redPacketTitle.levelTv.getId()) {
                showDataListView(0);
                return;
            }
        }
        if (redPacketTitle.rechargeTv != null) {
            if (view.getId() == redPacketTitle.rechargeTv.getId()) {
                showDataListView(1);
                return;
            }
        }
        if (redPacketTitle.lightingTv != null) {
            if (view.getId() == redPacketTitle.lightingTv.getId()) {
                showDataListView(2);
                return;
            }
        }
        if (redPacketTitle.loginTv != null) {
            if (view.getId() == redPacketTitle.loginTv.getId()) {
                showDataListView(3);
            }
        }
    }

    @Override
    public void showRedPacketView() {
        // Posts to the UI thread so the presenter can call this from any thread.
        mActivity.runOnUiThread(() -> {
                    redPacketContainer.setVisibility(View.VISIBLE);
                    ruleBtn.setVisibility(View.VISIBLE);
                    titleContainer.setVisibility(View.VISIBLE);
                }
        );
    }

    @Override
    public void showDataListView(int position) {
        // Loading happens on the UI thread because it changes packetList and notifies the adapter
        // there.
        mActivity.runOnUiThread(() -> {
            loadPacketList(position);
        });
    }

    private void loadPacketList(int position) {
        // The list is emptied first. A position outside 0 to 3 therefore leaves it empty, and it
        // is still sorted and shown.
        packetList.clear();
        switch (position) {
            case 0://LEVEL
                // The level tab merges types 1, 14, 3 and 10 in that order. The sort below runs on
                // the merged list.
                packetList.addAll(SqlDataManager.getInstance().getRedPacketsByType(1));
                packetList.addAll(SqlDataManager.getInstance().getRedPacketsByType(14));
                packetList.addAll(SqlDataManager.getInstance().getRedPacketsByType(3));
                packetList.addAll(SqlDataManager.getInstance().getRedPacketsByType(10));
                redPacketTitle.showLevel();
                break;
            case 1://RECHARGE
                // The recharge tab merges types 20, 2, 18 and 19.
                packetList.addAll(SqlDataManager.getInstance().getRedPacketsByType(20));
                packetList.addAll(SqlDataManager.getInstance().getRedPacketsByType(2));
                packetList.addAll(SqlDataManager.getInstance().getRedPacketsByType(18));
                packetList.addAll(SqlDataManager.getInstance().getRedPacketsByType(19));
                redPacketTitle.showRecharge();
                break;
            case 2://LIGHTING
                // The lighting tab gathers types 4 to 9 and 11 into a temporary list, which is
                // then appended in one step.
                List<SqlRedPacketModel> lightingList = new ArrayList<>();
                lightingList.addAll( SqlDataManager.getInstance().getRedPacketsByType(4));
                lightingList.addAll( SqlDataManager.getInstance().getRedPacketsByType(5));
                lightingList.addAll( SqlDataManager.getInstance().getRedPacketsByType(6));
                lightingList.addAll( SqlDataManager.getInstance().getRedPacketsByType(7));
                lightingList.addAll( SqlDataManager.getInstance().getRedPacketsByType(8));
                lightingList.addAll( SqlDataManager.getInstance().getRedPacketsByType(9));
                lightingList.addAll( SqlDataManager.getInstance().getRedPacketsByType(11));
                packetList.addAll(lightingList);
                redPacketTitle.showLighting();
                break;
            case 3://LOGIN
                // The login tab uses type 15 only.
                packetList.addAll(SqlDataManager.getInstance().getRedPacketsByType(15));
                redPacketTitle.showLogin();
                break;
        }
        // 奖励类型为1的排在前面,其余按状态顺序排列
        List<Integer> sortList = Arrays.asList(2, 0, 1, 4, 3);
        // List.sort exists only from API 24. Older devices use Collections.sort with the same
        // comparator. Both sorts are stable, so equal keys keep the order in which they were
        // merged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            packetList.sort((first, second) -> {
                Integer rewardType1 = first.getRewardType();
                Integer rewardType2 = second.getRewardType();
                if (rewardType1 == 1 && rewardType2 != 1) {
                    return -1;
                }
                if (rewardType1 != 1 && rewardType2 == 1) {
                    return 1;
                }
                int firstState = first.getState(),
                        secondState = second.getState();
                int firstIndex = sortList.indexOf(firstState);
                int secondIndex = sortList.indexOf(secondState);
                return Integer.compare(firstIndex, secondIndex);
            });
        } else {
            Collections.sort(packetList, (first, second) -> {
                Integer rewardType1 = first.getRewardType();
                Integer rewardType2 = second.getRewardType();
                if (rewardType1 == 1 && rewardType2 != 1) {
                    return -1;
                }
                if (rewardType1 != 1 && rewardType2 == 1) {
                    return 1;
                }
                int firstState = first.getState(),
                        secondState = second.getState();
                int firstIndex = sortList.indexOf(firstState);
                int secondIndex = sortList.indexOf(secondState);
                return Integer.compare(firstIndex, secondIndex);
            });
        }
        // Tells the adapter the tab index before it redraws the new contents.
        redPacketAdapter.setPacketType(position);
        redPacketAdapter.notifyDataSetChanged();
    }

    /**
     * 接收刮刮卡 结果
     */
    @Override
    public void receiveCarveRedPacketSuccess(int position, SqlRedPacketModel entity) {
        // Saves the claimed scratch card and refreshes its list. Gift 1 or null shows the amount
        // followed by "元", gift 2 shows the amount alone, and any other gift value shows no toast.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            SqlDataManager.getInstance().saveRedPacket(entity);
            carvePacketAdapter.notifyDataSetChanged();
            if (entity.getGift() != null) {
                switch (entity.getGift()) {
                    default:
                        break;
                    case 1:
                        toastMessage("打开获得了" + entity.getAwardAmount() + "元");
                        break;
                    case 2:
                        toastMessage("打开获得了" + entity.getAwardAmount());
                        break;
                }
            } else {
                toastMessage("打开获得了" + entity.getAwardAmount() + "元");
            }
        });
    }

    /**
     * 接收普通红包 结果
     */
    @Override
    public void receiveRedPacketSuccess(int position, SqlRedPacketModel entity) {
        // Uses the position the click callback handed to the presenter. That index must still
        // point into the current packetList. The toast follows the same gift rules as scratch
        // cards.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            SqlDataManager.getInstance().saveRedPacket(entity);
            // The claimed entry is replaced in its own slot, so the order stays the same.
            packetList.remove(position);
            packetList.add(position, entity);
            redPacketAdapter.notifyDataSetChanged();
            if (entity.getGift() != null) {
                switch (entity.getGift()) {
                    default:
                        break;
                    case 1:
                        toastMessage("打开获得了" + entity.getAwardAmount() + "元");
                        break;
                    case 2:
                        toastMessage("打开获得了" + entity.getAwardAmount());
                        break;
                }
            } else {
                toastMessage("打开获得了" + entity.getAwardAmount() + "元");
            }
        });
    }
}
