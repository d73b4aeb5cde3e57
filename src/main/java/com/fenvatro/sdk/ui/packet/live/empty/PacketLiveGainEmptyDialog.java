/*
 * Shows a dialog for a live red packet whose claim came back empty, with the anchor's avatar and
 * name, a link to the gain details and a close image. It keeps the red packet floating presenter,
 * live frame and packet model from the caller, so the details link can hand them to
 * getAnchorGainDetail. Its size depends on orientation, and both clickable parts end with the
 * presenter's onDetached.
 */
package com.fenvatro.sdk.ui.packet.live.empty;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.Objects;

public class PacketLiveGainEmptyDialog extends BaseDialog implements PacketLiveGainEmptyContract.View {

    public AppCompatImageView closeImage;
    public AppCompatImageView avatarImage;
    public AppCompatTextView titleText;
    public LinearLayoutCompat detailLayout;

    public final LiveFrame liveFrame;
    public final RedPacketFloatingPresenter redPacketPresenter;
    public final SqlLiveRedPacketModel redPacketModel;


    public PacketLiveGainEmptyDialog(Activity activity, RedPacketFloatingPresenter redPacketFloatingPresenter, LiveFrame liveFrame, SqlLiveRedPacketModel redPacketModel) {
        super(activity);
        this.redPacketPresenter = redPacketFloatingPresenter;
        this.liveFrame = liveFrame;
        this.redPacketModel = redPacketModel;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_packet_live_gain_empty");
    }

    /**
     * Portrait width is two thirds of the screen width, with the integer division done first: a
     * 1080 pixel wide screen gives 1080 / 3 = 360, times 2 = 720. Landscape uses a quarter, so
     * 2340 / 4 = 585.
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
        // Landscape fills the height; portrait takes half, so a 2340 pixel tall screen gives 1170.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            return DimensionsUtils.getPhoneHeightPixels(mActivity) / 2;
        }
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new PacketLiveGainEmptyPresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        titleText = rootView.findViewById(loadId("faw_title_tv"));

        avatarImage = rootView.findViewById(loadId("faw_anchor_avatar_img"));
        detailLayout = rootView.findViewById(loadId("faw_check_detail_layout"));

        closeImage = rootView.findViewById(loadId("faw_close_img"));

        detailLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        Glide.with(mActivity).load(redPacketModel.getAnchorAvatar()).into(avatarImage);
        // The title is the anchor name followed by a fixed suffix, so it reflects whichever packet
        // model was passed in.
        titleText.setText(redPacketModel.getAnchorName() + "的红包");
    }

    @Override
    public void onClick(View view) {
        // The details link first asks the red packet floating presenter for the anchor's gain
        // details, then calls onDetached. Unmatched views, or clicks before initView, fall through
        // to the base handler.
        if (Objects.nonNull(detailLayout) && view.getId() == detailLayout.getId()) {
            redPacketPresenter.getAnchorGainDetail(liveFrame, redPacketModel);
            ((PacketLiveGainEmptyPresenter) mPresenter).onDetached();
        } else if (Objects.nonNull(closeImage) && view.getId() == closeImage.getId()) {
            ((PacketLiveGainEmptyPresenter) mPresenter).onDetached();
        } else {
            super.onClick(view);
        }
    }

}
