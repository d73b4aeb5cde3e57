/*
 * Bottom dialog listing exclusive rebate packets, with a countdown to the activity end and WeChat
 * and Alipay binding panels. The activities config is read once at construction. initData wires
 * the list and calls initEventsStatus, which shows the empty image if the activity has ended.
 * Otherwise it asks the presenter to load data and starts a one-second countdown. The presenter
 * replies through showData, showEmptyData and refreshData, each posted to the UI thread and
 * editing rebateList, the list behind the adapter. dismiss stops the countdown and asks for a
 * fresh config.
 */
package com.fenvatro.sdk.ui.floating.rebates;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.activities.ActivitiesConfig;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.packet.VipPacketModel;
import com.fenvatro.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.fenvatro.sdk.ui.adapter.rebates.ExclusiveRebatesAdapter;
import com.fenvatro.sdk.ui.widget.binding.AlipayBindingLayout;
import com.fenvatro.sdk.ui.widget.binding.WeChatBindingLayout;
import com.fenvatro.sdk.utils.Logger;
import com.fenvatro.sdk.UiManager;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;
import com.zennerel.extension.common.manager.ThreadPoolManager;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;
import com.zennerel.extension.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ExclusiveRebatesDialog extends BaseDialog implements ExclusiveRebatesContract.View {

    public final ActivitiesConfig activitiesConfig;
    /**
     * A single-thread scheduler owned by this dialog, used for the countdown and shut down in
     * dismiss.
     */
    public final ScheduledExecutorService scheduler;
    public AppCompatImageView closeImg, eventsDetailsImg, claimDetailsImg, emptyDataImg;
    public ExclusiveRebatesAdapter rebatesAdapter;
    public ScheduledFuture<?> countDownTask;
    public AppCompatTextView countDownText;
    public RecyclerView rebatesRecyclerView;
    public WeChatBindingLayout wechatBindingLayout;
    public AlipayBindingLayout alipayBindingLayout;
    /**
     * The adapter's backing list. The methods here change it only on the UI thread, then notify
     * the adapter.
     */
    public ArrayList rebateList;

    public ExclusiveRebatesDialog(Activity activity) {
        super(activity);
        activitiesConfig = FawSdkManager.getInstance().getActivitiesConfig();
        scheduler = Executors.newScheduledThreadPool(1);
    }

    @Override
    public final int initViewGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            // In landscape the dialog takes half the screen width, so 2340px gives 1170px.
            return DimensionsUtils.getPhoneWidthPixels(mActivity) / 2;
        } else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public final int initDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_exclusive_rebates");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new ExclusiveRebatesPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        eventsDetailsImg = rootView.findViewById(loadId("faw_events_details_img"));
        countDownText = rootView.findViewById(loadId("faw_count_down_tv"));
        claimDetailsImg = rootView.findViewById(loadId("faw_claim_details_img"));
        emptyDataImg = rootView.findViewById(loadId("faw_empty_data_img"));
        rebatesRecyclerView = rootView.findViewById(loadId("faw_data_rv"));
        wechatBindingLayout = new WeChatBindingLayout(mActivity, rootView, this);
        alipayBindingLayout = new AlipayBindingLayout(mActivity, rootView, this);
        closeImg.setOnClickListener(this);
        eventsDetailsImg.setOnClickListener(this);
        claimDetailsImg.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        refreshWechatStatus();
        refreshAlipayStatus();
        rebateList = new ArrayList<>();
        rebatesAdapter = new ExclusiveRebatesAdapter(mActivity, rebateList, (position, model) -> {
            // Claiming needs WeChat or Alipay bound. With neither, a toast asks the user to bind
            // first and the presenter is not called.
            if (!wechatBindingLayout.isAlreadyBindWechat() && !alipayBindingLayout.isAlreadyBindAlipay()) {
                toastMessage("请前往绑定再领取");
                return;
            }
            Logger.debug("receiverRedPacket --> Position : " + position + " , Model : " + model);
            ((ExclusiveRebatesPresenter) mPresenter).receivePacket(model);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rebatesRecyclerView.setHasFixedSize(false);
        rebatesRecyclerView.setLayoutManager(layoutManager);
        rebatesRecyclerView.setAdapter(rebatesAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mActivity.getResources().getDrawable(loadDrawable("faw_divider_transparent_w1_h10")));
        rebatesRecyclerView.addItemDecoration(itemDecoration);
        // A config status of false is treated as an ended activity.
        initEventsStatus(!activitiesConfig.isStatus());
    }

    @Override
    public void onClick(android.view.View view) {
        if (closeImg != null && view.getId() == closeImg.getId()) {
            ((ExclusiveRebatesPresenter) mPresenter).onDetached();
        } else if (eventsDetailsImg != null && view.getId() == eventsDetailsImg.getId()) {
            UiManager.getInstance().showRuleDetails("活动详情", activitiesConfig.getActivitiesRule());
        } else if (claimDetailsImg != null && view.getId() == claimDetailsImg.getId()) {
            UiManager.getInstance().showReceivePacketDetails("领取明细", ReceivePacketDetailsType.vip);
        } else if (wechatBindingLayout.onClick(view)) {
            refreshWechatStatus();
        } else if (alipayBindingLayout.onClick(view)) {
            refreshAlipayStatus();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onMessageEvent(BaseMessageEvent event) {
        if (event instanceof ChannelEvent) {
            Logger.debug("Exclusive Rebates onMessageEvent --> " + event);
            ChannelCode channelCode = (ChannelCode) event.getCode();
            // A reloaded config only refreshes the binding panels. The list and countdown keep the
            // config captured at construction.
            if (channelCode == ChannelCode.LOAD_ACTIVITIES_CONFIG_SUCCESS) {
                refreshWechatStatus();
                refreshAlipayStatus();
                return;
            }
        }
        super.onMessageEvent(event);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The countdown is cancelled and the scheduler stopped so no tick writes to a closed
        // dialog. A reload then refreshes the shared config for the next screen.
        if (countDownTask != null && !countDownTask.isCancelled()) {
            countDownTask.cancel(true);
        }
        scheduler.shutdownNow();
        ThreadPoolManager.getInstance().execute(() ->
            FawSdkManager.getInstance().loadActivitiesConfig());
    }

    @Override
    public void refreshCountDownTime(String countDown) {
        mActivity.runOnUiThread(() -> {
            // A tick writes text only while the countdown is visible, so ticks after showEmptyData
            // change nothing.
            if (countDownText.getVisibility() == android.view.View.VISIBLE) {
                countDownText.setText("距离结束时间" + countDown);
            }
        });
    }

    @Override
    public void initEventsStatus(boolean isEnd) {
        mActivity.runOnUiThread(() -> {
            if (isEnd) {
                //活动结束后，展示空数据图片
                countDownText.setVisibility(android.view.View.GONE);
                // The ended state hides the countdown and list and shows the empty image in their
                // place.
                emptyDataImg.setVisibility(android.view.View.VISIBLE);
                rebatesRecyclerView.setVisibility(android.view.View.GONE);
            } else {
                countDownText.setVisibility(android.view.View.VISIBLE);
                emptyDataImg.setVisibility(android.view.View.GONE);
                rebatesRecyclerView.setVisibility(android.view.View.VISIBLE);
                //获取数据
                ((ExclusiveRebatesPresenter) mPresenter).loadData();
                //每秒更新一次倒计时文本
                countDownTask = scheduler.scheduleAtFixedRate(() -> {
                    // The end time is parsed on every tick as epoch seconds and compared with the
                    // current time in seconds. For example, now at 1000 and an end at 4600 leaves
                    // 3600 seconds. If parsing throws, the scheduler suppresses every later run
                    // and the countdown stops.
                    String countDown = TimeUtils.calculateCountDown(System.currentTimeMillis() / 1000,
                        Long.parseLong(activitiesConfig.getActivitiesEndTime()));
                    // An initial delay of 0 shows the text at once, then it repeats each second.
                    refreshCountDownTime(countDown);
                }, 0, 1, TimeUnit.SECONDS);
            }
        });
    }

    @Override
    public void showData(List<VipPacketModel> packetList) {
        mActivity.runOnUiThread(() -> {
            // Rows are appended without clearing, so a second call adds to the rows already shown.
            rebateList.addAll(packetList);
            rebatesAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showEmptyData() {
        mActivity.runOnUiThread(() -> {
            // Uses the same layout as an ended activity, for when the presenter finds no packets.
            countDownText.setVisibility(android.view.View.GONE);
            emptyDataImg.setVisibility(android.view.View.VISIBLE);
            rebatesRecyclerView.setVisibility(android.view.View.GONE);
        });
    }

    @Override
    public void refreshWechatStatus() {
        mActivity.runOnUiThread(() -> {
            wechatBindingLayout.refreshWechatBindStatus();
            wechatBindingLayout.refreshWechatBindInfo();
        });
    }

    @Override
    public void refreshAlipayStatus() {
        mActivity.runOnUiThread(() -> {
            alipayBindingLayout.refreshAlipayBindStatus();
            alipayBindingLayout.refreshAlipayBindInfo();
        });
    }

    @Override
    public void refreshData(VipPacketModel vipPacketModel) {
        mActivity.runOnUiThread(() -> {
            for (int i = 0; i < rebateList.size(); i++) {
                // The first row with the same id is replaced. If none matches, the list is
                // unchanged but the adapter still refreshes.
                if (((VipPacketModel) rebateList.get(i)).getId() == vipPacketModel.getId()) {
                    rebateList.set(i, vipPacketModel);
                    break;
                }
            }
            rebatesAdapter.notifyDataSetChanged();
        });
    }
}
