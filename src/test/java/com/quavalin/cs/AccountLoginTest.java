/*
 * Robolectric tests that drive the SDK through the Game helper. They call game entry points such
 * as sdkLogin, tap views by resource name, and check the events the game received and the service
 * names recorded by game.server. accountScreen reaches the account login dialog through the phone
 * login screen, and type fills in its two fields.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.fenvatro.sdk.ui.account.login.AccountLoginDialog;
import com.fenvatro.sdk.ui.account.logout.tip.AccountLogoutTipDialog;
import com.fenvatro.sdk.ui.phone.login.PhoneLoginDialog;
import com.fenvatro.sdk.ui.treaty.tip.TreatyTipDialog;
import com.google.gson.JsonObject;
import com.zennerel.extension.common.utils.Md5Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account and password login from the phone login screen's account link, its treaty consent and refusals. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /**
     * One Game per test; every assertion reads its events and its server's recorded calls.
     */
    private final Game game = new Game();

    @After
    public void stop() {
        // The SDK's singletons outlive the test: the player leaves logged out
        game.call("sdkLogout", "");
        game.stop();
    }

    /** A first start with no saved account: sdkLogin, then the phone login screen's link to account login. */
    private View accountScreen() throws Exception {
        game.startAndInit().call("sdkLogin", "");
        Game.waitFor(() -> Ui.dialog() instanceof PhoneLoginDialog);
        // assertTrue follows the click without waitFor, so the switch to AccountLoginDialog is
        // expected to happen at once.
        Ui.click(Ui.dialogView(), "faw_account_login_layout");
        assertTrue(Ui.dialog() instanceof AccountLoginDialog);
        return Ui.dialogView();
    }

    private static void type(View root, String account, String password) {
        ((EditText) Ui.find(root, "faw_account_edt")).setText(account);
        ((EditText) Ui.find(root, "faw_password_edt")).setText(password);
    }

    @Test
    public void accountLoginGivesTheGameItsLoginEvent() throws Exception {
        game.startAndInit().login("player01", "pass1234", "13800138000");
        JsonObject account = game.server.account("player01");
        // Event 0 carries the login payload: its token must equal the account's sid, and its uid
        // must equal the account's uid.
        JSONObject login = game.lastEvent(0).getJSONObject("data");
        assertTrue(login.getBoolean("isOk"));
        assertEquals("xj_5aw", login.getString("channelName"));
        assertEquals(account.get("sid").getAsString(), login.getString("token"));
        assertEquals(account.get("uid").getAsString(), login.getString("uid"));
        // The server must receive the MD5 hash of pass1234, not the plain password.
        assertEquals(Md5Util.getMd5String("pass1234"), game.server.lastData("sdk.user.login").get("passwd").getAsString());
    }

    @Test
    public void emptyAccountIsRefusedAndNothingSent() throws Exception {
        View root = accountScreen();
        type(root, "", "pass1234");
        // The treaty box is ticked first, so the empty account is the only remaining reason to
        // refuse.
        Ui.click(root, "faw_treaty_img");
        Ui.click(root, "faw_login_btn");
        Game.waitFor(() -> "请输入账号".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal happens locally: no sdk.user.login call reaches the server.
        assertFalse(game.server.services().contains("sdk.user.login"));
    }

    @Test
    public void loginWaitsForTreatyConsent() throws Exception {
        game.server.createAccount("player02", "pass1234", "13800138002");
        View root = accountScreen();
        type(root, "player02", "pass1234");
        // Without the treaty tick, the login button shows TreatyTipDialog instead of calling the
        // server.
        Ui.click(root, "faw_login_btn");
        assertTrue(Ui.dialog() instanceof TreatyTipDialog);
        assertFalse(game.server.services().contains("sdk.user.login"));
        // After agreeing, pressing the same button sends the login.
        Ui.click(Ui.dialogView(), "faw_agree_btn");
        Ui.click(root, "faw_login_btn");
        Game.waitFor(() -> game.server.services().contains("sdk.user.login"));
    }

    @Test
    public void accountBeingDeletedGetsTheTipInsteadOfTheGame() throws Exception {
        game.server.createAccount("player03", "pass1234", "13800138003");
        // With this flag at 2, login ends in AccountLogoutTipDialog; submitting it gives event 3
        // and never event 0.
        game.server.setAccountFlag("player03", "userLogoutState", 2);
        View root = accountScreen();
        type(root, "player03", "pass1234");
        Ui.click(root, "faw_treaty_img");
        Ui.click(root, "faw_login_btn");
        Game.waitFor(() -> Ui.dialog() instanceof AccountLogoutTipDialog);
        Ui.click(Ui.dialogView(), "faw_submit_btn");
        Game.waitFor(() -> game.hasEvent(3));
        assertFalse(game.hasEvent(0));
    }
}
