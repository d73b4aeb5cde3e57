/*
 * Reports roles through subUserInfo and checks what reaches the server's sdk.game.enterGame, which
 * popup opens after a report, and which action sends nothing. The submit helper waits for the n-th
 * success log line, using the submitted counter, before it reads the server's latest payload. For
 * this reason, every report that should reach the server must go through submit. setNextPopup is
 * called before a submit so that its response asks for a given popup, and assertPopup then waits
 * for that dialog and dismisses it.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.fenvatro.sdk.ui.coupon.CouponApplyDialog;
import com.fenvatro.sdk.ui.opening.OpeningImageDialog;
import com.fenvatro.sdk.ui.vip.VipPopImageDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's subUserInfo: the role's data on the server, the game told, and the popup the server asks for. */
@RunWith(RobolectricTestRunner.class)
public class RoleDataTest {

    private final Game game = new Game();
    /**
     * Counts the success log lines the game should have written so far. Only submit increments it.
     */
    private int submitted;

    @After
    public void stop() {
        game.stop();
    }

    private void report(int action, String roleId, String roleName) {
        // Builds the JSON by string concatenation. Level, zone, creation time and vipLv 3 stay
        // fixed, so only the action, role id and role name change between calls.
        game.call("subUserInfo", "{\"action\":" + action + ",\"roleName\":\"" + roleName + "\",\"roleId\":\"" + roleId
                + "\",\"gameLv\":12,\"zoneId\":\"s1\",\"zoneName\":\"一区\",\"roleCTime\":1700000000,\"vipLv\":3}");
    }

    /** Reports the role and returns what the server received once the game is told it was taken. */
    private JsonObject submit(int action, String roleId, String roleName) {
        report(action, roleId, roleName);
        // For example, the third submit waits until the log holds exactly three success lines. A
        // stale line from an earlier report can therefore not end the wait early.
        long told = ++submitted;
        Game.waitFor(() -> ShadowLog.getLogsForTag("xj_5aw").stream().filter(log -> log.msg.contains("游戏角色信息提交成功")).count() == told);
        return game.server.lastData("sdk.game.enterGame");
    }

    private static void assertPopup(Class<? extends Dialog> popup) {
        // Waits until the latest dialog is an open instance of the expected class, then dismisses
        // it so the next check starts with that popup gone.
        Game.waitFor(() -> popup.isInstance(Ui.dialog()) && Ui.dialog().isShowing());
        Ui.dialog().dismiss();
    }

    @Test
    public void twoRolesReachTheServerAndThePopupsItAsksForOpen() throws Exception {
        game.startAndInit().login("player01", "pass1234", "13800001111");

        game.server.setNextPopup("windowStatus");
        JsonObject sent = submit(2, "r1", "勇者");
        // Action 2 arrives as event "create". payLevel 3 comes from vipLv, and uid 10001 and
        // userName are filled in from the logged-in account.
        assertEquals("create|r1|勇者|12|s1|一区|3|1700000000|10001|player01", fields(sent));
        assertPopup(OpeningImageDialog.class);
        game.server.setNextPopup("vipPopState");
        assertEquals("enterGame", submit(0, "r1", "勇者").get("event").getAsString());
        assertPopup(VipPopImageDialog.class);

        // Action 5 is sent as "selectServer" for the second role, before that role is created.
        assertEquals("selectServer", submit(5, "r2", "法师").get("event").getAsString());
        game.server.setNextPopup("lotteryStatus");
        assertEquals("create|r2|法师|12|s1|一区|3|1700000000|10001|player01", fields(submit(2, "r2", "法师")));
        assertPopup(CouponApplyDialog.class);
        assertEquals("levelUp", submit(1, "r2", "法师").get("event").getAsString());

        // Action 3 is not reported: only the leave that follows it reaches the server
        long sentBefore = game.server.services().stream().filter("sdk.game.enterGame"::equals).count();
        report(3, "r2", "法师");
        assertEquals("leaveGame", submit(4, "r2", "法师").get("event").getAsString());
        assertEquals(sentBefore + 1, game.server.services().stream().filter("sdk.game.enterGame"::equals).count());
    }

    private static String fields(JsonObject sent) {
        // Joins the nine keys in order, each followed by '|', and appends userName last with no
        // separator after it. A missing key fails with a NullPointerException.
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"event", "roleID", "roleName", "roleLevel", "serverId", "serverName", "payLevel", "roleCreateTime", "uid"}) {
            text.append(sent.get(key).getAsString()).append('|');
        }
        return text.append(sent.get("userName").getAsString()).toString();
    }
}
