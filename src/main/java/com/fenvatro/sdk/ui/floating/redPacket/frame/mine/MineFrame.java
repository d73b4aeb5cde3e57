/*
 * Hosts the personal-center area of the floating red-packet panel, showing one child frame at a
 * time: the root profile page, a live page, anchor or user earnings details, or points exchange.
 * Each show method swaps the child on the UI thread by dismissing the old one, clearing the
 * container and adding a new one built from the given data. Children receive this frame, so they
 * can call its show methods to move between pages. initData opens the root page first, and
 * updateMineInfo refreshes that page only while it is shown.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.exchange.PacketExchangeFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.anchor.LiveGainAnchorDetailFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.user.LiveGainUserDetailFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class MineFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements MineContract.View {

    //Frame  Layout
    public FrameLayout frameContainer;

    /**
     * The child frame now in frameContainer. It is assigned only inside the UI-thread runnables of
     * the show methods and is null until the first one runs.
     */
    public PBaseFrameLayout currentFrame;

    public MineFrame(Activity mContext, RedPacketFloatingPresenter mPresenter) {
        super(mContext, mPresenter);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_floating_mine_root");
    }

    @Override
    public final void initView() {
        frameContainer = rootView.findViewById(loadId("faw_mine_frame_layout"));
    }

    @Override
    public final void initData() {
        showMine();
    }

    @Override
    public void showMine() {
        // runOnUiThread runs the swap at once when already on the UI thread, or posts it there
        // otherwise, so callers may be on any thread.
        mActivity.runOnUiThread(() -> {
            if (currentFrame != null)
                currentFrame.dismiss();
            frameContainer.removeAllViews();
            currentFrame = new MineRootFrame(mActivity, this, rootPresenter);
            frameContainer.addView(currentFrame);
        });

    }

    @Override
    public void showLive(AnchorConfig anchorConfig) {
        Logger.debug("Show Live --> AnchorConfig  : " + anchorConfig);
        mActivity.runOnUiThread(() -> {
            if (currentFrame != null)
                currentFrame.dismiss();
            frameContainer.removeAllViews();
            currentFrame = new LiveFrame(mActivity, this, rootPresenter, anchorConfig);
            frameContainer.addView(currentFrame);
        });
    }

    @Override
    public void showLiveAnchorGainDetail(LiveAnchorGainDetailModel liveAnchorGainDetailModel, AnchorConfig config) {
        mActivity.runOnUiThread(() -> {
            if (currentFrame != null)
                currentFrame.dismiss();
            frameContainer.removeAllViews();
            // Unlike the root, live and exchange frames, both earnings detail frames take the
            // presenter before this frame in their constructors.
            currentFrame = new LiveGainAnchorDetailFrame(mActivity, rootPresenter, this, liveAnchorGainDetailModel, config);
            frameContainer.addView(currentFrame);
        });
    }

    @Override
    public void showLiveUserGainDetail(AnchorConfig preFrame) {
        mActivity.runOnUiThread(() -> {
            if (currentFrame != null)
                currentFrame.dismiss();
            frameContainer.removeAllViews();
            currentFrame = new LiveGainUserDetailFrame(mActivity, rootPresenter, this, preFrame);
            frameContainer.addView(currentFrame);
        });
    }

    @Override
    public void showPacketExchange(String config) {
        Logger.debug("Show Packet Exchange --> Config  : " + config);
        mActivity.runOnUiThread(() -> {
            if (currentFrame != null){
                currentFrame.dismiss();
            }
            frameContainer.removeAllViews();
            currentFrame = new PacketExchangeFrame(mActivity, this, rootPresenter, config);
            frameContainer.addView(currentFrame);
        });
    }

    //更新我的(个人信息)
    public void updateMineInfo() {
        Logger.debug("Update Mine Info , Child View : " + currentFrame);
        // The check compares exact classes, so a subclass of MineRootFrame is not refreshed; with
        // any other child, or none, the call does nothing.
        if (currentFrame != null && currentFrame.getClass() == MineRootFrame.class) {
            rootPresenter.getMineInfo((MineRootFrame) currentFrame);
        }
    }
}
