/*
 * Hosts the gift page of a floating red-packet panel, keeping one child frame at a time in its
 * container: an empty placeholder or the gift list. On startup it reads locally stored gifts. When
 * some exist it shows them at once and asks the presenter to reload in the background. Otherwise
 * it asks the presenter to load directly. Later ChannelEvent messages choose which child to show.
 * currentFrame is dismissed before each swap.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.gift;

import android.app.Activity;
import android.widget.FrameLayout;

import com.fenvatro.sdk.SqlDataManager;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.sql.SqlGiftModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.gift.empty.GiftEmptyFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.gift.root.GiftRootFrame;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.garnelin.ui.message.BaseMessageEvent;
import com.zennerel.extension.common.manager.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包页面
 */
@Deprecated
public class GiftFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements GiftContract.View {

    public FrameLayout frameContainer;

    /**
     * The child frame now inside frameContainer, or null before the first swap; each show method
     * replaces it.
     */
    public PBaseFrameLayout currentFrame;

    public GiftFrame(Activity mActivity, RedPacketFloatingPresenter rootPresenter) {
        super(mActivity, rootPresenter);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_floating_gift_root");
    }

    @Override
    public final void initView() {
        frameContainer = rootView.findViewById(loadId("faw_red_packet_frame_layout"));
    }

    @Override
    public final void initData() {
        List<SqlGiftModel> localGift = SqlDataManager.getInstance().getAllGifts();
        Logger.debug("Local Gift Data : " + localGift);
        if (!localGift.isEmpty()) {
            showGift();
            // Local gifts are already on screen, so the refresh runs on a pool thread instead of
            // the calling thread.
            ThreadPoolManager.getInstance()
                    .execute(() -> rootPresenter.loadGiftData(false));
        } else {
            // With nothing cached, the load runs on the calling thread and passes true, where the
            // background refresh passes false.
            rootPresenter.loadGiftData(true);
        }
    }

    @Override
    public void onMessageEvent(BaseMessageEvent event) {
        if (event instanceof ChannelEvent) {
            Logger.debug("Gift Frame onMessageEvent --> " + event);
            // A ChannelEvent whose code is neither gift code falls through to the base handler
            // below, as any other event does.
            ChannelCode code = (ChannelCode) event.getCode();
            if (code == ChannelCode.GIFT_DATA_FRAME) {
                showGift();
                return;
            }
            if (code == ChannelCode.GIFT_EMPTY_FRAME) {
                showEmptyFrame();
                return;
            }
        }
        super.onMessageEvent(event);
    }

    @Override
    public void showEmptyFrame() {
        if (currentFrame != null) {
            currentFrame.dismiss();
        }
        frameContainer.removeAllViews();
        currentFrame = new GiftEmptyFrame(mActivity, rootPresenter);
        frameContainer.addView(currentFrame);
    }

    @Override
    public void showGift() {
        if (currentFrame != null) {
            currentFrame.dismiss();
        }
        frameContainer.removeAllViews();
        // Reads the store again instead of reusing initData's result, and gives the new child its
        // own copy of the list.
        List<SqlGiftModel> localGift = new ArrayList<>(SqlDataManager.getInstance().getAllGifts());
        currentFrame = new GiftRootFrame(mActivity, rootPresenter, localGift);
        frameContainer.addView(currentFrame);
    }

}
