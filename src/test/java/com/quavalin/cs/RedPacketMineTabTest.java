/*
 * Exercises the red-packet panel's mine tab end to end against the test server of a fresh Game,
 * which the @After method stops after each test. RedPacketPlayer.openPanel logs in an anchor
 * account that has no phone and returns the panel's view. The single test then goes through phone
 * binding, receive details, WeChat and Alipay binding, exchange, live packets, anchor send and
 * recharge, and account switching, in that order. The order matters because later steps rely on
 * server state that earlier ones leave: the second exchange only goes through once Alipay is bound
 * and the real-name confirmation is accepted. Views are found by resource name through Ui, and
 * text and row lookups reuse RedPacketPacketTabTest's helpers.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvatro.sdk.ui.alipay.binding.AliPayBindingDialog;
import com.fenvatro.sdk.ui.alipay.binding.tip.AliPayBindingTipDialog;
import com.fenvatro.sdk.ui.anchor.recharge.AnchorRechargeDialog;
import com.fenvatro.sdk.ui.anchor.send.AnchorSendDialog;
import com.fenvatro.sdk.ui.details.receive.ReceivePacketDetailsDialog;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.fenvatro.sdk.ui.packet.exchange.notReachTarget.PacketExchangeNotReachTargetDialog;
import com.fenvatro.sdk.ui.packet.live.gain.PacketLiveGainDialog;
import com.fenvatro.sdk.ui.pay.PayDialog;
import com.fenvatro.sdk.ui.phone.binding.PhoneBindingDialog;
import com.fenvatro.sdk.ui.realname.confirm.RealNameConfirmDialog;
import com.fenvatro.sdk.ui.account.switchover.SwitchAccountDialog;
import com.fenvatro.sdk.ui.wechat.binding.WeChatBindingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The red-packet panel's mine tab (sdk.activity.my): phone, details, WeChat and Alipay binding, exchange, live packets, anchor send and recharge, switch account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class RedPacketMineTabTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    /** The mine tab's frame now in the panel, once its anchor config has arrived. */
    private static MineRootFrame mineFrame(View root) {
        // Searches the view tree depth-first and returns the first MineRootFrame it meets, either
        // the root itself or one found through the children in index order. It returns null when
        // the frame has not been added yet, and callers poll it inside Game.waitFor, so null just
        // means keep waiting.
        if (root instanceof MineRootFrame) {
            return (MineRootFrame) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MineRootFrame frame = mineFrame(((ViewGroup) root).getChildAt(i));
                if (frame != null) {
                    return frame;
                }
            }
        }
        return null;
    }

    private static String text(View root, String name) {
        // Delegates so that every red-packet tab test reads a TextView by resource name in the
        // same way. If the view is missing, the call fails with an exception instead of returning
        // null.
        return RedPacketPacketTabTest.text(root, name);
    }

    private static void toast(String text) {
        // Waits until a toast with exactly this text has been shown. ShadowToast.showedToast looks
        // at every toast so far, so an identical toast shown earlier in the test would also
        // satisfy it.
        Game.waitFor(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void mineTabShowsTheAccountAndItsPacketsAndEachEntryAnswers() throws Exception {
        View panel = RedPacketPlayer.openPanel(game, null, true);
        Ui.click(panel, "faw_mine_layout");
        // Switching tabs loads the balance asynchronously, so the test polls for the displayed
        // amount before it reads the account name next to it.
        Game.waitFor(() -> "￥0.30元".equals(text(panel, "faw_red_packet_amount_tv")));
        assertEquals("player01", text(panel, "faw_user_account_tv"));

        Ui.click(panel, "faw_wechat_binding_phone_tv");
        View binding = Ui.dialogView(PhoneBindingDialog.class);
        ((EditText) Ui.find(binding, "faw_phone_edt")).setText("13912345678");
        // Requesting a code adds the code field to the same dialog, so the test waits for that
        // field to appear. It then types the code the test server recorded as last sent to this
        // number, which completes the binding without any further click.
        Ui.click(binding, "faw_binding_phone_btn");
        Game.waitFor(() -> Ui.find(binding, "faw_code_edt") != null);
        ((EditText) Ui.find(binding, "faw_code_edt")).setText(game.server.lastSmsCode("13912345678"));
        toast("绑定手机成功");
        // Checks that the binding is stored on the server account, not only that the toast was
        // shown.
        assertEquals("13912345678", game.server.account("player01").get("mobile").getAsString());

        Ui.click(panel, "faw_red_packet_detail_tv");
        // The details list fills in after a request, so the test waits for its first row. Each
        // later line fetches the dialog again instead of keeping a reference.
        Game.waitFor(() -> RedPacketPacketTabTest.row(Ui.dialogView(ReceivePacketDetailsDialog.class), "rv_data", 0) != null);
        assertEquals("+ 0.30", text(RedPacketPacketTabTest.row(Ui.dialogView(ReceivePacketDetailsDialog.class), "rv_data", 0), "faw_amount_tv"));
        Ui.click(Ui.dialogView(ReceivePacketDetailsDialog.class), "faw_close_img");

        // Exchange asks for a binding first
        Ui.click(panel, "faw_exchange_btn");
        toast("请先绑定微信或者支付宝");
        // The refusal comes before the real-name step, so no RealNameConfirmDialog may be open at
        // this point.
        assertNull(Ui.dialogView(RealNameConfirmDialog.class));

        Ui.click(panel, "faw_binding_wechat_btn");
        // The WeChat binding dialog shows a code that the test server supplies; the test waits for
        // it before closing the dialog.
        Game.waitFor(() -> "BD10001".equals(text(Ui.dialogView(WeChatBindingDialog.class), "faw_code_tv")));
        Ui.click(Ui.dialogView(WeChatBindingDialog.class), "faw_close_img");

        // Alipay: the tip once, then an empty account is refused, then the account is bound
        Ui.click(panel, "faw_binding_alipay_btn");
        View alipay = Ui.dialogView(AliPayBindingDialog.class);
        Ui.click(alipay, "faw_submit_btn");
        // The first submit only raises the tip dialog. The test confirms the tip, and the second
        // submit with an empty account field then brings the refusal toast, while the server
        // account still has no zfbAccount.
        Ui.click(Ui.dialogView(AliPayBindingTipDialog.class), "faw_confirm_btn");
        Ui.click(alipay, "faw_submit_btn");
        toast("请输入支付宝账号");
        assertFalse(game.server.account("player01").has("zfbAccount"));
        ((EditText) Ui.find(alipay, "faw_account_edt")).setText("pay@example.com");
        // With an account typed in, the submit succeeds, and the nickname label on the panel then
        // shows that account.
        Ui.click(alipay, "faw_submit_btn");
        Game.waitFor(() -> "pay@example.com".equals(text(panel, "faw_alipay_nickname_tv")));

        // Exchange: the real-name confirmation once, an amount above the balance is not reached, the balance is
        Ui.click(panel, "faw_exchange_btn");
        assertEquals("0.30元", text(panel, "tv_exchange_amount"));
        // Row 1 of the exchange grid is the 1-yuan entry. Against a balance of 0.30, this entry is
        // the case the server must refuse.
        Ui.clickText(RedPacketPacketTabTest.row(panel, "rv_exchange", 1), "1元");
        Ui.click(panel, "btn_exchange");
        // The first exchange press only opens the real-name confirmation. After it is confirmed,
        // the second press sends the request, which ends in the not-reach-target dialog.
        Ui.click(Ui.dialogView(RealNameConfirmDialog.class), "faw_confirm_btn");
        Ui.click(panel, "btn_exchange");
        Game.waitFor(() -> Ui.dialogView(PacketExchangeNotReachTargetDialog.class) != null);
        assertEquals("红包余额不足，暂不能兑换", text(Ui.dialogView(PacketExchangeNotReachTargetDialog.class), "faw_message_tv"));
        Ui.click(Ui.dialogView(PacketExchangeNotReachTargetDialog.class), "faw_confirm_btn");
        // Row 0, the 0.3-yuan entry, equals the whole balance. Exchanging it succeeds, the balance
        // drops to 0.00, and the server's last exchange_liver request carries amount 0.3.
        Ui.clickText(RedPacketPacketTabTest.row(panel, "rv_exchange", 0), "0.3元");
        Ui.click(panel, "btn_exchange");
        toast("兑换成功");
        Game.waitFor(() -> "￥0.00元".equals(text(panel, "faw_red_packet_amount_tv")));
        assertEquals("0.3", game.server.lastData("sdk.activity.exchange_liver").get("amount").getAsString());

        // Live packets: the anchor's packet is claimed and its gain log shown
        Game.waitFor(() -> Ui.find(panel, "faw_container_enter_live") != null);
        Ui.click(panel, "faw_container_enter_live");
        Game.waitFor(() -> RedPacketPacketTabTest.row(panel, "faw_data_rv", 0) != null);
        Ui.click(RedPacketPacketTabTest.row(panel, "faw_data_rv", 0), "faw_reward_layout");
        // Opening the gain dialog claims the anchor's packet; the reward title then appears on the
        // panel together with the anchor's name.
        Ui.click(Ui.dialogView(PacketLiveGainDialog.class), "faw_open_img");
        Game.waitFor(() -> Ui.find(panel, "faw_reward_title_tv") != null);
        assertEquals("主播", text(panel, "faw_anchor_name_tv"));

        // Anchor: send a packet, then recharge (an empty amount is refused first)
        Ui.click(panel, "faw_mine_layout");
        // The test waits until three things hold: the mine frame is in the tree, its anchorConfig
        // field has arrived, and the send container is visible. Only an anchor account
        // (sendRewardState "1") reaches this state.
        Game.waitFor(() -> mineFrame(panel) != null && mineFrame(panel).anchorConfig != null
                && View.VISIBLE == Ui.find(panel, "faw_container_send").getVisibility());
        Ui.click(panel, "faw_btn_send_reward");
        Ui.click(Ui.dialogView(AnchorSendDialog.class), "faw_send_btn");
        toast("发放成功");
        // The send dialog is submitted without edits, so the server receives the dialog's default
        // count of 10.
        assertEquals("10", game.server.lastData("sdk.activity.sendRewardV2").get("num").getAsString());
        Ui.click(panel, "faw_btn_reward_recharge");
        View recharge = Ui.dialogView(AnchorRechargeDialog.class);
        Ui.click(recharge, "btn_recharge");
        // An empty amount is refused with a toast that gives the range 1 to 100000. An amount of 6
        // then gets as far as opening a PayDialog.
        toast("请输入金额，最小值为 1，最大值为 100000");
        ((EditText) Ui.find(recharge, "edt_amount")).setText("6");
        Ui.click(recharge, "btn_recharge");
        Game.waitFor(() -> Ui.dialogView(PayDialog.class) != null);
        // Closes the latest dialog so that the panel behind it takes the next clicks.
        Ui.dialog().dismiss();

        Ui.click(panel, "faw_switch_account_img");
        Ui.click(Ui.dialogView(SwitchAccountDialog.class), "faw_submit_btn");
        // Account switching is confirmed only by the game receiving an event with code 3.
        Game.waitFor(() -> game.hasEvent(3));
    }
}
