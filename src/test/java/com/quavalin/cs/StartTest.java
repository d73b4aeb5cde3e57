/*
 * Starts from the launcher instead of the game activity. The consent dialog is accepted, and the
 * intent the launcher asked to start builds MainActivity. The test server is started beforehand,
 * so that the SDK init the game runs has something to reach.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennerel.extension.author.ui.preAuthor.PreAuthorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The program's start: the launcher's consent, then the game, whose SDK init reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void launcherStartsTheGameAndTheSdkInitialises() throws Exception {
        game.startServer();
        PreAuthorActivity launcher = Robolectric.buildActivity(PreAuthorActivity.class).setup().get();
        // Runs the main looper so that the consent dialog is showing before the test clicks it.
        Ui.idle();
        Ui.click(Ui.dialogView(), "author_agree_btn");
        // Robolectric records an activity start instead of performing it, so the game is built
        // from that recorded intent.
        Intent gameIntent = shadowOf(launcher).getNextStartedActivity();
        game.activity = Robolectric.buildActivity(MainActivity.class, gameIntent).setup().get();
        // The game receiving an event with code 6, together with a recorded switchState request,
        // shows the init reached the server.
        Game.waitFor(() -> game.hasEvent(6));
        assertTrue(game.server.services().contains("sdk.game.switchState"));
    }
}
