/*
 * loginWithoutPhone creates an account with a real name and ID card but no phone and logs it in
 * until the binding dialog shows. One test binds a number through the SMS code. The other checks
 * that ignore brings the dialog back at the next login while the no-prompt button stops it for
 * good.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.fenvatro.sdk.ui.phone.binding.PhoneBindingDialog;
import com.fenvatro.sdk.ui.realname.RealNameDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Phone binding after the login of an account without a phone: bind, ignore, don't ask again. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindingTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.call("sdkLogout", "");
        game.stop();
    }

    /** A verified account without a phone reaches the binding tip. */
    private View loginWithoutPhone(String userName) throws Exception {
        // Two arguments, unlike the three-argument createAccount other tests use, so the account
        // has no phone.
        game.server.createAccount(userName, "pass1234");
        game.server.setAccountFlag(userName, "trueName", "张三");
        game.server.setAccountFlag(userName, "idCard", "110101199001011234");
        game.startAndInit().passwordLogin(userName, "pass1234");
        Game.waitFor(() -> Ui.dialog() instanceof PhoneBindingDialog);
        return Ui.dialogView();
    }

    @Test
    public void accountBindsAPhoneAndTheLoginGoesOn() throws Exception {
        View binding = loginWithoutPhone("pbuser01");
        Ui.click(binding, "faw_binding_phone_btn");
        ((EditText) Ui.find(binding, "faw_phone_edt")).setText("13900005555");
        // The second press, with the number filled in, sends the SMS request; the server records
        // it with event bind.
        Ui.click(binding, "faw_binding_phone_btn");
        Game.waitFor(() -> Ui.find(binding, "faw_code_edt") != null);
        assertEquals("bind", game.server.lastData("sdk.user.checkMobileSendSms").get("event").getAsString());
        ((EditText) Ui.find(binding, "faw_code_edt")).setText(game.server.lastSmsCode("13900005555"));
        Game.waitFor(() -> Ui.dialog() instanceof RealNameDialog);
        assertEquals("13900005555", game.server.account("pbuser01").get("mobile").getAsString());
        Ui.click(Ui.dialogView(), "faw_confirm_btn");
        Game.waitFor(() -> game.hasEvent(0));
    }

    @Test
    public void ignoreAsksAgainAtTheNextLoginAndDontAskAgainDoesNot() throws Exception {
        Ui.click(loginWithoutPhone("pbuser02"), "faw_ignore_btn");
        Game.waitFor(() -> Ui.dialog() instanceof RealNameDialog);
        Ui.click(Ui.dialogView(), "faw_confirm_btn");
        Game.waitFor(() -> game.eventCount(0) == 1);
        game.call("sdkLogout", "");
        game.call("sdkLogin", "");
        Game.waitFor(() -> Ui.dialogView(PhoneBindingDialog.class) != null);
        Ui.click(Ui.dialogView(PhoneBindingDialog.class), "faw_no_prompt_btn");
        Game.waitFor(() -> game.eventCount(0) == 2);
        game.call("sdkLogout", "");
        game.call("sdkLogin", "");
        Game.waitFor(() -> game.eventCount(0) == 3);
        // Two binding dialogs across three logins: the first ignored, the second dismissed for
        // good, none at the third.
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(PhoneBindingDialog.class::isInstance).count());
        // Neither path sends bindMobile.
        assertFalse(game.server.services().contains("sdk.user.bindMobile"));
    }
}
