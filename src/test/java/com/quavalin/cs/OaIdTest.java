/*
 * A fake server is started, the pre-author activity is set up and its agree button pressed.
 * MainActivity then starts from the intent the launcher fired, and once event 6 arrives the test
 * checks the oaid field of the last switchState form.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zennerel.extension.author.ui.preAuthor.PreAuthorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** After consent the OAID is looked up; no source supports it here, so requests carry the empty fallback value. */
@RunWith(RobolectricTestRunner.class)
public class OaIdTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void afterConsentRequestsCarryTheLookedUpOaId() throws Exception {
        game.startServer();
        PreAuthorActivity launcher = Robolectric.buildActivity(PreAuthorActivity.class).setup().get();
        Ui.idle();
        Ui.click(Ui.dialogView(), "author_agree_btn");
        // Waiting for this log line first means the lookup has finished before the game screen
        // starts sending requests.
        Game.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("不支持获取OaId/AaId")));
        game.activity = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        Game.waitFor(() -> game.hasEvent(6));
        // Without consent the field is "unKnow"
        assertEquals("", game.server.lastForm("sdk.game.switchState").get("oaid"));
    }
}
