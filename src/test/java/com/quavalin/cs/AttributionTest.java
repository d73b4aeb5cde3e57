/*
 * Logs in a phone-registered test account, confirms the real-name dialog, reports a role and
 * starts a payment, then checks the entries collected in GameReportHelper.EVENTS.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertTrue;

import com.bytedance.applog.game.GameReportHelper;
import com.fenvatro.sdk.ui.realname.RealNameDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Register, login, role and pay reach the attribution SDK named by the manifest (ImplSdkProxyName). */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void registerLoginRoleAndPayAreReported() throws Exception {
        game.server.createAccount("13900001111", "pass1234", "13900001111");
        // These flags shape the login; the test expects it to produce both a register entry and a
        // login entry.
        game.server.setAccountFlag("13900001111", "isPhoneReg", "1");
        game.server.setAccountFlag("13900001111", "isTest", 1);
        game.server.setAccountFlag("13900001111", "trueName", "张三");
        game.server.setAccountFlag("13900001111", "idCard", "110101199001011234");
        game.startAndInit();
        game.passwordLogin("13900001111", "pass1234");
        Game.waitFor(() -> Ui.dialog() instanceof RealNameDialog);
        Ui.click(Ui.dialogView(), "faw_confirm_btn");
        Game.waitFor(() -> game.hasEvent(0));

        // action 2 with roleId role7 is expected to be reported as createRole role7.
        game.call("subUserInfo", "{\"action\":2,\"roleName\":\"勇者\",\"roleId\":\"role7\",\"gameLv\":1,\"zoneId\":\"s1\",\"zoneName\":\"一区\",\"roleCTime\":1,\"vipLv\":0}");
        // Amount "6.00" for product p6 is expected to be reported as purchase p6 6.
        game.call("sdkPay", "{\"productId\":\"p6\",\"roleId\":\"role7\",\"roleName\":\"勇者\",\"gameLevel\":\"1\",\"extraData\":\"e\",\"zoneId\":\"s1\",\"zoneName\":\"一区\",\"cpOrderId\":\"CP001\",\"vipLevel\":\"0\",\"amount\":\"6.00\",\"count\":1,\"developerUrl\":\"\",\"productName\":\"60元宝\",\"productNameNoCount\":\"元宝\"}");
        // Reports can arrive later, so the test waits for at least four entries and then checks
        // them by content; the EVENTS text is the failure message.
        Game.waitFor(() -> GameReportHelper.EVENTS.size() >= 4);
        assertTrue(GameReportHelper.EVENTS.toString(), GameReportHelper.EVENTS.containsAll(Arrays.asList("register", "login", "createRole role7", "purchase p6 6")));
    }
}
