/*
 * Logs a player in and opens each entry of the floating ball's menu, tapping the ball again before
 * every entry because each one replaces or closes the menu. The web entries are checked through
 * PostedWebView, which keeps the loaded URL and the posted form body. The other entries are
 * checked by dialog text, the customer-service open counter, the services the server saw and
 * toasts. The rebate steps depend on order: a claim is refused until an account is bound, then
 * accepted and shown as taken.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenvatro.sdk.CountdownManager;
import com.fenvatro.sdk.ui.account.official.OfficialDialog;
import com.fenvatro.sdk.ui.alipay.binding.AliPayBindingDialog;
import com.fenvatro.sdk.ui.alipay.binding.tip.AliPayBindingTipDialog;
import com.fenvatro.sdk.ui.floating.normal.main.NormalFloatingDialog;
import com.fenvatro.sdk.ui.floating.normal.web.FloatingWebDialog;
import com.fenvatro.sdk.ui.floating.privilege.PrivilegeDialog;
import com.fenvatro.sdk.ui.floating.rebates.ExclusiveRebatesDialog;
import com.fenvatro.sdk.ui.services.vip.VipAuthDialog;
import com.fenvatro.sdk.ui.widget.webview.bridge.FloatingWebBridge;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The ball's menu for accounts without red packets: VIP header, web pages, customer service, official account, privileges, switch account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-xhdpi", shadows = PostedWebView.class)
public class NormalFloatingMenuTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    /**
     * Taps the ball and returns the root view of the menu dialog it opens.
     */
    private static View menu() {
        Ui.tap(CountdownManager.getInstance().floatView);
        return Ui.dialogView(NormalFloatingDialog.class);
    }

    /**
     * The class's Config registers PostedWebView for WebView, so the extracted shadow exposes
     * postData.
     */
    private static PostedWebView page(View dialog) {
        return Shadow.extract((WebView) Ui.find(dialog, "faw_web"));
    }

    @Test
    public void eachEntryOfTheMenuOpensItsScreenWithTheServersReply() throws Exception {
        game.startAndInit();
        game.login("player01", "pass1234", "13800001111");
        // The session id comes from the server's account record and is compared against the form
        // body each web page posts.
        String sid = game.server.account("player01").get("sid").getAsString();
        // VIP header from sdk.vip.info: level 1, newly qualified
        View menu = menu();
        // The "new" marker is visible and the privilege icon enabled, as the server's VIP reply
        // for this account makes them.
        assertEquals(View.VISIBLE, Ui.find(menu, "faw_privilege_new_tv").getVisibility());
        assertTrue(Ui.find(menu, "faw_privilege_state_img").isEnabled());

        // Each pair is a menu label and the type the page URL must end with, e.g. the second gives
        // sdk_turn_url.php?type=gifts.
        String[][] pages = {{"账号", "user"}, {"礼包", "gifts"}, {"公告", "news"}};
        for (String[] entry : pages) {
            Ui.clickText(menu(), entry[0]);
            PostedWebView web = page(Ui.dialogView(FloatingWebDialog.class));
            // The page takes the screen's height less a 40dp margin, at any density
            DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
            // With the xhdpi qualifier density is 2, so the margin is Math.round(40 * 2) = 80 px
            // taken off the screen height.
            assertEquals(screen.heightPixels - Math.round(40 * screen.density), Ui.dialogView(FloatingWebDialog.class).getLayoutParams().height);
            assertTrue(web.getLastLoadedUrl().endsWith("sdk_turn_url.php?type=" + entry[1]));
            // The body starts with "&", then username, sid and appid in that order; fields after
            // appid are not checked.
            assertTrue(web.postData.startsWith("&username=player01&sid=" + sid + "&appid=1001&"));
            Ui.click(Ui.dialogView(FloatingWebDialog.class), "faw_close_img");
        }

        // A game that a page offers and that is already downloaded opens in the installer
        Ui.clickText(menu(), "礼包");
        // The file is written before the bridge call, so the game counts as already downloaded.
        File apk = new File(game.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1});
        ((FloatingWebBridge) page(Ui.dialogView(FloatingWebDialog.class)).getJavascriptInterface("qiqu_float")).downLoadApk("game.apk");
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer gets the file through a content URI, not a file path.
        assertEquals("content", install.getData().getScheme());
        Ui.click(Ui.dialogView(FloatingWebDialog.class), "faw_close_img");

        Ui.clickText(menu(), "客服");
        // Opening customer service is asynchronous, so the test polls the library's static open
        // counter until it reaches 1.
        Game.waitFor(() -> Unicorn.openCount == 1);
        assertEquals("10001", Unicorn.userInfo.userId);

        Ui.clickText(menu(), "公众号");
        // The official account's name in this text comes from the server's reply; the text and row
        // helpers are shared with RedPacketPacketTabTest.
        assertEquals("关注公众号\"示例游戏服务号\"", RedPacketPacketTabTest.text(Ui.dialogView(OfficialDialog.class), "faw_public_tv"));
        Ui.click(Ui.dialogView(OfficialDialog.class), "faw_close_img");

        Ui.click(menu(), "faw_privilege_state_img");
        Ui.click(Ui.dialogView(PrivilegeDialog.class), "faw_vip_auth_layout");
        assertTrue(page(Ui.dialogView(VipAuthDialog.class)).getLastLoadedUrl().endsWith("sdk_turn_url.php?type=vip"));
        Ui.click(Ui.dialogView(VipAuthDialog.class), "faw_close_img");

        // Exclusive rebates: the list of sdk.vip.redEnvelopeList; a claim needs a binding first
        Ui.click(menu(), "faw_privilege_state_img");
        Ui.click(Ui.dialogView(PrivilegeDialog.class), "faw_exclusive_rebates_layout");
        View rebates = Ui.dialogView(ExclusiveRebatesDialog.class);
        // Row 0 exists only once the rebate list reply has been bound, so the test waits before
        // reading it.
        Game.waitFor(() -> RedPacketPacketTabTest.row(rebates, "faw_data_rv", 0) != null);
        View rebate = RedPacketPacketTabTest.row(rebates, "faw_data_rv", 0);
        assertEquals("5.00", RedPacketPacketTabTest.text(rebate, "faw_red_packet_amount_tv"));
        // The countdown label is filled in later than the list, hence a second wait.
        Game.waitFor(() -> RedPacketPacketTabTest.text(rebates, "faw_count_down_tv").startsWith("距离结束时间"));
        Ui.click(rebate, "faw_red_packet_status_btn");
        // Without a binding, the claim ends in this toast and never reaches the reward service, as
        // the next check shows.
        Game.waitFor(() -> ShadowToast.showedToast("请前往绑定再领取"));
        assertFalse(game.server.services().contains("sdk.vip.getRedEnvelopeReward"));
        Ui.click(rebates, "faw_binding_alipay_btn");
        View alipay = Ui.dialogView(AliPayBindingDialog.class);
        // This first submit, with the account field still empty, brings up the tip dialog, which
        // is confirmed before the account is typed.
        Ui.click(alipay, "faw_submit_btn");
        Ui.click(Ui.dialogView(AliPayBindingTipDialog.class), "faw_confirm_btn");
        ((EditText) Ui.find(alipay, "faw_account_edt")).setText("pay@example.com");
        Ui.click(alipay, "faw_submit_btn");
        // The nickname line shows the bound account once the binding reply has been applied to the
        // rebates screen.
        Game.waitFor(() -> "pay@example.com".equals(RedPacketPacketTabTest.text(rebates, "faw_alipay_nickname_tv")));
        Ui.click(RedPacketPacketTabTest.row(rebates, "faw_data_rv", 0), "faw_red_packet_status_btn");
        Game.waitFor(() -> ShadowToast.showedToast("领取成功"));
        // The claim sends the id of the first row, "1", to the reward service.
        assertEquals("1", game.server.lastData("sdk.vip.getRedEnvelopeReward").get("id").getAsString());
        assertEquals("已领取", RedPacketPacketTabTest.text(RedPacketPacketTabTest.row(rebates, "faw_data_rv", 0), "faw_red_packet_status_btn"));
        Ui.click(rebates, "faw_close_img");

        // Switching account ends with a type 3 event to the game, the same type the logout tests
        // wait for.
        Ui.click(menu(), "faw_switch_account_img");
        Game.waitFor(() -> game.hasEvent(3));
    }
}
