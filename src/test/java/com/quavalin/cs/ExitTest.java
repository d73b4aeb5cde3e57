package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.fenvatro.sdk.ui.exit.ExitGameDialog;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/**
 * The back key asks before the game ends; exit ends the process, cancel keeps the game running. The SDK's
 * managers outlive a test in this class's JVM, so the case before init runs first, by name.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExitTest {

    private final Game game = new Game();
    private final List<Integer> exits = new ArrayList<>();

    @After
    public void stop() {
        game.stop();
    }

    private void backKey() throws Exception {
        game.startAndInit();
        game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Ui.idle();
        assertTrue(Ui.dialog() instanceof ExitGameDialog);
    }

    @Test
    public void backKeyBeforeTheSdkIsInitialisedStillAsks() throws Exception {
        // The activity is created, but the SDK's init posted to the main looper has not run yet
        game.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.onBackPressed();
        assertTrue(Ui.dialog() instanceof ExitGameDialog && Ui.dialog().isShowing());
        Ui.click(Ui.dialogView(), "faw_cancel_btn");
        Ui.idle();
    }

    @Test
    @SuppressWarnings("removal")
    public void exitFinishesTheGameAndEndsTheProcess() throws Exception {
        backKey();
        // PlatformSDK ends the process with System.exit(0): this JVM records the call and lives on
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Ui.click(Ui.dialogView(), "faw_exit_btn");
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(game.activity.isFinishing());
        assertEquals(List.of(0), exits);
    }

    @Test
    public void cancelKeepsTheGameRunning() throws Exception {
        backKey();
        Ui.click(Ui.dialogView(), "faw_cancel_btn");
        assertFalse(Ui.dialog().isShowing());
        assertFalse(game.activity.isFinishing());
    }
}
