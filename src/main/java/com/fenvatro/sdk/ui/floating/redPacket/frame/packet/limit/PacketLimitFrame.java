/*
 * Shows the red-packet panel for the case where the current role may not join the activity. It
 * binds the header views and a rules button, then shows the role's name, level and server along
 * with the role name from the red-packet config that is allowed to join. When the SDK holds no
 * role data, it hands control to the parent PacketFrame's empty view and does not fill its own
 * views. Clicks on the rules button open the activity rules from the activities config.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.limit;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class PacketLimitFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> {

    public AppCompatTextView roleNameTv;
    public AppCompatTextView serverInfoTv;
    public AppCompatButton ruleBtn;
    public AppCompatTextView redPacketTipTv;
    /**
     * Parent frame that is kept so initData can switch the panel to the empty view.
     */
    public final PacketFrame packetFrame;

    public PacketLimitFrame(@NonNull Activity mActivity,
                            RedPacketFloatingPresenter presenter,
                            PacketFrame frame) {
        super(mActivity, presenter);
        this.packetFrame = frame;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_red_packet_limit");
    }

    @Override
    public final void initView() {
        roleNameTv = (AppCompatTextView)
                rootView.findViewById(loadId("faw_role_name_tv"));
        serverInfoTv = (AppCompatTextView)
                rootView.findViewById(loadId("faw_server_info_tv"));
        ruleBtn = (AppCompatButton)
                rootView.findViewById(loadId("faw_rule_btn"));
        redPacketTipTv = (AppCompatTextView)
                rootView.findViewById(loadId("faw_red_packet_tip_tv"));
        // The frame itself handles the click, so onClick must tell the rules button apart by its
        // id.
        ruleBtn.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        FawUserExtraData fawUserExtraData = FawSdkManager.getInstance().extraData;
        if (fawUserExtraData == null) {
            // Only the empty view is requested here; this frame's text views keep their layout
            // defaults.
            packetFrame.showEmptyFrame();
        } else {
            roleNameTv.setText(fawUserExtraData.getRoleName());
            serverInfoTv.setText(fawUserExtraData.getRoleLevel() + "级　" + fawUserExtraData.getServerName());
            // The tip names the role set in the red-packet config, so the player knows which role
            // to log in with.
            redPacketTipTv.setText("请登录角色:" + FawSdkManager.getInstance().getRedPacketConfig().getParticipateRoleName() + "参与活动");
        }
    }

    @Override
    public void onClick(View view) {
        // Guards against clicks that arrive before initView has bound the button.
        if (ruleBtn != null) {
            if (view.getId() == ruleBtn.getId()) {
                UiManager.getInstance().showRuleDetails("活动规则", FawSdkManager.getInstance().getActivitiesConfig().getActivitiesRule());
            }
        }
    }
}
