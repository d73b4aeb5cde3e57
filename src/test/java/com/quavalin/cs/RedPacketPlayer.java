package com.quavalin.cs;

import android.view.View;
import android.view.ViewGroup;

import com.fenvatro.sdk.CountdownManager;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingDialog;
import com.fenvatro.sdk.ui.phone.binding.PhoneBindingDialog;
import com.fenvatro.sdk.ui.realname.RealNameDialog;

import org.robolectric.shadows.ShadowLog;

/** A red-packet player (redBagStatus "1", real name on record) logs in, enters the game and opens the red-packet panel from the ball. */
final class RedPacketPlayer {

    private RedPacketPlayer() {
    }

    /** phone null: an account without phone, whose binding prompt at login is ignored; anchor: sendRewardState "1". */
    static View openPanel(Game game, String phone, boolean anchor) throws Exception {
        game.server.createAccount("player01", "pass1234", phone);
        game.server.setAccountFlag("player01", "redBagStatus", "1");
        game.server.setAccountFlag("player01", "sendRewardState", anchor ? "1" : "0");
        game.server.setAccountFlag("player01", "trueName", "张三");
        game.server.setAccountFlag("player01", "idCard", "110101199001011234");
        game.startAndInit();
        game.passwordLogin("player01", "pass1234");
        if (phone == null) {
            Game.waitFor(() -> Ui.dialog() instanceof PhoneBindingDialog);
            Ui.click(Ui.dialogView(), "faw_ignore_btn");
        }
        Game.waitFor(() -> Ui.dialog() instanceof RealNameDialog);
        Ui.click(Ui.dialogView(), "faw_confirm_btn");
        Game.waitFor(() -> game.hasEvent(0));
        game.call("subUserInfo", "{\"action\":0,\"roleName\":\"勇者\",\"roleId\":\"r1\",\"gameLv\":12,\"zoneId\":\"s1\",\"zoneName\":\"一区\",\"roleCTime\":1700000000,\"vipLv\":0}");
        Game.waitFor(() -> ShadowLog.getLogsForTag("xj_5aw").stream().anyMatch(log -> log.msg.contains("游戏角色信息提交成功")));
        Ui.tap(CountdownManager.getInstance().floatView);
        View panel = Ui.dialogView(RedPacketFloatingDialog.class);
        // The packet tab opens first, with the packets of sdk.activity.userGain
        Game.waitFor(() -> Ui.find(panel, "rv_red_packet") != null && ((ViewGroup) Ui.find(panel, "rv_red_packet")).getChildCount() > 0);
        return panel;
    }
}
