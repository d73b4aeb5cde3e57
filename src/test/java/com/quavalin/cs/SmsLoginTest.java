/*
 * Tests the phone login screen that appears when no account is saved, and the auto login of the
 * phone account it creates. phoneScreen opens the screen and ticks the treaty box. smsLogin then
 * sends the phone number, types the code the test server recorded, and fills in the real name that
 * a new account asks for. Each test starts a fresh Game, and the @After method logs out before
 * stopping it.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.fenvatro.sdk.ui.account.login.auto.AutoLoginDialog;
import com.fenvatro.sdk.ui.phone.login.PhoneLoginDialog;
import com.fenvatro.sdk.ui.phone.login.sms.SmsCodeDialog;
import com.fenvatro.sdk.ui.realname.RealNameDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login by phone and SMS code (the fallback of one-click login), and auto login of the saved phone account. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private static final String PHONE = "13912345678";

    private final Game game = new Game();

    @After
    public void stop() {
        game.call("sdkLogout", "");
        game.stop();
    }

    /** sdkLogin with no saved account: one-click auth is not available, so the SMS login screen shows. */
    private View phoneScreen() throws Exception {
        game.startAndInit().call("sdkLogin", "");
        Game.waitFor(() -> Ui.dialog() instanceof PhoneLoginDialog);
        View root = Ui.dialogView();
        // On this first login screen, the back control is hidden.
        assertEquals(View.GONE, Ui.find(root, "faw_back_layout").getVisibility());
        // Ticks the treaty box before anything is sent; every path through phoneScreen does this
        // first.
        Ui.click(root, "faw_treaty_img");
        return root;
    }

    private void smsLogin() throws Exception {
        View root = phoneScreen();
        ((EditText) Ui.find(root, "faw_phone_edt")).setText(PHONE);
        Ui.click(root, "faw_login_btn");
        // The code field belongs to a separate SmsCodeDialog. The test types into it the code the
        // server recorded for the number, and entering it submits.
        Game.waitFor(() -> Ui.dialog() instanceof SmsCodeDialog);
        ((EditText) Ui.find(Ui.dialogView(), "faw_sms_code_view")).setText(game.server.lastSmsCode(PHONE));
        // A new phone account has no real name yet: the player gives it
        Game.waitFor(() -> Ui.dialog() instanceof RealNameDialog);
        ((EditText) Ui.find(Ui.dialogView(), "faw_name_edt")).setText("李四");
        ((EditText) Ui.find(Ui.dialogView(), "faw_id_card_edt")).setText("110101199001011234");
        Ui.click(Ui.dialogView(), "faw_real_name_btn");
        // Login counts as finished when the game receives an event with code 0.
        Game.waitFor(() -> game.hasEvent(0));
    }

    @Test
    public void smsLoginMakesThePhoneAccountAndLogsIn() throws Exception {
        smsLogin();
        assertEquals(PHONE, game.server.account(PHONE).get("mobile").getAsString());
        // The uid in that event's data must equal the uid of the account the server created for
        // the phone.
        assertEquals(game.server.account(PHONE).get("uid").getAsString(), game.lastEvent(0).getJSONObject("data").getString("uid"));
    }

    @Test
    public void malformedPhoneIsRefusedAndNoCodeSent() throws Exception {
        View root = phoneScreen();
        ((EditText) Ui.find(root, "faw_phone_edt")).setText("1391234");
        Ui.click(root, "faw_login_btn");
        Game.waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        // A seven-digit number is refused on the device, and no checkMobileSendSms request reaches
        // the server.
        assertFalse(game.server.services().contains("sdk.user.checkMobileSendSms"));
    }

    @Test
    public void savedPhoneAccountLogsInAgainWithoutTyping() throws Exception {
        smsLogin();
        game.call("sdkLogout", "");
        game.call("sdkLogin", "");
        // After logging out, sdkLogin finds the saved phone account and shows the auto-login
        // dialog instead of the phone screen.
        Game.waitFor(() -> Ui.dialog() instanceof AutoLoginDialog);
        // The real name given before is shown once for confirmation
        Game.waitFor(() -> Ui.dialog() instanceof RealNameDialog);
        Ui.click(Ui.dialogView(), "faw_confirm_btn");
        // A second event with code 0 means the auto login finished, and it has to have used
        // mobileTokenLogin.
        Game.waitFor(() -> game.eventCount(0) == 2);
        assertTrue(game.server.services().contains("sdk.user.mobileTokenLogin"));
    }
}
