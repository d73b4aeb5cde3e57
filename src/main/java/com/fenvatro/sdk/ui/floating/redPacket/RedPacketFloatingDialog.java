/*
 * Hosts a dialog with four tabs, and only one tab frame sits in a container at a time. initView
 * binds the tab layouts and the close button to onClick, which turns a tab click into an index for
 * showChildView. showChildView dismisses the current frame and builds the new one with the shared
 * RedPacketFloatingPresenter. It then marks the matching tab's icon and text as selected. initData
 * hides the gift tab, hands activity config loading to the thread pool and opens the red packet
 * tab. ChannelEvent messages refresh the mine frame while it is showing.
 */
package com.fenvatro.sdk.ui.floating.redPacket;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.ui.floating.redPacket.frame.gift.GiftFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.MineFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.weal.WealFrame;
import com.fenvatro.sdk.utils.Logger;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;
import com.zennerel.extension.common.manager.ThreadPoolManager;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class RedPacketFloatingDialog extends BaseDialog implements RedPacketFloatingContract.View {

    /**
     * Holds the frame currently in frameContainer, or null before the first showChildView. dismiss
     * and the event handler both check it for null.
     */
    public PBaseFrameLayout currentFrame;
    public FrameLayout frameContainer;
    public FrameLayout closeLayout;

    public LinearLayoutCompat mineLayout;
    public LinearLayoutCompat redPacketLayout;
    public LinearLayoutCompat wealLayout;
    public LinearLayoutCompat giftLayout;

    public AppCompatImageView mineIcon;
    public AppCompatImageView redPacketIcon;
    public AppCompatImageView wealIcon;
    public AppCompatImageView giftIcon;

    public AppCompatTextView mineText;
    public AppCompatTextView redPacketText;
    public AppCompatTextView wealText;
    public AppCompatTextView giftText;

    public RedPacketFloatingDialog(Activity activity) {
        super(activity);
    }

    /**
     * Clears selection on all four icon and text pairs. Each show method calls this first, so only
     * its own tab ends up selected. The null checks cover views that were not found in the layout.
     */
    public final void deselectAll() {
        if (mineIcon != null) mineIcon.setSelected(false);
        if (mineText != null) mineText.setSelected(false);

        if (redPacketIcon != null) redPacketIcon.setSelected(false);
        if (redPacketText != null) redPacketText.setSelected(false);

        if (giftIcon != null) giftIcon.setSelected(false);
        if (giftText != null) giftText.setSelected(false);

        if (wealIcon != null) wealIcon.setSelected(false);
        if (wealText != null) wealText.setSelected(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The active frame is dismissed along with the dialog, if one is showing.
        if (currentFrame != null) currentFrame.dismiss();
    }

    @Override
    public final void initData() {
        // The gift tab starts hidden, although onClick and showChildView still handle index 2.
        giftLayout.setVisibility(View.GONE);

        // The config load is handed to ThreadPoolManager rather than run inline. showChildView
        // repeats the same call each time the user leaves MineFrame.
        ThreadPoolManager.getInstance().execute(() -> FawSdkManager.getInstance().loadActivitiesConfig());

        showChildView(1);
    }

    @Override
    public final int initDialogHeight() {
        // Landscape fills the parent. Portrait uses three quarters of the screen height, using
        // integer division: 2340 / 4 = 585, then 585 * 3 = 1755.
        return ScreenUtils.isScreenLandscape(mActivity) ? ViewGroup.LayoutParams.MATCH_PARENT : DimensionsUtils.getPhoneHeightPixels(mActivity) / 4 * 3;
    }

    @Override
    public final int initDialogWidth() {
        // Landscape takes two thirds of the screen width: 2400 / 3 * 2 = 1600. Portrait matches
        // the parent.
        return ScreenUtils.isScreenLandscape(mActivity) ? DimensionsUtils.getPhoneWidthPixels(mActivity) / 3 * 2 : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int initLayoutId() {
        // The layout and view ids are looked up by name at runtime through loadLayout and loadId,
        // so the names must match the resource files.
        return loadLayout("faw_dialog_floating_view_red_packet");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new RedPacketFloatingPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        mineLayout = rootView.findViewById(loadId("faw_mine_layout"));
        mineIcon = rootView.findViewById(loadId("faw_mine_img"));
        mineText = rootView.findViewById(loadId("faw_mine_tv"));

        redPacketLayout = rootView.findViewById(loadId("faw_red_packet_layout"));
        redPacketIcon = rootView.findViewById(loadId("faw_red_packet_img"));
        redPacketText = rootView.findViewById(loadId("faw_red_packet_tv"));

        giftLayout = rootView.findViewById(loadId("faw_gift_layout"));
        giftIcon = rootView.findViewById(loadId("faw_gift_img"));
        giftText = rootView.findViewById(loadId("faw_gift_tv"));

        wealLayout = rootView.findViewById(loadId("faw_weal_layout"));
        wealIcon = rootView.findViewById(loadId("faw_weal_img"));
        wealText = rootView.findViewById(loadId("faw_weal_tv"));

        frameContainer = rootView.findViewById(loadId("faw_frame_layout"));
        closeLayout = rootView.findViewById(loadId("faw_close_layout"));
        closeLayout.setOnClickListener(this);

        mineLayout.setOnClickListener(this);
        redPacketLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        wealLayout.setOnClickListener(this);
    }

    @Override
    public final int initViewGravity() {
        // Portrait pins the dialog to the bottom and landscape pins it to the start edge. This
        // pairs with the size rules above.
        return ScreenUtils.isScreenPortrait(mActivity) ? Gravity.BOTTOM : Gravity.START;
    }

    @Override
    public void onClick(View v) {

        // Each tab check compares view ids and returns after switching, so tab clicks never reach
        // super.onClick.
        if (mineLayout != null && v.getId() == mineLayout.getId()) {
            showChildView(0);
            return;
        }

        if (redPacketLayout != null && v.getId() == redPacketLayout.getId()) {
            showChildView(1);
            return;
        }

        if (giftLayout != null && v.getId() == giftLayout.getId()) {
            showChildView(2);
            return;
        }

        if (wealLayout != null && v.getId() == wealLayout.getId()) {
            showChildView(3);
            return;
        }

        // A close click first calls onDetached on the presenter, then falls through to
        // super.onClick.
        if (closeLayout != null && v.getId() == closeLayout.getId()) {
            ((RedPacketFloatingPresenter) mPresenter).onDetached();
        }

        super.onClick(v);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseMessageEvent event) {

        // ChannelEvent messages are handled here and go no further. Any other event is passed to
        // super.
        if (event instanceof ChannelEvent) {
            Logger.debug("Red Packet Floating onMessageEvent --> " + event);
            ChannelCode code = (ChannelCode) event.getCode();

            switch (code) {
                // This case has no body and falls through, so both codes update mine info. The
                // exact class must be MineFrame, since a subclass would fail the equality check.
                // Other codes are ignored.
                case REFRESH_USER_ALIPAY_DATA:

                case REFRESH_MINE_DATA:

                    if (currentFrame != null && currentFrame.getClass() == MineFrame.class) {
                        ((MineFrame) currentFrame).updateMineInfo();
                    }
                    break;
            }
            return;

        }

        super.onMessageEvent(event);
    }

    @Override
    public void showChildView(int position) {
        if (currentFrame != null) {
            // The previous frame is matched by its simple class name, so leaving MineFrame starts
            // another config load before the frame is dismissed.
            if (currentFrame.getClass().getSimpleName().equals("MineFrame"))
                ThreadPoolManager.getInstance().execute(() -> FawSdkManager.getInstance().loadActivitiesConfig());
            currentFrame.dismiss();
        }
        // The container is emptied and currentFrame cleared before a new frame is built, so the
        // old frame never stays attached.
        frameContainer.removeAllViews();
        currentFrame = null;
        switch (position) {
            case 0:
                // Every tab frame gets the same presenter, cast to RedPacketFloatingPresenter.
                currentFrame = new MineFrame(mActivity, (RedPacketFloatingPresenter) mPresenter);
                showMine();
                break;
            case 1:
                currentFrame = new PacketFrame(mActivity, (RedPacketFloatingPresenter) mPresenter);
                showRedPacket();
                break;
            case 2:
                currentFrame = new GiftFrame(mActivity, (RedPacketFloatingPresenter) mPresenter);
                showGift();
                break;
            case 3:
                currentFrame = new WealFrame(mActivity, (RedPacketFloatingPresenter) mPresenter);
                showWeal();
                break;
        }
        frameContainer.addView(currentFrame);
    }

    /**
     * Each show method clears all tabs and then selects only its own icon and text. showChildView
     * calls the one that matches the frame it created.
     */
    public void showGift() {
        deselectAll();
        if (giftIcon != null) giftIcon.setSelected(true);
        if (giftText != null) giftText.setSelected(true);
    }

    public void showMine() {
        deselectAll();
        if (mineIcon != null) mineIcon.setSelected(true);
        if (mineText != null) mineText.setSelected(true);
    }

    public void showRedPacket() {
        deselectAll();
        if (redPacketIcon != null) redPacketIcon.setSelected(true);
        if (redPacketText != null) redPacketText.setSelected(true);
    }

    public void showWeal() {
        deselectAll();
        if (wealIcon != null) wealIcon.setSelected(true);
        if (wealText != null) wealText.setSelected(true);
    }
}
