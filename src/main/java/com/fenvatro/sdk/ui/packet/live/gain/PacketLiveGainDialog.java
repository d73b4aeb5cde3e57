/*
 * Shows the claim dialog for a live red packet, with the anchor's avatar and name, an open image
 * that claims the packet, and a close image. The open click calls the presenter's receivePacket.
 * The presenter answers through showAnchorGainDetails or showGainEmpty; both run on the UI thread
 * and end with onDetached. The red packet floating presenter, live frame and packet model passed
 * in are reused to show the details or to open the empty dialog for the same packet.
 */
package com.fenvatro.sdk.ui.packet.live.gain;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.fenvatro.sdk.UiManager;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.Objects;

public class PacketLiveGainDialog extends BaseDialog implements PacketLiveGainContract.View {

    public AppCompatImageView closeImage;
    public AppCompatImageView avatarImage;
    public AppCompatImageView openImage;
    public AppCompatTextView titleText;

    public final LiveFrame liveFrame;
    public final RedPacketFloatingPresenter redPacketPresenter;
    public final SqlLiveRedPacketModel redPacketModel;

    public PacketLiveGainDialog(Activity activity, RedPacketFloatingPresenter redPacketFloatingPresenter, LiveFrame liveFrame, SqlLiveRedPacketModel redPacketModel) {
        super(activity);
        this.redPacketPresenter = redPacketFloatingPresenter;
        this.liveFrame = liveFrame;
        this.redPacketModel = redPacketModel;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_packet_live_gain");
    }

    /**
     * Uses the same sizing as the empty dialog: portrait width is (width / 3) * 2, which gives 720
     * on a 1080 pixel screen, and landscape width is a quarter.
     */
    @Override
    public final int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.getPhoneWidthPixels(mActivity) / 4;
        } else {
            return (DimensionsUtils.getPhoneWidthPixels(mActivity) / 3) * 2;
        }
    }

    @Override
    public final int initDialogHeight() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            return DimensionsUtils.getPhoneHeightPixels(mActivity) / 2;
        }
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new PacketLiveGainPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        titleText = rootView.findViewById(loadId("faw_title_tv"));

        avatarImage = rootView.findViewById(loadId("faw_anchor_avatar_img"));
        openImage = rootView.findViewById(loadId("faw_open_img"));

        closeImage = rootView.findViewById(loadId("faw_close_img"));

        openImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        Glide.with(mActivity).load(redPacketModel.getAnchorAvatar()).into(avatarImage);
        titleText.setText(redPacketModel.getAnchorName() + "的红包");
    }

    @Override
    public void onClick(View view) {
        // Close returns early and skips the base handler. The open image, after starting the
        // claim, and any other view both reach super.onClick.
        if (Objects.nonNull(closeImage) && view.getId() == closeImage.getId()) {
            ((PacketLiveGainPresenter) mPresenter).onDetached();
            return;
        } else if (Objects.nonNull(openImage) && view.getId() == openImage.getId()) {
            ((PacketLiveGainPresenter) mPresenter).receivePacket(redPacketModel);
        }
        super.onClick(view);
    }

    @Override
    public void showAnchorGainDetails() {
        // The presenter calls this from its request callback, so the work is posted to the UI
        // thread. It requests the anchor's gain details, refreshes the live red packet list for
        // the frame, then calls onDetached.
        mActivity.runOnUiThread(() -> {
            redPacketPresenter.getAnchorGainDetail(liveFrame, redPacketModel);
            redPacketPresenter.getLiveRedPacketList(liveFrame);
            ((PacketLiveGainPresenter) mPresenter).onDetached();
        });
    }

    @Override
    public void showGainEmpty() {
        mActivity.runOnUiThread(() -> {
            // Opens the empty dialog with the same presenter, frame and model, so its details link
            // works on this packet, before detaching this dialog.
            UiManager.getInstance().showPacketLiveGainEmpty(redPacketPresenter, liveFrame, redPacketModel);
            ((PacketLiveGainPresenter) mPresenter).onDetached();
        });
    }
}
