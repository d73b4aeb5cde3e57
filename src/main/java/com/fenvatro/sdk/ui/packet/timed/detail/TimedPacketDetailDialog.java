/*
 * Shows a timed red-packet detail dialog. It holds the amount passed in at construction, or shows
 * an empty hint when there is none, plus a scrolling list of detail records loaded by
 * TimedPacketDetailPresenter. initView looks up the views, and initData builds the list and
 * adapter, asks the presenter to load, then picks the data or empty state. The presenter calls
 * back into showDetailList and updateCloseTime. Every show or update method posts its work through
 * runOnUiThread, so these calls can come from any thread.
 */
package com.fenvatro.sdk.ui.packet.timed.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.models.packet.timed.TimedPacketDetailModel;
import com.fenvatro.sdk.ui.adapter.redPacket.TimedPacketAdapter;
import com.fenvatro.sdk.ui.widget.recyclerView.MarqueeRecyclerView;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.garnelin.ui.recyclerView.BaseRecyclerDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 明细列表弹窗
 */
public class TimedPacketDetailDialog extends BaseDialog implements TimedPacketDetailContract.View {

    // 金额
    public final String amount;

    // 奖励数据布局
    public LinearLayoutCompat dataLayout;
    // 奖励的金额
    public AppCompatTextView amountText;
    // 无数据的提示文本
    public AppCompatTextView emptyText;
    // 奖励数据列表
    public MarqueeRecyclerView packetRecyclerView;
    /**
     * The adapter is given this same list. showDetailList appends to it and then notifies the
     * adapter, so the field must keep pointing at the same list object.
     */
    public ArrayList packetList;
    public TimedPacketAdapter adapter;
    // 关闭按钮
    public AppCompatButton closeButton;

    public TimedPacketDetailDialog(Activity activity, String amount) {
        super(activity);
        this.amount = amount;
    }

    @Override
    public final void initData() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // This step relies on initView having run first, since packetRecyclerView is used below.
        packetList = new ArrayList();
        adapter = new TimedPacketAdapter(mActivity, packetList);
        BaseRecyclerDividerDecoration dividerDecoration = new BaseRecyclerDividerDecoration(
                mActivity,
                loadDrawable("faw_divider_transparent_w1_h10")
        );
        packetRecyclerView.setDividerDecoration(dividerDecoration);
        packetRecyclerView.setAdapter(adapter);

        // 获取弹窗的数据
        ((TimedPacketDetailPresenter)mPresenter).loadData();
        // For example, an amount of null or "" shows the empty hint and leaves amountText unset,
        // while "8.88" shows the data layout with that text.
        if(amount == null || TextUtils.isEmpty(amount)) {
            showEmpty();
            return;
        }
        showData();
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_packet_timed_detail");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new TimedPacketDetailPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        dataLayout = rootView.findViewById(loadId("faw_data_layout"));
        amountText = rootView.findViewById(loadId("faw_amount_tv"));
        emptyText = rootView.findViewById(loadId("faw_empty_tv"));
        packetRecyclerView = rootView.findViewById(loadId("faw_timed_packet_rv"));
        closeButton = rootView.findViewById(loadId("faw_close_btn"));

        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 点击关闭按钮
        if (closeButton != null && v.getId() == closeButton.getId()) {
            ((TimedPacketDetailPresenter) mPresenter).onDetached();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void showData() {
        mActivity.runOnUiThread(()->{
            dataLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
            amountText.setText(amount);
        });
    }

    @Override
    public void showDetailList(List<TimedPacketDetailModel> packetList) {
        mActivity.runOnUiThread(()->{
            // An empty result leaves the list as it is. Non-empty results are appended, so
            // repeated calls add to the list instead of replacing it.
            if(packetList.isEmpty()) {
                return;
            }
            this.packetList.addAll(packetList);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void showEmpty() {
        mActivity.runOnUiThread(()->{
            dataLayout.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void updateCloseTime(long second) {
        mActivity.runOnUiThread(()->{
            // For second = 3 the button reads 3秒自动关闭.
            closeButton.setText(second+"秒自动关闭");
        });
    }
}
