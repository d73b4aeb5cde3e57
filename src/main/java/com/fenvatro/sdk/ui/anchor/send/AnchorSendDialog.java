/*
 * Hosts the send-reward screen, a container that shows one reward frame at a time built from the
 * AnchorConfig reward list; index 0 gives NewlywedsFrame and index 1 gives ActiveFrame. initData
 * shows the first frame. A later ANCHOR_SELECT_TYPE event swaps in another frame, and an
 * ANCHOR_SELECT_COUNT event passes the chosen gear to the current frame. Each frame shares this
 * dialog's AnchorSendPresenter, and the back button calls its onDetached. Size and gravity follow
 * orientation: full height and two thirds width at the start edge in landscape, full width and
 * three quarters height at the bottom in portrait.
 */
package com.fenvatro.sdk.ui.anchor.send;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.fenvatro.sdk.ui.anchor.send.frame.ActiveFrame;
import com.fenvatro.sdk.ui.anchor.send.frame.NewlywedsFrame;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class AnchorSendDialog extends BaseDialog implements AnchorSendContract.View {
    
    public final AnchorConfig config;
    public FrameLayout frameContainer;
    public AppCompatImageView backButton;
    /**
     * The frame currently shown, replaced by each showChildView call.
     */
    public PBaseFrameLayout childFrame;
    /**
     * The reward behind childFrame, kept for showMoreType.
     */
    public AnchorReward currentReward;
    
    public AnchorSendDialog(Activity activity, AnchorConfig config) {
        super(activity);
        this.config = config;
    }
    
    @Override
    public final void initData() {
        // Starts on the first reward in the config list, the newcomer red packet frame.
        showChildView(0);
    }
    
    @Override
    public final int initDialogHeight() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return WindowManager.LayoutParams.MATCH_PARENT;
        }
        
        // Integer division runs first: a 2000 px tall screen gives 2000 / 4 = 500, times 3 = 1500
        // px, minus 20 dp in pixels.
        return DimensionsUtils.getPhoneHeightPixels(mActivity) / 4 * 3 - DimensionsUtils.dp2px(20);
    }
    
    @Override
    public final int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.getPhoneWidthPixels(mActivity) / 3 * 2 - DimensionsUtils.dp2px(20);
        }
        
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
    
    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_anchor_send_reward");
    }
    
    @Override
    public final IPBasePresenter initPresenter() {
        return new AnchorSendPresenter(mActivity, this);
    }
    
    @Override
    public final void initView() {
        backButton = rootView.findViewById(loadId("faw_back_img"));
        frameContainer = rootView.findViewById(loadId("faw_frame_layout"));
        
        backButton.setOnClickListener(this);
    }
    
    @Override
    public final int initViewGravity() {
        if (ScreenUtils.isScreenPortrait(mActivity)) {
            return Gravity.BOTTOM;
        }
        
        // Landscape uses START alone, unlike the gear dialog's START | BOTTOM.
        return Gravity.START;
    }
    
    @Override
    public void onClick(View view) {
        // Back only detaches the presenter and sends no event.
        if (backButton != null && view.getId() == backButton.getId()) {
            ((AnchorSendPresenter) mPresenter).onDetached();
            return;
        }
        
        super.onClick(view);
    }
    
    @Override
    public void onMessageEvent(BaseMessageEvent baseMessageEvent) {
        // Only ChannelEvents are handled here; a ChannelEvent with any other code is consumed
        // without reaching the base handler.
        if (baseMessageEvent instanceof ChannelEvent) {
            Logger.debug("Anchor Send onMessageEvent --> " + baseMessageEvent);
            
            switch ((ChannelCode) baseMessageEvent.getCode()) {
                case ANCHOR_SELECT_TYPE:
                    if (baseMessageEvent.getData() instanceof AnchorReward) {
                        AnchorReward reward = (AnchorReward) baseMessageEvent.getData();
                        
                        // Reward IDs are one-based: ID 1 maps to index 0 (NewlywedsFrame) and ID 2
                        // maps to index 1 (ActiveFrame).
                        showChildView(reward.getId() - 1);
                        return;
                    }
                    
                    toastMessage("数据异常，传递数据不符合 AnchorReward");
                    return;
                
                case ANCHOR_SELECT_COUNT:
                    if (baseMessageEvent.getData() instanceof AnchorRewardGear) {
                        AnchorRewardGear selectedGear = (AnchorRewardGear) baseMessageEvent.getData();
                        
                        // The class match is exact, so a subclass of either frame would not
                        // receive the gear.
                        if (childFrame.getClass() == ActiveFrame.class) {
                            ((ActiveFrame) childFrame).updateAmountGear(selectedGear);
                        }
                        
                        if (childFrame.getClass() == NewlywedsFrame.class) {
                            ((NewlywedsFrame) childFrame).updateAmountGear(selectedGear);
                        }
                        
                        return;
                    }
                    
                    toastMessage("数据异常，传递数据不符合 AnchorRewardGear");
                    return;
                
                default:
                    break;
            }
            
            return;
        }
        
        super.onMessageEvent(baseMessageEvent);
    }
    
    @Override
    public void showChildView(int index) {
        // Dismisses and drops the old frame before building the next, so only one frame sits in
        // the container.
        if (childFrame != null) {
            childFrame.dismiss();
        }
        
        frameContainer.removeAllViews();
        childFrame = null;
        
        // The index picks both the reward passed to the frame and the frame type below.
        currentReward = (AnchorReward) config.getRewardList().get(index);
        
        Logger.debug("AnchorReward : " + currentReward);
        switch (index) {
            /**
             * 新人红包
             */
            case 0:
                childFrame = new NewlywedsFrame(mActivity, (AnchorSendPresenter) mPresenter, currentReward);
                break;
            
            /**
             * 活跃红包
             */
            case 1:
                childFrame = new ActiveFrame(mActivity, (AnchorSendPresenter) mPresenter, currentReward);
                break;
        }
        
        frameContainer.addView(childFrame);
    }
    
    @Override
    public void showMoreType() {
        // Runs on the UI thread and passes the reward currently shown, so the type picker starts
        // from it.
        mActivity.runOnUiThread(() -> {
            Logger.debug("Show More Type , mAnchorReward : " + currentReward);
            
            UiManager.getInstance().showAnchorType(mActivity, config, currentReward);
        });
    }
}
