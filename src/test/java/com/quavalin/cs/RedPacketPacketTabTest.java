/*
 * Tests the packet tab, and provides the static text and row helpers that the other red-packet tab
 * tests also call. Here the account has a phone, so openPanel skips the phone-binding prompt, and
 * it is not an anchor. The single test claims packets on the level, recharge, login and carve
 * tabs, checking the panel and the requests the test server recorded through lastData. It then
 * closes the panel and reopens it from the floating ball to see what the server kept.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatro.sdk.CountdownManager;
import com.fenvatro.sdk.ui.details.rule.RuleDetailsDialog;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingDialog;
import com.fenvatro.sdk.ui.packet.login.tip.notQualified.PacketLoginNotQualifiedDialog;
import com.fenvatro.sdk.ui.packet.login.tip.notRecharge.PacketLoginNotRechargeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The red-packet panel's packet tab: the packets of sdk.activity.userGain by type, claims, rules and the tips a claim can bring. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class RedPacketPacketTabTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    static String text(View root, String name) {
        // Casts the found view to TextView and returns its text as a String. A missing view ends
        // in a NullPointerException instead of a null result.
        return ((TextView) Ui.find(root, name)).getText().toString();
    }

    static View row(View root, String list, int index) {
        // Returns a child of the list at the given index, which counts the views the list
        // currently holds. getChildAt gives null for an index past the end, and callers poll for
        // that with Game.waitFor.
        return ((ViewGroup) Ui.find(root, list)).getChildAt(index);
    }

    @Test
    public void packetTabListsTheServersPacketsAndClaimsThem() throws Exception {
        View panel = RedPacketPlayer.openPanel(game, "13800001111", false);
        assertEquals("勇者", text(panel, "tv_role_name"));
        // Level tab: the newcomer packet can be claimed, the level packet waits for level 10
        assertEquals("新手红包", text(row(panel, "rv_red_packet", 0), "tv_red_packet_title"));
        // Row 1 is the level packet, whose button reads as not reached for a role below the
        // required level.
        assertEquals("未达到", text(row(panel, "rv_red_packet", 1), "btn_red_packet"));
        Ui.click(row(panel, "rv_red_packet", 0), "btn_red_packet");
        Game.waitFor(() -> ShadowToast.showedToast("打开获得了0.30元"));
        // The claim sends rewardId 1 to the server. Afterwards the same row's button shows the
        // claimed state.
        assertEquals("1", game.server.lastData("sdk.activity.getReward").get("rewardId").getAsString());
        assertEquals("已领取", text(row(panel, "rv_red_packet", 0), "btn_red_packet"));

        Ui.click(panel, "btn_rule");
        assertEquals("红包活动规则", text(Ui.dialogView(RuleDetailsDialog.class), "faw_rule_tv"));
        Ui.click(Ui.dialogView(RuleDetailsDialog.class), "faw_close_img");

        Ui.click(panel, "faw_recharge_red_packet_tv");
        // Switching to the recharge tab refills the same rv_red_packet list, so row 0 now holds
        // the recharge packet's title.
        assertEquals("0.60元", text(row(panel, "rv_red_packet", 0), "tv_red_packet_title"));

        // A login packet claimed without a recharge brings the not-recharged tip
        Ui.click(panel, "faw_login_tv");
        // The login tab also reuses rv_red_packet, so row 0 is now the login packet.
        assertEquals("登录红包", text(row(panel, "rv_red_packet", 0), "tv_red_packet_title"));
        Ui.click(row(panel, "rv_red_packet", 0), "btn_red_packet");
        Game.waitFor(() -> Ui.dialogView(PacketLoginNotRechargeDialog.class) != null);
        Ui.click(Ui.dialogView(PacketLoginNotRechargeDialog.class), "faw_confirm_btn");

        // A carve packet claimed without the qualification brings the not-qualified tip
        assertEquals("瓜分红包", text(row(panel, "rv_carve_red_packet", 0), "tv_packet_title"));
        Ui.click(row(panel, "rv_carve_red_packet", 0), "btn_packet_status");
        Game.waitFor(() -> Ui.dialogView(PacketLoginNotQualifiedDialog.class) != null);
        // The carve claim still reaches the server with rewardId 5 before the not-qualified tip is
        // shown.
        assertEquals("5", game.server.lastData("sdk.activity.getReward").get("rewardId").getAsString());
        Ui.click(Ui.dialogView(PacketLoginNotQualifiedDialog.class), "faw_close_img");

        // Reopened, the panel shows what the server kept: the newcomer packet claimed, the claims' awards in the balance
        Ui.click(panel, "faw_close_layout");
        // Closing the panel returns to the floating ball. Tapping the ball opens a new
        // RedPacketFloatingDialog, so the test fetches that dialog's view again.
        Ui.tap(CountdownManager.getInstance().floatView);
        View again = Ui.dialogView(RedPacketFloatingDialog.class);
        Game.waitFor(() -> Ui.find(again, "rv_red_packet") != null && row(again, "rv_red_packet", 0) != null);
        assertEquals("已领取", text(row(again, "rv_red_packet", 0), "btn_red_packet"));
        Ui.click(again, "faw_mine_layout");
        // The reopened mine tab shows the balance the server credited for the earlier claims.
        Game.waitFor(() -> "￥2.30元".equals(text(again, "faw_red_packet_amount_tv")));
    }
}
