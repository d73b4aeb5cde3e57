/*
 * Tests the weal tab against the welfare data the test server returns. The tab's coupon amount and
 * timed-activity tip are checked, and both rule dialogs are opened and closed. The sign-up is
 * checked on the server account and through the success image on the panel. A second sign-up from
 * the details dialog is then counted among the server's recorded requests.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvatro.sdk.ui.coupon.CouponApplyDialog;
import com.fenvatro.sdk.ui.details.rule.RuleDetailsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The red-packet panel's weal tab: the coupon and timed activities of sdk.welfare.initLottery, their rules and the sign-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class RedPacketWealTabTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void wealTabShowsTheActivitiesAndSignsUp() throws Exception {
        View panel = RedPacketPlayer.openPanel(game, "13800001111", false);
        // The tab is selected through the parent of its label, because the label itself takes no
        // click.
        Ui.clickText(panel, "福利");
        Game.waitFor(() -> "1.88".equals(RedPacketPacketTabTest.text(panel, "faw_amount_tv")));
        assertEquals("活动火热进行中...", RedPacketPacketTabTest.text(panel, "faw_timed_tip_tv"));
        // Uses a touch dispatched to the window rather than performClick, so the rule layout
        // receives it through the window's touch path.
        Ui.tap(Ui.find(panel, "faw_rule_layout"));
        assertEquals("报名后每日开奖", RedPacketPacketTabTest.text(Ui.dialogView(RuleDetailsDialog.class), "faw_rule_tv"));
        Ui.click(Ui.dialogView(RuleDetailsDialog.class), "faw_close_img");
        Ui.click(panel, "faw_timed_packing_rule_tv");
        assertEquals("整点在线领取福袋", RedPacketPacketTabTest.text(Ui.dialogView(RuleDetailsDialog.class), "faw_rule_tv"));
        Ui.click(Ui.dialogView(RuleDetailsDialog.class), "faw_close_img");

        Ui.click(panel, "faw_apply_btn");
        Game.waitFor(() -> ShadowToast.showedToast("报名成功，开始升级吧!"));
        // The sign-up is checked on the server side, where the account gains lotterySignUp. The
        // panel then shows the registration-success image.
        assertTrue(game.server.account("player01").has("lotterySignUp"));
        assertEquals(View.VISIBLE, Ui.find(panel, "faw_coupon_registration_success_img").getVisibility());

        // The activity's details page applies as well
        Ui.click(panel, "faw_view_events_details_tv");
        Ui.click(Ui.dialogView(CouponApplyDialog.class), "faw_apply_btn");
        // Passes only when sdk.welfare.lotterySignUp appears twice among the recorded requests:
        // once from the panel and once from the details dialog.
        Game.waitFor(() -> game.server.services().stream().filter("sdk.welfare.lotterySignUp"::equals).count() == 2);
    }
}
