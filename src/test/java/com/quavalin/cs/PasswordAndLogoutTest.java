/*
 * Each test logs the password account player01 in with a bound phone, then drives the SDK as the
 * game and the player would: an SMS reset of a forgotten password, a plain logout and login, and a
 * switch of account from the floating ball. Steps that depend on SMS, dialogs or game callbacks
 * poll with Game.waitFor. The server's recorded services, accounts and SMS codes are read back for
 * the checks.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvatro.sdk.CountdownManager;
import com.fenvatro.sdk.ui.account.login.AccountLoginDialog;
import com.fenvatro.sdk.ui.account.login.auto.AutoLoginDialog;
import com.fenvatro.sdk.ui.floating.normal.main.NormalFloatingDialog;
import com.fenvatro.sdk.ui.pass.forget.ForgetPassDialog;
import com.fenvatro.sdk.ui.pass.reset.ResetPassDialog;
import com.fenvatro.sdk.ui.phone.login.PhoneLoginDialog;
import com.zennerel.extension.common.utils.Md5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password, logout and switch account of the password account "player01". */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndLogoutTest {

    /**
     * Bound at the first login and reused as the number the reset SMS goes to, so the code can be
     * read back from the server by it.
     */
    private static final String PHONE = "13800138000";

    private final Game game = new Game();

    @After
    public void stop() {
        game.call("sdkLogout", "");
        game.stop();
    }

    /**
     * Sets the text of the named field; the cast assumes the view found under that name is an
     * EditText and throws ClassCastException otherwise.
     */
    private static void type(View root, String name, String text) {
        ((EditText) Ui.find(root, name)).setText(text);
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() throws Exception {
        game.startAndInit().login("player01", "pass1234", PHONE);
        // Logout then login brings the saved account back through the auto-login dialog, where the
        // reset flow starts.
        game.call("sdkLogout", "");
        game.call("sdkLogin", "");
        // Auto login's switch button leads to the other login screens
        Game.waitFor(() -> Ui.dialog() instanceof AutoLoginDialog);
        Ui.click(Ui.dialogView(), "faw_switch_login_btn");
        Game.waitFor(() -> Ui.dialog() instanceof PhoneLoginDialog);
        Ui.click(Ui.dialogView(), "faw_account_login_layout");
        Ui.click(Ui.dialogView(), "faw_forget_password_layout");
        assertTrue(Ui.dialog() instanceof ForgetPassDialog);
        View forget = Ui.dialogView();
        type(forget, "faw_phone_edt", PHONE);
        Ui.click(forget, "faw_get_code_btn");
        // The code is taken from the server, not typed by hand, so the test waits until the server
        // has issued one for this number.
        Game.waitFor(() -> game.server.lastSmsCode(PHONE) != null);
        type(forget, "faw_code_edt", game.server.lastSmsCode(PHONE));
        Ui.click(forget, "faw_reset_btn");
        Game.waitFor(() -> Ui.dialog() instanceof ResetPassDialog);
        View reset = Ui.dialogView();
        type(reset, "faw_password_edt", "newpass99");
        type(reset, "faw_repeat_password_edt", "newpass99");
        Ui.click(reset, "faw_reset_btn");
        // Back on account login with the saved password updated
        Game.waitFor(() -> Ui.dialog() instanceof AccountLoginDialog);
        View root = Ui.dialogView();
        assertEquals("newpass99", ((EditText) Ui.find(root, "faw_password_edt")).getText().toString());
        Ui.click(root, "faw_treaty_img");
        Ui.click(root, "faw_login_btn");
        // Two event 0s: one from the login at the start of the test and one from this login with
        // the new password.
        Game.waitFor(() -> game.eventCount(0) == 2);
        // The server keeps the password as the MD5 string from Md5Util, so the new password is
        // compared hashed.
        assertEquals(Md5Util.getMd5String("newpass99"), game.server.account("player01").get("passwd").getAsString());
    }

    @Test
    public void logoutTellsTheGameAndTheNextLoginLogsInAgain() throws Exception {
        game.startAndInit().login("player01", "pass1234", PHONE);
        game.call("sdkLogout", "");
        // No wait is needed here: event 3 is already recorded when the sdkLogout call returns.
        assertTrue(game.hasEvent(3));
        game.call("sdkLogin", "");
        // The saved login shows the auto-login dialog first; the test waits on it and then on the
        // second event 0 without pressing anything.
        Game.waitFor(() -> Ui.dialog() instanceof AutoLoginDialog);
        Game.waitFor(() -> game.eventCount(0) == 2);
        // Auto login with the saved password
        assertEquals(2, game.server.services().stream().filter("sdk.user.login"::equals).count());
    }

    @Test
    public void switchAccountFromTheFloatingMenuLogsOutToTheLoginScreen() throws Exception {
        game.startAndInit().login("player01", "pass1234", PHONE);
        // The floating ball's view is held by CountdownManager; a down and an up at the same spot
        // 10 ms apart make a tap rather than a drag.
        View ball = CountdownManager.getInstance().floatView;
        long now = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        Game.waitFor(() -> Ui.dialog() instanceof NormalFloatingDialog);
        Ui.click(Ui.dialogView(), "faw_switch_account_img");
        Game.waitFor(() -> game.hasEvent(3));
        // The game asks for login again: auto login is off now, so the account login screen shows
        game.call("sdkLogin", "");
        Game.waitFor(() -> Ui.dialog() instanceof AccountLoginDialog);
        assertEquals("player01", ((EditText) Ui.find(Ui.dialogView(), "faw_account_edt")).getText().toString());
    }
}
