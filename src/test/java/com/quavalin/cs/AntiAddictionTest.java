/*
 * A single test with a manually advanced main-looper clock. heartbeats counts the
 * sdk.realName.timing calls seen by game.server, and minutes moves the looper forward by whole
 * minutes.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvatro.sdk.ui.realname.RealNameDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Anti-addiction: an account under timing sends the heartbeat every minute until a timeout reply logs it out. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    private long heartbeats() {
        return game.server.services().stream().filter("sdk.realName.timing"::equals).count();
    }

    private static void minutes(int count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(count));
    }

    @Test
    public void heartbeatEveryMinuteUntilATimeoutLogsThePlayerOut() throws Exception {
        LooperScheduler.install();
        game.server.createAccount("aauser01", "pass1234", "13800003333");
        game.server.setAccountFlag("aauser01", "trueName", "张三");
        game.server.setAccountFlag("aauser01", "idCard", "110101201001011234");
        game.server.setAccountFlag("aauser01", "trueNameType", 4);
        game.startAndInit().passwordLogin("aauser01", "pass1234");
        Game.waitFor(() -> Ui.dialog() instanceof RealNameDialog);
        Ui.click(Ui.dialogView(), "faw_confirm_btn");
        // The first heartbeat goes out right after login completes, before any time passes.
        Game.waitFor(() -> game.hasEvent(0) && heartbeats() == 1);
        minutes(1);
        Game.waitFor(() -> heartbeats() == 2);

        // The next timing reply is set with 1 and false; one more minute then sends heartbeat
        // three and yields event 3.
        game.server.setNextTiming(1, false);
        minutes(1);
        Game.waitFor(() -> game.hasEvent(3));
        // Three more idle minutes plus a short sleep must add no heartbeat, so the count stays at
        // 3.
        minutes(3);
        Thread.sleep(300);
        assertEquals(3, heartbeats());
    }
}
