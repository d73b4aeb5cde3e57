package com.quavalin.cs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennerel.sdk.ui.dialog.logout.AccountLogoutDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The merge layer's own logout dialog, which MergeManager.showLogout opens for a channel without a logout
 * method (the Faw channel has one, so it is opened here as MergeManager opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class MergeLogoutDialogTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void logoutButtonTellsTheGame() throws Exception {
        game.startAndInit();
        new AccountLogoutDialog(game.activity).show();
        Ui.idle();
        Ui.click(Ui.dialogView(), "merge_logout_btn");
        assertTrue(game.hasEvent(3));
        assertFalse(Ui.dialog().isShowing());
    }
}
