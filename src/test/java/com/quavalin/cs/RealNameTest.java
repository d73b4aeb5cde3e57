/*
 * Both tests log in and look at the real-name step. One fills the form, first with a bad ID number
 * that is refused before any request, then with a good one. The other logs a verified account in
 * twice and counts the real-name dialogs shown.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.ui.realname.RealNameDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real name at login: the form for an account without one, the already-verified notice once for an account with one. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.call("sdkLogout", "");
        game.stop();
    }

    @Test
    public void accountWithoutRealNameFillsTheFormAndTheLoginGoesOn() throws Exception {
        game.server.createAccount("rnuser01", "pass1234", "13800002222");
        game.startAndInit().passwordLogin("rnuser01", "pass1234");
        Game.waitFor(() -> Ui.dialog() instanceof RealNameDialog);
        View form = Ui.dialogView();
        ((EditText) Ui.find(form, "faw_name_edt")).setText("张三");
        ((EditText) Ui.find(form, "faw_id_card_edt")).setText("11010119900101123");
        Ui.click(form, "faw_real_name_btn");
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertFalse(game.server.services().contains("sdk.user.realName"));

        ((EditText) Ui.find(form, "faw_id_card_edt")).setText("110101199001011234");
        Ui.click(form, "faw_real_name_btn");
        Game.waitFor(() -> game.hasEvent(0));
        // The server keeps the ID card as entered.
        assertEquals("110101199001011234", game.server.account("rnuser01").get("idCard").getAsString());
        // The SDK's user account is marked adult after the server accepts the ID.
        assertTrue(FawSdkManager.getInstance().userAccount.getAdult());
    }

    @Test
    public void verifiedAccountIsToldOnlyAtItsFirstLogin() throws Exception {
        game.startAndInit().login("rnuser02", "pass1234", "13800002223");
        game.call("sdkLogout", "");
        Game.waitFor(() -> game.hasEvent(3));
        game.call("sdkLogin", "");
        Game.waitFor(() -> game.eventCount(0) == 2);
        // One dialog over two logins: the notice shows at the first login only.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(RealNameDialog.class::isInstance).count());
    }
}
