/*
 * Checks SDK init against the local server; with it up, init calls the switchState service and the
 * game gets a type 6 event, and with it stopped, a failure code is logged and no type 6 event
 * arrives.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void initReachesTheServerAndTellsTheGame() throws Exception {
        game.startAndInit();
        assertTrue(game.server.services().contains("sdk.game.switchState"));
    }

    @Test
    public void initWithTheServerDownReportsTheInitFailure() throws Exception {
        // startServer first points the manifest's server URL at its port, and stopping right after
        // leaves init aiming at an address with nothing listening.
        game.startServer().stop();
        game.activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        Game.waitFor(() -> ShadowLog.getLogsForTag("xj_5aw").stream().anyMatch(log -> log.msg.contains("Code :404101")));
        assertFalse(game.hasEvent(6));
    }
}
