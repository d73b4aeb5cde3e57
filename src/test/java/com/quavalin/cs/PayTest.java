package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvatro.sdk.ui.pay.PayDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The game's sdkPay: the server's channels on the pay screen, the order on the server, the result the game gets. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    private static String order(String productId, String cpOrderId, String extraData, String amount, int count) {
        return "{\"productId\":\"" + productId + "\",\"roleId\":\"r1\",\"roleName\":\"勇者\",\"gameLevel\":\"12\","
                + "\"extraData\":\"" + extraData + "\",\"zoneId\":\"s1\",\"zoneName\":\"一区\",\"cpOrderId\":\"" + cpOrderId + "\","
                + "\"vipLevel\":\"3\",\"amount\":\"" + amount + "\",\"count\":" + count + ",\"developerUrl\":\"\","
                + "\"productName\":\"" + productId + "元宝\",\"productNameNoCount\":\"元宝\"}";
    }

    /** Waits for the pay screen, picks the channel by its label and pays. */
    private static void payWith(String channel) {
        Game.waitFor(() -> Ui.dialog() instanceof PayDialog && Ui.dialog().isShowing());
        RadioGroup channels = Ui.find(Ui.dialogView(), "faw_group_pay_channels_rg");
        assertEquals(2, channels.getChildCount());
        for (int i = 0; i < channels.getChildCount(); i++) {
            RadioButton button = (RadioButton) channels.getChildAt(i);
            if (button.getText().toString().equals(channel)) {
                button.performClick();
            }
        }
        Ui.click(Ui.dialogView(), "faw_pay_btn");
    }

    private static void waitForLog(String text, long times) {
        Game.waitFor(() -> ShadowLog.getLogsForTag("xj_5aw").stream().filter(log -> log.msg.contains(text)).count() == times);
    }

    @Test
    public void twoProductsAreOrderedUnpaidAndTheGameGetsFailureOrCancel() throws Exception {
        game.startAndInit().login("player01", "pass1234", "13800001111");

        // 6 x 1 by WeChat: the pay page comes back unpaid, the server's order is still unpaid
        game.call("sdkPay", order("p6", "CP001", "ext-1", "6.00", 1));
        payWith("微信支付");
        Game.waitFor(() -> shadowOf(game.activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(game.activity).getNextStartedActivityForResult();
        assertTrue(page.intent.getDataString().startsWith(game.server.url() + "pay?order_id="));
        shadowOf(game.activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        waitForLog("支付失败 , Code :404104", 1);

        // 15 x 2 by Alipay: the player leaves Alipay without paying
        game.call("sdkPay", order("p15", "CP002", "ext-2", "15.00", 2));
        payWith("支付宝");
        waitForLog("支付取消 , Code :4041041", 1);

        // Closing the pay screen cancels
        game.call("sdkPay", order("p15", "CP003", "ext-3", "15.00", 1));
        Game.waitFor(() -> Ui.dialog() instanceof PayDialog && Ui.dialog().isShowing());
        Ui.click(Ui.dialogView(), "faw_close_img");
        waitForLog("支付取消 , Code :4041041", 2);

        List<JsonObject> orders = game.server.orders();
        assertEquals(2, orders.size());
        assertEquals("[CP001, ext-1, 6.0, 2, false]", fields(orders.get(0)));
        assertEquals("[CP002, ext-2, 30.0, 3, false]", fields(orders.get(1)));
    }

    private static String fields(JsonObject order) {
        return "[" + order.get("cpOrder").getAsString() + ", " + order.get("extends").getAsString() + ", " + order.get("price").getAsString()
                + ", " + order.get("payChannel").getAsString() + ", " + order.get("paid").getAsBoolean() + "]";
    }

    @Test
    public void payBeforeLoginAsksToLogInAndSendsNothing() throws Exception {
        game.startAndInit();
        game.call("sdkPay", order("p6", "CP001", "ext-1", "6.00", 1));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(Ui.dialog().isShowing());
        assertTrue(game.server.services().stream().noneMatch(service -> service.startsWith("sdk.pay.")));
    }
}
