/*
 * Shows a dialog that lists reward gears in a vertical list with dividers. The user highlights one
 * gear, and on submit the dialog posts it as an ANCHOR_SELECT_COUNT ChannelEvent. The constructor
 * preselects the first gear, initView binds the two buttons and the list, and initData then builds
 * the adapter. The adapter's tap callback updates both the dialog's selectedGear and the adapter's
 * highlight. Cancel and submit both end by calling the presenter's onDetached, and width and
 * gravity depend on screen orientation.
 */
package com.fenvatro.sdk.ui.anchor.count;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.fenvatro.sdk.ui.adapter.reward.MoreRewardCountAdapter;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.List;

public class AnchorCountDialog extends BaseDialog implements AnchorCountContract.View {
    
    public final List<AnchorRewardGear> rewardGears;
    
    public AnchorRewardGear selectedGear;
    public AppCompatTextView cancelTextView, submitTextView;
    public RecyclerView rewardRecyclerView;
    public MoreRewardCountAdapter rewardAdapter;
    
    public AnchorCountDialog(Activity context, List<AnchorRewardGear> gears) {
        super(context);
        this.rewardGears = gears;
        
        // The first gear is the default, so submitting without tapping sends it; an empty list
        // throws IndexOutOfBoundsException here.
        this.selectedGear = gears.get(0);
        Logger.debug("Reward Gear List : " + gears);
    }
    
    @Override
    public final void initData() {
        // Uses rewardRecyclerView, which is assigned in initView, so initView must have run before
        // this.
        rewardRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rewardAdapter = new MoreRewardCountAdapter(mActivity, rewardGears, gear -> {
            selectedGear = gear;
            
            // Marks the tapped gear and redraws every row so the previous highlight is cleared.
            rewardAdapter.setSelectRewardType(gear);
            rewardAdapter.notifyDataSetChanged();
        });
        rewardRecyclerView.setAdapter(rewardAdapter);
        
        // Highlights the constructor's default gear before any tap.
        rewardAdapter.setSelectRewardType(selectedGear);
        
        // 增加分隔线
        rewardRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
    }
    
    @Override
    public final int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            // Integer division runs first: a 1000 px wide screen gives 1000 / 3 = 333, times 2 =
            // 666 px, minus 20 dp in pixels.
            return DimensionsUtils.getPhoneWidthPixels(mActivity) / 3 * 2 - DimensionsUtils.dp2px(20);
        }
        
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
    
    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_reward_count");
    }
    
    @Override
    public final IPBasePresenter initPresenter() {
        return new AnchorCountPresenter(mActivity, this);
    }
    
    @Override
    public final void initView() {
        cancelTextView = rootView.findViewById(loadId("faw_cancel_tv"));
        submitTextView = rootView.findViewById(loadId("faw_submit_tv"));
        rewardRecyclerView = rootView.findViewById(loadId("faw_reward_count_recycler"));
        
        cancelTextView.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
    }
    
    @Override
    public final int initViewGravity() {
        if (ScreenUtils.isScreenPortrait(mActivity)) {
            return Gravity.BOTTOM;
        }
        
        return Gravity.START | Gravity.BOTTOM;
    }
    
    @Override
    public void onClick(View view) {
        // Cancel detaches without posting, so no gear is sent.
        if (cancelTextView != null && view.getId() == cancelTextView.getId()) {
            ((AnchorCountPresenter) mPresenter).onDetached();
            return;
        }
        
        if (submitTextView != null && view.getId() == submitTextView.getId()) {
            // Handled by AnchorSendDialog.onMessageEvent, which passes the gear to its current
            // frame.
            postMessage(new ChannelEvent(ChannelCode.ANCHOR_SELECT_COUNT, selectedGear));
            
            ((AnchorCountPresenter) mPresenter).onDetached();
            
            return;
        }
        
        super.onClick(view);
    }
}
