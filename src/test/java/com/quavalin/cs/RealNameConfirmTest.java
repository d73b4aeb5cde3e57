/*
 * A verified account with its red-packet flag set logs in, enters the game through subUserInfo and
 * opens the red-packet panel from the floating ball. Withdrawal needs a bound Alipay account. The
 * first exchange press then shows the real-name confirmation instead of sending exchange, and only
 * after the player confirms does a later press reach the server.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatro.sdk.CountdownManager;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.ui.alipay.binding.AliPayBindingDialog;
import com.fenvatro.sdk.ui.alipay.binding.tip.AliPayBindingTipDialog;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingDialog;
import com.fenvatro.sdk.ui.realname.RealNameDialog;
import com.fenvatro.sdk.ui.realname.confirm.RealNameConfirmDialog;
import com.fenvatro.sdk.ui.wechat.check.WeChatCheckDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A red-packet account's first withdrawal asks it to confirm its real name; the tip shows how to check it on WeChat. */
@RunWith(RobolectricTestRunner.class)
public class RealNameConfirmTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void withdrawalWaitsForTheRealNameConfirmation() throws Exception {
        game.server.createAccount("rcuser01", "pass1234", "13800006666");
        game.server.setAccountFlag("rcuser01", "trueName", "张三");
        game.server.setAccountFlag("rcuser01", "idCard", "110101199001011234");
        game.server.setAccountFlag("rcuser01", "redBagStatus", "1");
        game.startAndInit().passwordLogin("rcuser01", "pass1234");
        Game.waitFor(() -> Ui.dialog() instanceof RealNameDialog);
        Ui.click(Ui.dialogView(), "faw_confirm_btn");
        Game.waitFor(() -> game.hasEvent(0));
        game.call("subUserInfo", "{\"action\":0,\"roleName\":\"勇者\",\"roleId\":\"r1\",\"gameLv\":12,\"zoneId\":\"s1\","
                + "\"zoneName\":\"一区\",\"roleCTime\":1700000000,\"vipLv\":3}");
        // The panel is used only after the server has recorded enterGame from this role report.
        Game.waitFor(() -> game.server.services().contains("sdk.game.enterGame"));

        // The ball opens the red-packet panel; the mine tab's withdrawal needs an Alipay account first
        Ui.tap(CountdownManager.getInstance().floatView);
        Game.waitFor(() -> Ui.dialogView(RedPacketFloatingDialog.class) != null);
        View panel = Ui.dialogView(RedPacketFloatingDialog.class);
        Ui.click(panel, "faw_mine_layout");
        Game.waitFor(() -> game.server.services().contains("sdk.activity.my"));
        Ui.click(panel, "faw_binding_alipay_btn");
        View alipay = Ui.dialogView(AliPayBindingDialog.class);
        ((EditText) Ui.find(alipay, "faw_name_edt")).setText("张三");
        ((EditText) Ui.find(alipay, "faw_account_edt")).setText("player@example.com");
        // The first submit only brings up the Alipay binding tip; after it is confirmed, the
        // second submit binds.
        Ui.click(alipay, "faw_submit_btn");
        Ui.click(Ui.dialogView(AliPayBindingTipDialog.class), "faw_confirm_btn");
        Ui.click(alipay, "faw_submit_btn");
        // Binding ends when the activities config reports the Alipay account bound, and only then
        // is exchange pressed.
        Game.waitFor(() -> FawSdkManager.getInstance().getActivitiesConfig().isBindingAlipay());
        Ui.click(panel, "faw_exchange_btn");

        Ui.click(panel, "btn_exchange");
        View confirm = Ui.dialogView(RealNameConfirmDialog.class);
        // The confirmation shows the real name saved on the account.
        assertEquals("张三", ((TextView) Ui.find(confirm, "faw_name_tv")).getText().toString());
        Ui.click(confirm, "faw_tip_tv");
        Ui.click(Ui.dialogView(WeChatCheckDialog.class), "faw_confirm_btn");
        // Reading the WeChat tip does not confirm: no exchange request has gone out.
        assertFalse(game.server.services().contains("sdk.activity.exchange"));

        Ui.click(panel, "btn_exchange");
        // This press shows the confirmation again, and this time it is accepted; the next press
        // sends exchange.
        Ui.click(Ui.dialogView(RealNameConfirmDialog.class), "faw_confirm_btn");
        Ui.click(panel, "btn_exchange");
        Game.waitFor(() -> game.server.services().contains("sdk.activity.exchange"));
    }
}
