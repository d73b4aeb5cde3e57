/*
 * Placeholder shown when no red packets can be displayed. It inflates the empty red-packet layout,
 * finds three text views in initView and fills them in initData from the current user data held by
 * ChannelManager.
 */
package com.fenvatro.sdk.ui.redbag.view.redPacket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;

@SuppressLint("SetTextI18n")
public class RedPacketEmpty extends BaseFrameLayout {
    private TextView roleNameTv;
    private TextView serverInfoTv;
    private TextView redPacketTipTv;

    public RedPacketEmpty(Activity activity) {
        super(activity, true);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_red_packet_empty");
    }

    @Override
    protected void initView() {
        try {
            roleNameTv = rootView.findViewById(loadId("faw_role_name_tv"));
            serverInfoTv = rootView.findViewById(loadId("faw_server_info_tv"));
            redPacketTipTv = rootView.findViewById(loadId("faw_red_packet_tip_tv"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            FawUserExtraData data = ChannelManager.getInstance().getCurrentUserExtraData();
            if (data == null) {
                roleNameTv.setText("暂无角色信息");
                serverInfoTv.setText("暂无等级信息");
                redPacketTipTv.setText("请进入游戏后查看红包活动");
            } else {
                roleNameTv.setText(data.getRoleName());
                serverInfoTv.setText(data.getRoleLevel() + "级　" + data.getServerName());
                redPacketTipTv.setText("请进入最新区服参与活动活动");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
