/*
 * Hosts the red packet floating panel and shows one child page at a time inside a container.
 * initData shows the empty page when the SDK manager has no extra data; otherwise it asks the
 * presenter to load config and data. After that, ChannelEvent messages and callbacks from child
 * frames choose the page. Each show method posts to the UI thread, dismisses the current child,
 * clears the container, then builds and adds the new child and records it in currentFrame.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorPacketModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.anchor.PacketAnchorFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.anchor.PacketAnchorGainDetailFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.empty.PacketEmptyFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.limit.PacketLimitFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.root.PacketRootFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.garnelin.ui.message.BaseMessageEvent;

public class PacketFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements PacketContract.View {

    public FrameLayout containerLayout;

    /**
     * Null until the first show call, which is why every show method checks it before calling
     * dismiss.
     */
    public PBaseFrameLayout currentFrame;

    public PacketFrame(Activity activity, RedPacketFloatingPresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_floating_packet_root");
    }

    @Override
    public final void initView() {
        // Must be resolved before any show method runs, because each one calls removeAllViews and
        // addView on this container.
        containerLayout = rootView.findViewById(loadId("faw_red_packet_frame_layout"));
    }

    @Override
    public final void initData() {
        // With no extra data the presenter is never asked to load anything, and the empty page
        // appears at once.
        if (FawSdkManager.getInstance().extraData == null) {
            showEmptyFrame();
            return;
        }
        rootPresenter.loadRedPacketConfigAndData();
    }

    @Override
    public void onMessageEvent(BaseMessageEvent event) {
        if (event instanceof ChannelEvent) {
            Logger.debug("RedPacket Frame onMessageEvent --> " + event);
            // Every ChannelEvent reaching here must carry a ChannelCode. Codes not matched below
            // fall through to the base class handler.
            ChannelCode channelCode = (ChannelCode) event.getCode();
            if (channelCode == ChannelCode.RED_PACKET_LIMIT_FRAME) {
                showPacketLimitFrame();
            } else if (channelCode == ChannelCode.RED_PACKET_EMPTY_FRAME) {
                showEmptyFrame();
            } else if (channelCode == ChannelCode.RED_PACKET_DATA_FRAME) {
                showRedPacket();
            } else if (channelCode == ChannelCode.RED_PACKET_ANCHOR_FRAME) {
                // For this code the event's data must be an AnchorPacketModel; it is passed
                // unchanged to the new anchor page.
                showAnchorPacket((AnchorPacketModel) event.getData());
            } else {
                super.onMessageEvent(event);
            }
        } else {
            super.onMessageEvent(event);
        }
    }

    @Override
    public void showAnchorPacket(AnchorPacketModel anchorPacketModel) {
        // runOnUiThread lets the page switch be requested from any thread while the view changes
        // run on the UI thread. The old child is dismissed before the container is cleared.
        mActivity.runOnUiThread(() -> {
            if (currentFrame != null) {
                currentFrame.dismiss();
            }
            containerLayout.removeAllViews();
            // Passes this frame so the anchor page can later switch to the regular page or the
            // claim detail page.
            currentFrame = new PacketAnchorFrame(mActivity, rootPresenter, anchorPacketModel, PacketFrame.this);
            containerLayout.addView(currentFrame);
        });
    }

    @Override
    public void showAnchorPacketGainDetial(AnchorPacketModel anchorPacketModel) {

        mActivity.runOnUiThread(() -> {
            if (currentFrame != null) {
                currentFrame.dismiss();
            }
            containerLayout.removeAllViews();
            // Receives the same model as the anchor page, so the detail shows the same anchor's
            // avatar, nickname and rewards.
            currentFrame = new PacketAnchorGainDetailFrame(mActivity, rootPresenter, anchorPacketModel, PacketFrame.this);
            containerLayout.addView(currentFrame);
        });
    }

    @Override
    public void showEmptyFrame() {
        mActivity.runOnUiThread(() -> {
            if (currentFrame != null) {
                currentFrame.dismiss();
            }
            containerLayout.removeAllViews();
            // Unlike the other pages, the empty page gets no reference to this frame, so it cannot
            // switch pages through it.
            currentFrame = new PacketEmptyFrame(mActivity, rootPresenter);
            containerLayout.addView(currentFrame);
        });
    }

    @Override
    public void showPacketLimitFrame() {
        mActivity.runOnUiThread(() -> {
            if (currentFrame != null) {
                currentFrame.dismiss();
            }
            containerLayout.removeAllViews();
            // The limit page gets this frame as its parent, like the other switchable pages.
            currentFrame = new PacketLimitFrame(mActivity, rootPresenter, PacketFrame.this);
            containerLayout.addView(currentFrame);
        });
    }

    @Override
    public void showRedPacket() {
        mActivity.runOnUiThread(() -> {
            if (currentFrame != null) {
                currentFrame.dismiss();
            }
            containerLayout.removeAllViews();
            // The regular packet page is where the anchor pages return on expiry, on back and on
            // close.
            currentFrame = new PacketRootFrame(mActivity, rootPresenter, PacketFrame.this);
            containerLayout.addView(currentFrame);
        });
    }
}
