/*
 * Follows a timed packet from the heartbeat reward to the claim. An account with a real name and a
 * role logs in. The test server's next timing reply is set, and a minute of main-looper time is
 * advanced so that the countdown appears by the floating ball and then ends. The test then opens
 * the packet from the ball, claims it, and checks the detail dialog's gainer list, the amount, and
 * the role id sent with the claim.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.CountdownManager;
import com.fenvatro.sdk.ui.packet.timed.detail.TimedPacketDetailDialog;
import com.fenvatro.sdk.ui.packet.timed.root.TimedPacketDialog;
import com.fenvatro.sdk.ui.realname.RealNameDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The timed packet: a heartbeat reward counts down by the ball, then opens, is claimed and shows its amount. */
@RunWith(RobolectricTestRunner.class)
public class TimedPacketTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void heartbeatRewardCountsDownThenIsOpenedAndClaimed() throws Exception {
        LooperScheduler.install();
        // Frames wait for the test's clock; otherwise the detail's endless scrolling list runs it on until the detail closes
        ShadowChoreographer.setPaused(true);
        game.server.createAccount("tpuser01", "pass1234", "13800004444");
        game.server.setAccountFlag("tpuser01", "trueName", "张三");
        game.server.setAccountFlag("tpuser01", "idCard", "110101199001011234");
        game.server.setAccountFlag("tpuser01", "trueNameType", 4);
        game.startAndInit().passwordLogin("tpuser01", "pass1234");
        Game.waitFor(() -> Ui.dialog() instanceof RealNameDialog);
        Ui.click(Ui.dialogView(), "faw_confirm_btn");
        // The countdown depends on the realName.timing request having gone out after login, so the
        // test waits for it as well as for the event with code 0.
        Game.waitFor(() -> game.hasEvent(0) && game.server.services().contains("sdk.realName.timing"));
        game.call("subUserInfo", "{\"action\":0,\"roleName\":\"勇者\",\"roleId\":\"r1\",\"gameLv\":12,\"zoneId\":\"s1\","
                + "\"zoneName\":\"一区\",\"roleCTime\":1700000000,\"vipLv\":3}");
        // Entering the game with role r1 is the role that the later claim must carry.
        Game.waitFor(() -> game.server.services().contains("sdk.game.enterGame"));

        game.server.setNextTiming(0, true);
        // Advances the main looper a minute of fake time, so the scheduled heartbeat runs and
        // picks up the timing reply set just before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        CountdownManager floats = CountdownManager.getInstance();
        Game.waitFor(() -> floats.timedPacketTimeText != null && floats.timedPacketTimeText.getVisibility() == View.VISIBLE);
        // While the countdown runs, its text has the form 00:ss.
        assertTrue(floats.timedPacketTimeText.getText().toString().matches("00:\\d\\d"));
        // The countdown text becomes INVISIBLE once it reaches its end, and only then is the
        // ball's packet opened.
        Game.waitFor(() -> floats.timedPacketTimeText.getVisibility() == View.INVISIBLE);

        floats.timedPacketLayout.performClick();
        View packet = Ui.dialogView(TimedPacketDialog.class);
        assertEquals("整点福袋", ((TextView) Ui.find(packet, "faw_packet_title_tv")).getText().toString());
        Game.waitFor(() -> Ui.find(packet, "faw_rob_img").getVisibility() == View.VISIBLE);
        // Once the packet can be robbed, neither the countdown text nor the progress view is
        // shown.
        assertFalse(Ui.find(packet, "faw_time_tv").isShown() || Ui.find(packet, "faw_progress_view").isShown());
        Ui.click(packet, "faw_rob_img");
        // Claiming opens the detail dialog and makes it request the gain log; the test waits for
        // both.
        Game.waitFor(() -> Ui.dialogView(TimedPacketDetailDialog.class) != null && game.server.services().contains("sdk.welfare.getRewardGainLog"));
        View detail = Ui.dialogView(TimedPacketDetailDialog.class);
        RecyclerView gainers = Ui.find(detail, "faw_timed_packet_rv");
        Game.waitFor(() -> gainers.getChildCount() > 0
                && "tpuser01".equals(((TextView) Ui.find(gainers.getChildAt(0), "faw_name_tv")).getText().toString()));
        assertEquals("0.88", ((TextView) Ui.find(detail, "faw_amount_tv")).getText().toString());
        // The server's gainReward request must carry role id r1, the id submitted through
        // subUserInfo.
        assertEquals("r1", game.server.lastData("sdk.welfare.gainReward").get("roleId").getAsString());
    }
}
