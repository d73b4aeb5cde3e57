/*
 * Shows the red-packet placeholder panel. It inflates a named layout, binds three text views, and
 * fills them from the role data the SDK holds. initData reads the views that initView binds, so
 * initView must run first.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.empty;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class PacketEmptyFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> {

    public AppCompatTextView roleNameTv;
    public AppCompatTextView serverInfoTv;
    public AppCompatTextView tipTv;

    public PacketEmptyFrame(@NonNull Activity mActivity,
                            RedPacketFloatingPresenter presenter) {
        super(mActivity, presenter);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_red_packet_empty");
    }

    @Override
    public final void initView() {
        roleNameTv = (AppCompatTextView)
                rootView.findViewById(loadId("faw_role_name_tv"));
        serverInfoTv = (AppCompatTextView)
                rootView.findViewById(loadId("faw_server_info_tv"));
        tipTv = (AppCompatTextView)
                rootView.findViewById(loadId("faw_tip_tv"));
    }

    @Override
    public final void initData() {
        FawUserExtraData fawUserExtraData = FawSdkManager.getInstance().extraData;
        // With no role data, all three views get fixed messages that tell the player there is no
        // role and ask them to enter the game first.
        if (fawUserExtraData == null) {
            roleNameTv.setText("暂无角色信息");
            serverInfoTv.setText("暂无等级信息");
            tipTv.setText("请进入游戏后查看红包活动");
        } else {
            roleNameTv.setText(fawUserExtraData.getRoleName());
            serverInfoTv.setText(fawUserExtraData.getRoleLevel() + "级　" + fawUserExtraData.getServerName());
            tipTv.setText("请进入最新区服参与活动");
        }
    }
}
