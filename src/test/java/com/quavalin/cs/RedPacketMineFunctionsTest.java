/*
 * Runs in landscape with PostedWebView as the WebView shadow, so the post data of the SDK's pages
 * can be read. The red-packet panel is opened through RedPacketPlayer, and mineTab switches to the
 * 我的 tab and returns its frame. Each function in the grid is then clicked in turn and checked by
 * the screen it opens, the server's records, the clipboard or the posted page.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenvatro.sdk.CountdownManager;
import com.fenvatro.sdk.ui.account.logout.AccountLogoutDialog;
import com.fenvatro.sdk.ui.floating.privilege.PrivilegeDialog;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingDialog;
import com.fenvatro.sdk.ui.gift.detail.GiftDetailDialog;
import com.fenvatro.sdk.ui.gift.list.GiftListDialog;
import com.fenvatro.sdk.ui.pass.reset.ResetPassDialog;
import com.fenvatro.sdk.ui.services.vip.VipAuthDialog;
import com.qiyukf.unicorn.api.Unicorn;
import com.zennerel.extension.treaty.ui.TreatyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The mine tab's function grid: customer service, VIP, the four treaties, gifts, change password, account deletion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land", shadows = PostedWebView.class)
public class RedPacketMineFunctionsTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    /**
     * Waits for the 客服中心 entry so the grid is shown before the caller clicks in it.
     */
    private static View mineTab(View panel) {
        Ui.clickText(panel, "我的");
        Game.waitFor(() -> Ui.byText(panel, "客服中心") != null);
        return Ui.find(panel, "faw_frame_layout");
    }

    /**
     * Taps the floating ball to open the panel again and goes to its mine tab.
     */
    private static View reopenMineTab() {
        Ui.tap(CountdownManager.getInstance().floatView);
        return mineTab(Ui.dialogView(RedPacketFloatingDialog.class));
    }

    private static PostedWebView page(View dialog) {
        // Shadow.extract returns the PostedWebView of the web view named faw_web, which holds the
        // posted body besides the URL.
        return Shadow.extract((WebView) Ui.find(dialog, "faw_web"));
    }

    @Test
    public void eachFunctionOpensItsScreen() throws Exception {
        View panel = mineTab(RedPacketPlayer.openPanel(game, "13800001111", false));
        Ui.clickText(panel, "客服中心");
        Game.waitFor(() -> Unicorn.openCount == 1);
        // Customer service is opened once, with 10001 as the user id.
        assertEquals("10001", Unicorn.userInfo.userId);

        Set<String> treaties = new HashSet<>();
        for (String treaty : new String[]{"用户协议", "隐私政策", "个人信息收集清单", "第三方信息数据共享"}) {
            Ui.clickText(panel, treaty);
            View dialog = Ui.dialogView(TreatyDialog.class);
            // The URL each treaty loads goes into a set; four entries at the end mean four
            // different pages.
            treaties.add(shadowOf((WebView) Ui.find(dialog, "treaty_web")).getLastLoadedUrl());
            // The page fills the screen with its web view
            Game.waitFor(() -> Ui.find(dialog, "treaty_web").getMeasuredHeight() > dialog.getHeight() / 2);
            Ui.click(dialog, "treaty_close_img");
        }
        assertEquals(4, treaties.size());

        Ui.clickText(panel, "礼包");
        // Row 0 of the gift list, read with the helpers of RedPacketPacketTabTest, is polled for
        // because the list fills after it opens.
        Game.waitFor(() -> RedPacketPacketTabTest.row(Ui.dialogView(GiftListDialog.class), "faw_data_rv", 0) != null);
        View gift = RedPacketPacketTabTest.row(Ui.dialogView(GiftListDialog.class), "faw_data_rv", 0);
        assertEquals("新手礼包", RedPacketPacketTabTest.text(gift, "faw_name_tv"));
        Ui.click(gift, "faw_receive_btn");
        Game.waitFor(() -> Ui.dialogView(GiftDetailDialog.class) != null);
        assertEquals("CDK110001", RedPacketPacketTabTest.text(Ui.dialogView(GiftDetailDialog.class), "faw_code_tv"));
        Ui.click(Ui.dialogView(GiftDetailDialog.class), "faw_copy_btn");
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Copying puts the gift code on the system clipboard as the first item of the primary
        // clip.
        assertEquals("CDK110001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Ui.click(Ui.dialogView(GiftListDialog.class), "faw_close_img");

        Ui.clickText(panel, "修改密码");
        View reset = Ui.dialogView(ResetPassDialog.class);
        ((EditText) Ui.find(reset, "faw_password_edt")).setText("newpass99");
        ((EditText) Ui.find(reset, "faw_repeat_password_edt")).setText("newpass99");
        Ui.click(reset, "faw_reset_btn");
        Game.waitFor(() -> ShadowToast.showedToast("密码重置成功"));
        // The server stores exactly the passwd value updatePwd sent, compared as JSON elements.
        assertEquals(game.server.lastData("sdk.user.updatePwd").get("passwd"), game.server.account("player01").get("passwd"));

        // VIP: the privilege page leads to the VIP page
        Ui.click(reopenMineTab(), "faw_privilege_state_img");
        Ui.click(Ui.dialogView(PrivilegeDialog.class), "faw_vip_auth_layout");
        assertTrue(page(Ui.dialogView(VipAuthDialog.class)).getLastLoadedUrl().endsWith("sdk_turn_url.php?type=vip"));
        Ui.click(Ui.dialogView(VipAuthDialog.class), "faw_close_img");

        Ui.clickText(reopenMineTab(), "帐号注销");
        PostedWebView deletion = page(Ui.dialogView(AccountLogoutDialog.class));
        assertTrue(deletion.getLastLoadedUrl().endsWith("sdk_turn_url.php?type=userLogout"));
        // Account deletion posts its page: the body begins with the username and the sid the
        // server holds for player01.
        assertTrue(deletion.postData.startsWith("&username=player01&sid=" + game.server.account("player01").get("sid").getAsString()));
    }
}
