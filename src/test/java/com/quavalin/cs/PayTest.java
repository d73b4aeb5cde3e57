/*
 * Each test logs player01 in, has the game call sdkPay with an order built by order, picks a
 * channel on the pay dialog and then plays the part of the outside payer: a pay page, Alipay, an
 * H5 page leading to WeChat or the Torvovio Alipay screen. The result reaches the game only as log
 * lines on the xj_5aw tag, so waitForLog counts those. The fake server's orders and recorded
 * services show what was sent.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.fenvatro.sdk.ui.pay.PayDialog;
import com.google.gson.JsonObject;
import com.sdk.pay.models.PayChannel;
import com.sdk.pay.ui.app.AppPayLauncherWebDialog;
import com.torvovio.core.activity.AliPaySDKActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** The game's sdkPay: the server's channels on the pay screen, the order on the server, the result the game gets. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private final Game game = new Game();

    /** The SDK's login outlives the test: the game logs out. */
    @After
    public void stop() {
        game.call("sdkLogout", "");
        game.stop();
    }

    /**
     * Builds the sdkPay JSON by plain concatenation with no escaping, so the arguments must not
     * contain quotes. count is the only number and every other value is a string; productName is
     * productId followed by 元宝.
     */
    private static String order(String productId, String cpOrderId, String extraData, String amount, int count) {
        return "{\"productId\":\"" + productId + "\",\"roleId\":\"r1\",\"roleName\":\"勇者\",\"gameLevel\":\"12\","
                + "\"extraData\":\"" + extraData + "\",\"zoneId\":\"s1\",\"zoneName\":\"一区\",\"cpOrderId\":\"" + cpOrderId + "\","
                + "\"vipLevel\":\"3\",\"amount\":\"" + amount + "\",\"count\":" + count + ",\"developerUrl\":\"\","
                + "\"productName\":\"" + productId + "元宝\",\"productNameNoCount\":\"元宝\"}";
    }

    /** Waits for the pay screen, picks the channel's button (several read alike: found by the channel it stands for) and pays. */
    private static void payWith(PayChannel channel) {
        Game.waitFor(() -> Ui.dialog() instanceof PayDialog && Ui.dialog().isShowing());
        RadioGroup channels = Ui.find(Ui.dialogView(), "faw_group_pay_channels_rg");
        // The channel radio buttons carry their PayChannel as view tag, so the right one is found
        // by the enum value rather than by its label.
        channels.findViewWithTag(channel).performClick();
        // A finger's tap: it misses a pay button pushed off the screen by the channel list
        Ui.tap(Ui.find(Ui.dialogView(), "faw_pay_btn"));
    }

    private static void waitForLog(String text, long times) {
        // Waits for an exact count of matching lines, so a second payment ending the same way
        // passes 2 here; a count that overshoots the target is never matched.
        Game.waitFor(() -> ShadowLog.getLogsForTag("xj_5aw").stream().filter(log -> log.msg.contains(text)).count() == times);
    }

    @Test
    public void twoProductsAreOrderedUnpaidAndTheGameGetsFailureOrCancel() throws Exception {
        game.startAndInit().login("player01", "pass1234", "13800001111");

        // 6 x 1 by WeChat: the pay page comes back unpaid, the server's order is still unpaid
        game.call("sdkPay", order("p6", "CP001", "ext-1", "6.00", 1));
        payWith(PayChannel.WeChat);
        // WeChat opens a pay page through startActivityForResult on the game's activity; the test
        // takes that request and answers it itself.
        Game.waitFor(() -> shadowOf(game.activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(game.activity).getNextStartedActivityForResult();
        assertTrue(page.intent.getDataString().startsWith(game.server.url() + "pay?order_id="));
        // RESULT_CANCELED with no data stands for the page coming back without payment.
        shadowOf(game.activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        waitForLog("支付失败 , Code :404104", 1);

        // 15 x 2 by Alipay: the player leaves Alipay without paying
        game.call("sdkPay", order("p15", "CP002", "ext-2", "15.00", 2));
        payWith(PayChannel.Alipay);
        waitForLog("支付取消 , Code :4041041", 1);

        // Closing the pay screen cancels
        game.call("sdkPay", order("p15", "CP003", "ext-3", "15.00", 1));
        Game.waitFor(() -> Ui.dialog() instanceof PayDialog && Ui.dialog().isShowing());
        Ui.click(Ui.dialogView(), "faw_close_img");
        // This is the second cancel line, the first being from the Alipay attempt.
        waitForLog("支付取消 , Code :4041041", 2);

        List<JsonObject> orders = game.server.orders();
        // Only two orders: closing the pay screen created none.
        assertEquals(2, orders.size());
        assertEquals("[CP001, ext-1, 6.0, 2, false]", fields(orders.get(0)));
        // The price is the order total: 15.00 times count 2 gives 30.0. The channels are recorded
        // as 2 for WeChat and 3 for Alipay, and neither order is paid.
        assertEquals("[CP002, ext-2, 30.0, 3, false]", fields(orders.get(1)));
    }

    @Test
    public void anSdkAppChannelPaysThroughItsSdkAndTheGameGetsTheCancel() throws Exception {
        game.startAndInit().login("player01", "pass1234", "13800001111");
        game.call("sdkPay", order("p6", "CP001", "ext-1", "6.00", 1));
        payWith(PayChannel.IPayNowAlipayApp);
        waitForLog("支付取消 , Code :4041041", 1);
        // IPayNowAlipayApp goes on the server's order as channel 23.
        assertEquals("23", game.server.orders().get(0).get("payChannel").getAsString());
    }

    @Test
    public void anH5ChannelOpensItsPayPageFromTheRefererOnToWeChatAndTheGameGetsTheFailure() throws Exception {
        game.startAndInit().login("player01", "pass1234", "13800001111");
        game.call("sdkPay", order("p6", "CP001", "ext-1", "6.00", 1));
        payWith(PayChannel.IPayNowWeChatH5);
        Game.waitFor(() -> Ui.dialogView(AppPayLauncherWebDialog.class) != null);
        WebView web = Ui.find(Ui.dialogView(AppPayLauncherWebDialog.class), "pay_web");
        // What the web view does: asks for the pay page with the SDK's headers and goes where it leads
        ShadowWebView page = shadowOf(web);
        // The test fetches the page itself, since Robolectric's shadow web view loads nothing;
        // redirects are not followed so the Location header, the wallet link, can be read.
        HttpURLConnection get = (HttpURLConnection) new URL(page.getLastLoadedUrl()).openConnection();
        get.setInstanceFollowRedirects(false);
        // Sends the same additional headers the SDK passed to loadUrl, the referer among them as
        // the test name says.
        page.getLastAdditionalHttpHeaders().forEach(get::setRequestProperty);
        String wallet = get.getHeaderField("Location");
        assertTrue(wallet.startsWith("weixin://"));
        // Handing the link to the client's shouldOverrideUrlLoading is what a real web view would
        // do on a redirect; the client starts WeChat for a result with the link as data.
        page.getWebViewClient().shouldOverrideUrlLoading(web, wallet);
        ShadowActivity.IntentForResult weChat = shadowOf(game.activity).getNextStartedActivityForResult();
        assertEquals(wallet, weChat.intent.getDataString());
        shadowOf(game.activity).receiveResult(weChat.intent, Activity.RESULT_CANCELED, null);
        waitForLog("支付失败 , Code :404104", 1);

        // Without WeChat on the device no app takes the link, and the game still gets the failure
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        game.call("sdkPay", order("p6", "CP002", "ext-2", "6.00", 1));
        payWith(PayChannel.IPayNowWeChatH5);
        Game.waitFor(() -> Ui.dialogView(AppPayLauncherWebDialog.class) != null);
        WebView again = Ui.find(Ui.dialogView(AppPayLauncherWebDialog.class), "pay_web");
        // The wallet link from the first round is reused; the page is not fetched again.
        shadowOf(again).getWebViewClient().shouldOverrideUrlLoading(again, wallet);
        waitForLog("支付失败 , Code :404104", 2);
    }

    @Test
    public void aTorvovioChannelOpensItsAlipayScreenAndTheGameGetsTheFailure() throws Exception {
        game.startAndInit().login("player01", "pass1234", "13800001111");
        game.call("sdkPay", order("p6", "CP001", "ext-1", "6.00", 1));
        payWith(PayChannel.TengtranAlipayApp);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // This channel's screen is recorded on the application shadow, not as a request for a
        // result on the game's activity, so the application shadow is polled.
        Game.waitFor(() -> app.peekNextStartedActivity() != null);
        Intent screen = app.getNextStartedActivity();
        assertEquals(AliPaySDKActivity.class.getName(), screen.getComponent().getClassName());
        // Only create() runs; that alone is enough for the failure to reach the game.
        Robolectric.buildActivity(AliPaySDKActivity.class, screen).create();
        waitForLog("支付失败 , Code :404104", 1);
    }

    private static String fields(JsonObject order) {
        // Joins the five checked order fields in the format of List.toString, so a whole order
        // compares as one string.
        return "[" + order.get("cpOrder").getAsString() + ", " + order.get("extends").getAsString() + ", " + order.get("price").getAsString()
                + ", " + order.get("payChannel").getAsString() + ", " + order.get("paid").getAsBoolean() + "]";
    }

    @Test
    public void payBeforeLoginAsksToLogInAndSendsNothing() throws Exception {
        game.startAndInit();
        game.call("sdkPay", order("p6", "CP001", "ext-1", "6.00", 1));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The toast 请先登录 asks the player to log in; this check comes before any request, so the
        // server records no sdk.pay service.
        assertFalse(Ui.dialog().isShowing());
        assertTrue(game.server.services().stream().noneMatch(service -> service.startsWith("sdk.pay.")));
    }
}
