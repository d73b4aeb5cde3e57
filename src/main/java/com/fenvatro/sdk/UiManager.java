/*
 * Singleton that holds the host Activity and one field per dialog kind, and shows or hides each
 * dialog on that Activity's UI thread. Most show methods close a still-visible previous instance
 * of the same kind, build a new one on the activity, and pass it to showDialogWithListener. That
 * method shows the dialog, keeps it in the dialogs list until it closes, and then forwards to a
 * per-dialog dismiss callback. Several callbacks turn CountdownManager's floating view back on or
 * off, and some open a further dialog chosen by cached preference flags: red packet floating leads
 * to coupon apply, which leads to the VIP image. Methods that read the activity field do nothing
 * while it is null. showExitGame, showAnchorRecharge and showAnchorType take their own Activity
 * instead.
 */
package com.fenvatro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.fenvatro.sdk.models.GiftModel;
import com.fenvatro.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.fenvatro.sdk.models.packet.timed.TimedPacketConfigModel;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.fenvatro.sdk.models.ui.pass.reset.ResetPassConfig;
import com.fenvatro.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.fenvatro.sdk.models.ui.realname.RealNameConfig;
import com.fenvatro.sdk.ui.account.login.AccountLoginDialog;
import com.fenvatro.sdk.ui.account.login.auto.AutoLoginDialog;
import com.fenvatro.sdk.ui.account.logout.AccountLogoutDialog;
import com.fenvatro.sdk.ui.account.logout.tip.AccountLogoutTipDialog;
import com.fenvatro.sdk.ui.account.official.OfficialDialog;
import com.fenvatro.sdk.ui.account.switchover.SwitchAccountDialog;
import com.fenvatro.sdk.ui.alipay.binding.AliPayBindingDialog;
import com.fenvatro.sdk.ui.alipay.binding.tip.AliPayBindingTipDialog;
import com.fenvatro.sdk.ui.anchor.recharge.AnchorRechargeDialog;
import com.fenvatro.sdk.ui.anchor.send.AnchorSendDialog;
import com.fenvatro.sdk.ui.anchor.type.AnchorTypeDialog;
import com.fenvatro.sdk.ui.coupon.CouponApplyDialog;
import com.fenvatro.sdk.ui.details.receive.ReceivePacketDetailsDialog;
import com.fenvatro.sdk.ui.details.rule.RuleDetailsDialog;
import com.fenvatro.sdk.ui.exit.ExitGameDialog;
import com.fenvatro.sdk.ui.floating.hide.FloatingHideTipDialog;
import com.fenvatro.sdk.ui.floating.normal.main.NormalFloatingDialog;
import com.fenvatro.sdk.ui.floating.normal.web.FloatingWebDialog;
import com.fenvatro.sdk.ui.floating.privilege.PrivilegeDialog;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingDialog;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.fenvatro.sdk.ui.gift.detail.GiftDetailDialog;
import com.fenvatro.sdk.ui.gift.list.GiftListDialog;
import com.fenvatro.sdk.ui.opening.OpeningImageDialog;
import com.fenvatro.sdk.ui.packet.exchange.notReachTarget.PacketExchangeNotReachTargetDialog;
import com.fenvatro.sdk.ui.packet.live.empty.PacketLiveGainEmptyDialog;
import com.fenvatro.sdk.ui.packet.live.gain.PacketLiveGainDialog;
import com.fenvatro.sdk.ui.packet.login.tip.notQualified.PacketLoginNotQualifiedDialog;
import com.fenvatro.sdk.ui.packet.login.tip.notRecharge.PacketLoginNotRechargeDialog;
import com.fenvatro.sdk.ui.packet.timed.detail.TimedPacketDetailDialog;
import com.fenvatro.sdk.ui.packet.timed.root.TimedPacketDialog;
import com.fenvatro.sdk.ui.pass.forget.ForgetPassDialog;
import com.fenvatro.sdk.ui.pass.reset.ResetPassDialog;
import com.fenvatro.sdk.ui.pay.PayDialog;
import com.fenvatro.sdk.ui.phone.auth.PhoneSDKAuthDialog;
import com.fenvatro.sdk.ui.phone.binding.PhoneBindingDialog;
import com.fenvatro.sdk.ui.phone.login.PhoneLoginDialog;
import com.fenvatro.sdk.ui.phone.login.sms.SmsCodeDialog;
import com.fenvatro.sdk.ui.realname.RealNameDialog;
import com.fenvatro.sdk.ui.realname.confirm.RealNameConfirmDialog;
import com.fenvatro.sdk.ui.services.contact.ContactUsDialog;
import com.fenvatro.sdk.ui.services.vip.VipAuthDialog;
import com.fenvatro.sdk.ui.treaty.tip.TreatyTipDialog;
import com.fenvatro.sdk.ui.vip.VipPopImageDialog;
import com.fenvatro.sdk.ui.wechat.binding.WeChatBindingDialog;
import com.fenvatro.sdk.ui.wechat.check.WeChatCheckDialog;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.ui.LoadingDialog;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.phoneauth.AliyunPhoneAuth;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

import java.util.ArrayList;

public final class UiManager {
    /**
     * Lists the dialogs currently open through showDialogWithListener: a dialog is added right
     * after it is shown and removed by its wrapped dismiss listener. The loading dialog and treaty
     * UI are shown another way and never enter it. It is a raw, unsynchronized list, and this
     * class changes it only from runnables dispatched through runOnUiThread.
     */
    public ArrayList dialogs = new ArrayList();
    /**
     * The volatile modifier is what lets the double-checked locking in getInstance hand other
     * threads a fully constructed instance.
     */
    public static volatile UiManager instance;
    /**
     * Host for every dialog built from the field and the thread each show or hide is dispatched
     * to. Nothing in this class assigns it, so callers must set it before any show method takes
     * effect.
     */
    public Activity activity;
    /**
     * Each dialog field keeps the most recent instance of its kind. Show methods dismiss it if it
     * is still visible before overwriting it, and some dismiss callbacks read these fields to
     * decide whether the floating view may return.
     */
    public TreatyTipDialog treatyTipDialog;
    public RuleDetailsDialog ruleDetailsDialog;
    public ReceivePacketDetailsDialog receivePacketDetailsDialog;
    public ContactUsDialog contactUsDialog;
    public PacketLiveGainDialog packetLiveGainDialog;
    public PacketLiveGainEmptyDialog packetLiveGainEmptyDialog;
    public PacketLoginNotQualifiedDialog packetLoginNotQualifiedDialog;
    public PacketLoginNotRechargeDialog packetLoginNotRechargeDialog;
    public PacketExchangeNotReachTargetDialog packetExchangeNotReachTargetDialog;
    public WeChatBindingDialog weChatBindingDialog;
    public AnchorSendDialog anchorSendDialog;
    public AnchorTypeDialog anchorTypeDialog;
    public AnchorRechargeDialog anchorRechargeDialog;
    public AccountLoginDialog accountLoginDialog;
    public ForgetPassDialog forgetPassDialog;
    public OfficialDialog officialDialog;
    public WeChatCheckDialog weChatCheckDialog;
    public PrivilegeDialog privilegeDialog;
    public AccountLogoutDialog accountLogoutDialog;
    public AccountLogoutTipDialog accountLogoutTipDialog;
    public SwitchAccountDialog switchAccountDialog;
    public ExitGameDialog exitGameDialog;
    public AutoLoginDialog autoLoginDialog;
    public PhoneSDKAuthDialog phoneSdkAuthDialog;
    public PhoneLoginDialog phoneLoginDialog;
    public SmsCodeDialog smsCodeDialog;
    public LoadingDialog loadingDialog;
    public PhoneBindingDialog phoneBindingDialog;
    public RealNameDialog realNameDialog;
    public RealNameConfirmDialog realNameConfirmDialog;
    public VipAuthDialog vipAuthDialog;
    public PayDialog payDialog;
    public NormalFloatingDialog normalFloatingDialog;
    public FloatingHideTipDialog floatingHideTipDialog;
    public FloatingWebDialog floatingWebDialog;
    public RedPacketFloatingDialog redPacketFloatingDialog;
    public AliPayBindingDialog aliPayBindingDialog;
    public AliPayBindingTipDialog aliPayBindingTipDialog;
    public GiftListDialog giftListDialog;
    public GiftDetailDialog giftDetailDialog;
    public OpeningImageDialog openingImageDialog;
    public CouponApplyDialog couponApplyDialog;
    public VipPopImageDialog vipPopImageDialog;
    public TimedPacketDialog timedPacketDialog;
    public TimedPacketDetailDialog timedPacketDetailDialog;
    public ResetPassDialog resetPassDialog;

    /**
     * 展示客服界面
     */
    public static void showCustomerService() {
        CustomerServiceManager qiyuManager = CustomerServiceManager.getInstance();
        // userAccount is dereferenced without a check, so this must only be reached after a login
        // has set it.
        String uid = FawSdkManager.getInstance().userAccount.getUid();
        Logger.debug("七鱼 --> 调用展示客服界面接口 , User Id : " + uid);
        // Going on requires stored info with a non-null user id equal to the logged-in uid. A null
        // info or a null id falls through to the final error log. A mismatch, such as stored id
        // "a" against uid "b", logs its own error and returns without calling Unicorn.
        YSFUserInfo userInfo = qiyuManager.userInfo;
        if (userInfo != null) {
            String userId = userInfo.userId;
            if (userId != null) {
                //当前用户必须和调用接口传入的用户一致
                if (!userId.equals(uid)) {
                    Logger.error("七鱼 --> 调用客服界面,当前用户Id和调用接口传递的用户Id不一致");
                    return;
                }
                Logger.debug("七鱼 --> 当前用户的CRM拓展信息 : " + qiyuManager.userInfo.data);
                // The user info is handed to Unicorn with a callback built from the same
                // CustomerServiceManager. Whatever happens once the info is accepted is left to that
                // callback, not done here.
                Unicorn.setUserInfo(qiyuManager.userInfo, new QiyuUserInfoCallback(qiyuManager));
                return;
            }
        }
        // Reached only when no user info is stored or the stored info has no user id.
        Logger.error("七鱼 --> 调用客服界面,不存在当前用户数据,请先调用登录接口");
    }

    /**
     * 获取UiManager实例
     *
     * @return UiManager实例
     */
    public static UiManager getInstance() {
        // The first, unlocked test skips the lock once the instance exists. The second test, under
        // the class lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (UiManager.class) {
                if (instance == null) {
                    instance = new UiManager();
                }
            }
        }
        return instance;
    }

    /**
     * (UiManager)展示整点红包(福袋)浮标
     */
    private void showTimedPacketFloating() {
        // While the timed packet detail dialog is showing, the floating entry is not brought back.
        // showTimedPacketDetail hides that view before opening the detail, so the two never show
        // together through this path.
        Dialog dialog = timedPacketDetailDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        TimedPacketConfigModel packetConfig = FawSdkManager.getInstance().timedPacketConfig;
        if (packetConfig == null) {
            Logger.error("整点红包(福袋)配置为空");
            return;
        }
        // A state of 0 stops here with a warning. Any other value, for example 1, goes on to show
        // the timed packet view and switch the floating view on.
        if (packetConfig.getState() == 0) {
            Logger.warn("整点红包(福袋) 没有开启");
            return;
        }
        CountdownManager.getInstance().showTimedPacketView();
        CountdownManager.getInstance().toggleFloatView(true);
    }

    /**
     * (UiManager)重新展示悬浮按钮
     */
    public final void reShowFloating() {
        Logger.debug("reShowFloating");
        if (activity == null)
            return;
        // The check is posted to the UI thread because it reads dialog visibility and drives
        // CountdownManager's views.
        activity.runOnUiThread(this::showTimedPacketFloating);
    }

    /**
     * (UiManager)展示账号登录弹框
     */
    public final void showAccountLogin() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // Keeps one dialog per kind. Without this dismiss, the old dialog would stay on screen
            // after the field is overwritten, with no reference left here to close it.
            if (accountLoginDialog != null && accountLoginDialog.isShowing())
                accountLoginDialog.dismiss();
            accountLoginDialog = new AccountLoginDialog(activity);
            showDialog(accountLoginDialog);
        });
    }

    /**
     * (UiManager)展示账号注销输入密码的弹出框
     */
    public final void showAccountLogout() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // dismissAccountLogout also goes through runOnUiThread, but Activity.runOnUiThread
            // runs the action at once when called on the UI thread. The old dialog is therefore
            // closed before the new one is created.
            dismissAccountLogout();
            accountLogoutDialog = new AccountLogoutDialog(activity);
            showDialog(accountLogoutDialog);
        });
    }

    /**
     * 展示账号注销提示弹窗
     */
    public final void showAccountLogoutTip() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (accountLogoutTipDialog != null && accountLogoutTipDialog.isShowing())
                accountLogoutTipDialog.dismiss();
            accountLogoutTipDialog = new AccountLogoutTipDialog(activity);
            showDialog(accountLogoutTipDialog);
        });
    }

    /**
     * Shows the account switch dialog; if one is already visible, it is closed and replaced by a
     * fresh instance.
     */
    public final void showSwitchAccount() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (switchAccountDialog != null && switchAccountDialog.isShowing())
                switchAccountDialog.dismiss();
            switchAccountDialog = new SwitchAccountDialog(activity);
            showDialog(switchAccountDialog);
        });
    }

    /**
     * (UiManager)展示支付宝绑定界面
     */
    public final void showAliPayBinding() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (aliPayBindingDialog != null && aliPayBindingDialog.isShowing())
                aliPayBindingDialog.dismiss();
            aliPayBindingDialog = new AliPayBindingDialog(activity);
            // The activities config is reloaded on every close of the Alipay binding dialog,
            // however the dialog was closed.
            showDialogWithListener(aliPayBindingDialog,
                    dialog -> {
                        Logger.debug("支付宝绑定弹窗关闭 , 刷新活动配置");
                        FawSdkManager.getInstance().loadActivitiesConfig();
                    });
        });
    }

    /**
     * (UiManager)界面弹出框弹出,添加监听器
     */
    public final void showDialog(BaseDialog dialog) {
        // Uses a listener that only logs, so the dialog still gets the same list tracking as
        // showDialogWithListener.
        showDialogWithListener(dialog, dialogInterface ->
                Logger.debug("Dialog[" + dialogInterface + "]onDismiss"));
    }

    /**
     * (UiManager)界面弹出框弹出
     */
    public final void showDialogWithListener(final BaseDialog dialog, DialogInterface.OnDismissListener dismissListener) {
        Logger.debug("Show Dialog : " + dialog);
        // The dialog is shown before its dismiss listener is set and before it joins the list.
        // dismissListener must be non-null, because the wrapper calls it without checking.
        dialog.show();
        // The wrapper removes the captured dialog from the list before forwarding, so the caller's
        // callback already sees the list without it.
        dialog.setOnDismissListener(dialog1 -> {
            Logger.debug("Dialog[" + dialog1 + "]onDismiss");
            dialogs.remove(dialog);
            dismissListener.onDismiss(dialog1);
        });
        dialogs.add(dialog);
    }

    /**
     * (UiManager)展示支付宝绑定准备界面
     */
    public final void showAliPayBindingTip() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (aliPayBindingTipDialog != null && aliPayBindingTipDialog.isShowing())
                aliPayBindingTipDialog.dismiss();
            aliPayBindingTipDialog = new AliPayBindingTipDialog(activity);
            showDialog(aliPayBindingTipDialog);
        });
    }

    /**
     * (UiManager)展示自动登录界面(缓存)
     */
    public final void showAutoLogin() {
        // Shows the auto-login dialog, replacing any visible instance.
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (autoLoginDialog != null && autoLoginDialog.isShowing())
                autoLoginDialog.dismiss();
            autoLoginDialog = new AutoLoginDialog(activity);
            showDialog(autoLoginDialog);
        });
    }

    /**
     * (UiManager)展示联系我们界面
     */
    public final void showContactUs() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (contactUsDialog != null && contactUsDialog.isShowing())
                contactUsDialog.dismiss();
            contactUsDialog = new ContactUsDialog(activity);
            showDialog(contactUsDialog);
        });
    }

    /**
     * (UiManager)展示优惠券申请弹窗
     */
    public final void showCouponApply() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (couponApplyDialog != null && couponApplyDialog.isShowing())
                couponApplyDialog.dismiss();
            couponApplyDialog = new CouponApplyDialog(activity);
            // Closing the coupon dialog turns the floating view on. It then reads
            // isNeedShowVipPopDialog from the Base5aw preferences, false when absent, and opens
            // the VIP image dialog when the flag is true. This is the last step of the chain that
            // showRedPacketFloating can start.
            showDialogWithListener(couponApplyDialog, dialog -> {
                //优惠券申请弹窗关闭后展示悬浮组件
                CountdownManager.getInstance().toggleFloatView(true);
                Boolean needShowVipTimeOutDialog = SharedPreferencesUtils.loadCacheData(activity, "Base5aw", "isNeedShowVipPopDialog", false);
                Logger.debug("isNeedShowVipPopDialog : " + needShowVipTimeOutDialog);
                if (needShowVipTimeOutDialog) {
                    //弹出会员图片弹窗
                    showVipPopImage();
                }
            });
        });
    }

    /**
     * (UiManager)展示隐藏浮标提示弹窗
     */
    public final void showFloatingHideTip() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (floatingHideTipDialog != null && floatingHideTipDialog.isShowing())
                floatingHideTipDialog.dismiss();
            floatingHideTipDialog = new FloatingHideTipDialog(activity);
            showDialog(floatingHideTipDialog);
        });
    }

    /**
     * (UiManager)展示忘记密码界面
     */
    public final void showForgetPass() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (forgetPassDialog != null && forgetPassDialog.isShowing())
                forgetPassDialog.dismiss();
            forgetPassDialog = new ForgetPassDialog(activity);
            showDialog(forgetPassDialog);
        });
    }

    /**
     * (UiManager)展示礼包列表界面
     */
    public final void showGiftList() {
        // Shows the gift list; showGiftDetail opens a separate dialog with its own field, so both
        // can be open together.
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (giftListDialog != null && giftListDialog.isShowing())
                giftListDialog.dismiss();
            giftListDialog = new GiftListDialog(activity);
            showDialog(giftListDialog);
        });
    }

    /**
     * (UiManager)展示常规工具
     */
    public final void showNormalFloating() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // Runs at once on the UI thread, so any visible tools dialog is closed before the
            // field is overwritten.
            dismissNormalFloating();
            normalFloatingDialog = new NormalFloatingDialog(activity);
            // The floating view returns only when no web, official or pay dialog is still up. For
            // example, closing the tools while the pay dialog shows gives toggleFloatView(false),
            // and the pay dialog's own close turns it on later.
            showDialogWithListener(normalFloatingDialog, dialog -> {
                //常规工具弹窗关闭后判断其它弹窗展示情况
                boolean isShowFloatView = (floatingWebDialog == null || !floatingWebDialog.isShowing())
                        && (officialDialog == null || !officialDialog.isShowing())
                        && (payDialog == null || !payDialog.isShowing());
                CountdownManager.getInstance().toggleFloatView(isShowFloatView);
            });
        });
    }

    /**
     * (UiManager)展示官方号弹窗
     */
    public final void showOfficial() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            dismissOfficial();
            officialDialog = new OfficialDialog(activity);
            // Closing the official dialog turns the floating view on without checking other
            // dialogs, unlike the tools dialog's callback.
            showDialogWithListener(officialDialog, dialog -> {
                //官方号弹窗关闭后展示悬浮组件
                CountdownManager.getInstance().toggleFloatView(true);
            });
        });
    }

    /**
     * (UiManager)隐藏整点红包(福袋)详情界面
     */
    public final void dismissTimedPacketDetail() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // Like the other hide methods, this does nothing when the dialog was never created or
            // is already hidden. The field keeps the closed instance.
            if (timedPacketDetailDialog != null && timedPacketDetailDialog.isShowing())
                timedPacketDetailDialog.dismiss();
        });
    }

    /**
     * (UiManager)展示红包(福袋)登录条件未达成弹窗
     */
    public final void showPacketLoginNotQualified() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // Replaces any visible not-qualified dialog with a new one.
            if (packetLoginNotQualifiedDialog != null &&
                    packetLoginNotQualifiedDialog.isShowing())
                packetLoginNotQualifiedDialog.dismiss();
            packetLoginNotQualifiedDialog = new PacketLoginNotQualifiedDialog(activity);
            showDialog(packetLoginNotQualifiedDialog);
        });
    }

    /**
     * (UiManager)展示红包(福袋)登录未充值弹窗
     */
    public final void showPacketLoginNotRecharge() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (packetLoginNotRechargeDialog != null &&
                    packetLoginNotRechargeDialog.isShowing())
                packetLoginNotRechargeDialog.dismiss();
            packetLoginNotRechargeDialog = new PacketLoginNotRechargeDialog(activity);
            showDialog(packetLoginNotRechargeDialog);
        });
    }

    /**
     * (UiManager)展示阿里云认证登陆页面
     */
    public final void showPhoneSdkAuth() {
        // The environment check is logged before the activity check, so the SDK is queried even
        // when nothing will be shown.
        Logger.debug("PhoneSDKAuthDialog --> showPhoneAuthLoginDialog , isEnvAvailable : " + AliyunPhoneAuth.getInstance().isEnvAvailable());
        if (activity == null)
            return;
        //当前设备是否支持认证 : true 是 , false 否 ;
        if (AliyunPhoneAuth.getInstance().isEnvAvailable()) {
            activity.runOnUiThread(() -> {
                if (phoneSdkAuthDialog != null && phoneSdkAuthDialog.isShowing())
                    phoneSdkAuthDialog.dismiss();
                phoneSdkAuthDialog = new PhoneSDKAuthDialog(activity);
                showDialog(phoneSdkAuthDialog);
            });
        } else {
            // When Aliyun phone auth is unavailable, phone login opens with false, so that dialog
            // is told not to offer a way back to auth.
            showPhoneLogin(false);
        }
    }

    /**
     * (UiManager)展示特权界面
     */
    public final void showPrivilege() {
        // Shows the privilege dialog, replacing any visible instance.
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (privilegeDialog != null && privilegeDialog.isShowing())
                privilegeDialog.dismiss();
            privilegeDialog = new PrivilegeDialog(activity);
            showDialog(privilegeDialog);
        });
    }

    /**
     * (UiManager)展示实名认证提示界面
     */
    public final void showRealNameConfirm() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (realNameConfirmDialog != null && realNameConfirmDialog.isShowing())
                realNameConfirmDialog.dismiss();
            realNameConfirmDialog = new RealNameConfirmDialog(activity);
            showDialog(realNameConfirmDialog);
        });
    }

    /**
     * (UiManager)展示红包悬浮界面
     */
    public final void showRedPacketFloating() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            dismissRedPacketFloating();
            redPacketFloatingDialog = new RedPacketFloatingDialog(activity);
            // On close, the floating view is shown unless the coupon dialog is up. Then the cached
            // flag isNeedShowCouponApplyDialog, false when absent, decides whether to open the
            // coupon dialog. That dialog's own close may then open the VIP image dialog.
            showDialogWithListener(redPacketFloatingDialog, dialog -> {
                //红包悬浮ui弹窗关闭后判断其它弹窗展示情况
                boolean isShowFloatView = (couponApplyDialog == null || !couponApplyDialog.isShowing());
                CountdownManager.getInstance().toggleFloatView(isShowFloatView);
                Boolean needShowCouponApplyDialog = SharedPreferencesUtils.loadCacheData(activity, "Base5aw", "isNeedShowCouponApplyDialog", false);
                Logger.debug("isNeedShowCouponDialog : " + needShowCouponApplyDialog);
                if (needShowCouponApplyDialog) {
                    //弹出优惠券弹窗
                    getInstance().showCouponApply();
                }
            });
        });
    }

    /**
     * (UiManager)展示悬浮界面中的客服界面
     */
    public final void showCustomerServiceUi() {
        if (activity == null)
            return;
        // showCustomerService is static and reads no Activity. It is posted here only to run on
        // the UI thread, and it still needs a logged-in account.
        activity.runOnUiThread(UiManager::showCustomerService);
    }

    /**
     * (UiManager)展示Vip认证界面
     */
    public final void showVipAuth() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (vipAuthDialog != null && vipAuthDialog.isShowing())
                vipAuthDialog.dismiss();
            vipAuthDialog = new VipAuthDialog(activity);
            showDialog(vipAuthDialog);
        });
    }

    /**
     * (UiManager)展示整点红包(福袋)界面
     */
    public final void showTimedPacket() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // Runs at once on the UI thread, so a visible timed packet dialog closes before the
            // replacement is shown.
            dismissTimedPacket();
            timedPacketDialog = new TimedPacketDialog(activity);
            showDialog(timedPacketDialog);
        });
    }

    /**
     * (UiManager)展示协议提示弹窗
     */
    public final void showTreatyTip() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (treatyTipDialog != null && treatyTipDialog.isShowing())
                treatyTipDialog.dismiss();
            treatyTipDialog = new TreatyTipDialog(activity);
            showDialog(treatyTipDialog);
        });
    }

    /**
     * (UiManager)展示VIP图片弹窗
     */
    public final void showVipPopImage() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (vipPopImageDialog != null && vipPopImageDialog.isShowing())
                vipPopImageDialog.dismiss();
            vipPopImageDialog = new VipPopImageDialog(activity);
            // Closing the VIP image dialog turns the floating view back on unconditionally.
            showDialogWithListener(vipPopImageDialog, dialog -> {
                //图片弹窗关闭后展示悬浮组件
                CountdownManager.getInstance().toggleFloatView(true);
            });
        });
    }

    /**
     * (UiManager)展示微信检测界面
     */
    public final void showWeChatCheck() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (weChatCheckDialog != null && weChatCheckDialog.isShowing())
                weChatCheckDialog.dismiss();
            weChatCheckDialog = new WeChatCheckDialog(activity);
            showDialog(weChatCheckDialog);
        });
    }

    /**
     * (UiManager)展示短信验证码界面
     */
    public final void showSmsCode(String phoneNumber, boolean isBinding) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (smsCodeDialog != null && smsCodeDialog.isShowing())
                smsCodeDialog.dismiss();
            // The phone number and binding flag are handed to the dialog unchanged.
            smsCodeDialog = new SmsCodeDialog(activity, phoneNumber, isBinding);
            showDialog(smsCodeDialog);
        });
    }

    /**
     * (UiManager)隐藏官方号弹窗
     */
    public final void dismissOfficial() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // Also called by showOfficial before it builds a replacement.
            if (officialDialog != null && officialDialog.isShowing())
                officialDialog.dismiss();
        });
    }

    /**
     * (UiManager)隐藏支付界面
     */
    public final void dismissPay() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // Also called by showPay before it builds a new pay dialog for the next order.
            if (payDialog != null && payDialog.isShowing())
                payDialog.dismiss();
        });
    }

    /**
     * (UiManager)隐藏整点红包(福袋)界面
     */
    public final void dismissTimedPacket() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (timedPacketDialog != null && timedPacketDialog.isShowing())
                timedPacketDialog.dismiss();
        });
    }

    /**
     * (UiManager)展示规则详情界面
     */
    public final void showRuleDetails(String imageUrl, String message) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (ruleDetailsDialog != null && ruleDetailsDialog.isShowing())
                ruleDetailsDialog.dismiss();
            // The image URL and message are passed through; each call builds a new dialog even
            // when the same content is already showing.
            ruleDetailsDialog = new RuleDetailsDialog(activity, imageUrl, message);
            showDialog(ruleDetailsDialog);
        });
    }

    /**
     * (UiManager)展示加载框
     *
     * @param message 加载信息
     */
    public final void showLoading(String message) {
        // message must be non-null: String.concat throws NullPointerException on a null argument,
        // and this line runs before the activity check.
        Logger.debug("Show Loading Dialog , ".concat(message));
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            dismissLoading();
            // Built and shown directly rather than through showDialog, so it never enters the
            // dialogs list and gets no dismiss listener here. dismissLoading is the way to close
            // it.
            loadingDialog = new LoadingDialog(activity, message);
            loadingDialog.show();
        });
    }

    /**
     * (UiManager)展示开屏图界面
     */
    public final void showOpeningImage(String openingImageUrl) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (openingImageDialog != null && openingImageDialog.isShowing())
                openingImageDialog.dismiss();
            // The URL is passed through unchanged; a visible opening image is replaced, not
            // reused.
            openingImageDialog = new OpeningImageDialog(activity, openingImageUrl);
            showDialog(openingImageDialog);
        });
    }

    /**
     * (UiManager)展示整点红包(福袋)详情界面
     */
    public final void showTimedPacketDetail(String imageUrl) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // The timed packet floating view is hidden before the detail opens. While the detail
            // shows, showTimedPacketFloating will not bring the view back.
            CountdownManager.getInstance().hideTimedPacketView();
            dismissTimedPacketDetail();
            timedPacketDetailDialog = new TimedPacketDetailDialog(activity, imageUrl);
            showDialog(timedPacketDetailDialog);
        });
    }

    /**
     * (UiManager)隐藏悬浮网页
     */
    public final void dismissFloatingWeb() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (floatingWebDialog != null && floatingWebDialog.isShowing())
                floatingWebDialog.dismiss();
        });
    }

    /**
     * (UiManager)展示支付界面
     *
     * @param orderInfo 订单信息
     */
    public final void showPay(OrderInfo orderInfo) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            dismissPay();
            payDialog = new PayDialog(activity, orderInfo);
            // Closing the pay dialog turns the floating view on unconditionally. The tools
            // dialog's callback checks this dialog before doing the same.
            showDialogWithListener(payDialog, dialog -> {
                //充值弹窗关闭后展示悬浮组件
                CountdownManager.getInstance().toggleFloatView(true);
            });
        });
    }

    /**
     * (UiManager)隐藏红包悬浮界面
     */
    public final void dismissRedPacketFloating() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // Also called by showRedPacketFloating before replacement, and runs at once when
            // already on the UI thread.
            if (redPacketFloatingDialog != null && redPacketFloatingDialog.isShowing())
                redPacketFloatingDialog.dismiss();
        });
    }

    /**
     * (UiManager)隐藏账号注销
     */
    public final void dismissAccountLogout() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // Also called by showAccountLogout before a new logout dialog is built.
            if (accountLogoutDialog != null && accountLogoutDialog.isShowing())
                accountLogoutDialog.dismiss();
        });
    }

    /**
     * (UiManager)展示微信绑定界面
     *
     * @param wechatBindingTipsTitle   提示标题
     * @param wechatBindingTipsContent 提示内容
     */
    public final void showWeChatBinding(String wechatBindingTipsTitle, String wechatBindingTipsContent) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (weChatBindingDialog != null && weChatBindingDialog.isShowing())
                weChatBindingDialog.dismiss();
            weChatBindingDialog = new WeChatBindingDialog(activity, wechatBindingTipsTitle, wechatBindingTipsContent);
            weChatBindingDialog.show();
            showDialogWithListener(weChatBindingDialog,
                    dialog -> {
                        // Any close of the WeChat binding dialog reloads the activities config, as
                        // with the Alipay binding dialog.
                        Logger.debug("微信绑定步骤弹窗关闭 , 刷新活动配置");
                        FawSdkManager.getInstance().loadActivitiesConfig();
                    });
        });
    }

    /**
     * (UiManager)隐藏常规工具
     */
    public final void dismissNormalFloating() {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            // Also used by showNormalFloating to close a previous tools dialog before making a new
            // one.
            if (normalFloatingDialog != null && normalFloatingDialog.isShowing())
                normalFloatingDialog.dismiss();
        });
    }

    /**
     * (UiManager)展示手机号登录
     *
     * @param showBackToPhoneAuth 展示返回阿里云认证登录
     */
    public final void showPhoneLogin(boolean showBackToPhoneAuth) {
        Logger.debug("showPhoneLogin --> showBackToPhoneAuth : " + showBackToPhoneAuth);
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (phoneLoginDialog != null && phoneLoginDialog.isShowing())
                phoneLoginDialog.dismiss();
            // The flag only chooses whether this dialog offers a return to Aliyun auth;
            // showPhoneSdkAuth passes false when auth is unavailable.
            phoneLoginDialog = new PhoneLoginDialog(activity, showBackToPhoneAuth);
            showDialog(phoneLoginDialog);
        });
    }

    /**
     * (UiManager)展示红包(福袋)兑换未达标弹窗
     */
    public final void showPacketExchangeNotReachTarget(String message) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (packetExchangeNotReachTargetDialog != null &&
                    packetExchangeNotReachTargetDialog.isShowing())
                packetExchangeNotReachTargetDialog.dismiss();
            // The message is passed unchanged to the new dialog, which replaces any visible
            // instance.
            packetExchangeNotReachTargetDialog =
                    new PacketExchangeNotReachTargetDialog(activity, message);
            showDialog(packetExchangeNotReachTargetDialog);
        });
    }

    /**
     * (UiManager)展示在直播中的红包获得界面
     *
     * @param presenter     RedPacketFloatingPresenter
     * @param frame         LiveFrame
     * @param livePacketRsp SqlLiveRedPacketModel
     */
    public final void showPacketLiveGain(RedPacketFloatingPresenter presenter, LiveFrame frame,
                                         SqlLiveRedPacketModel livePacketRsp) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (packetLiveGainDialog != null && packetLiveGainDialog.isShowing())
                packetLiveGainDialog.dismiss();
            // The presenter, frame and live packet model are handed to the dialog as-is; none of
            // them are stored on this manager.
            packetLiveGainDialog = new PacketLiveGainDialog(activity, presenter, frame, livePacketRsp);
            showDialog(packetLiveGainDialog);
        });
    }

    /**
     * (UiManager)展示退出游戏的弹窗
     *
     * @param activity 当前Activity
     */
    public final void showExitGame(Activity activity) {
        // Uses the Activity parameter, which shadows the field. The dialog is built on that
        // Activity and posted to it without a null check, so a null argument throws here; the
        // activity field is not read.
        activity.runOnUiThread(() -> {
            if (exitGameDialog != null && exitGameDialog.isShowing())
                exitGameDialog.dismiss();
            exitGameDialog = new ExitGameDialog(activity);
            showDialog(exitGameDialog);
        });
    }

    /**
     * (UiManager)展示悬浮网页
     */
    public final void showFloatingWeb(String url) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            dismissFloatingWeb();
            // Any visible web dialog is closed first. The false argument is passed through
            // unchanged to the dialog.
            floatingWebDialog = new FloatingWebDialog(activity, url, false);
            showDialogWithListener(floatingWebDialog, dialog -> {
                Logger.debug("FloatViewWebDialog onDismiss");
                CountdownManager.getInstance().toggleFloatView(true);
            });
        });
    }

    /**
     * (UiManager)展示在直播中的红包为空界面
     *
     * @param presenter   RedPacketFloatingPresenter
     * @param liveFrame   LiveFrame
     * @param packetModel SqlLiveRedPacketModel
     */
    public final void showPacketLiveGainEmpty(RedPacketFloatingPresenter presenter, LiveFrame liveFrame,
                                              SqlLiveRedPacketModel packetModel) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (packetLiveGainEmptyDialog != null && packetLiveGainEmptyDialog.isShowing())
                packetLiveGainEmptyDialog.dismiss();
            packetLiveGainEmptyDialog =
                    new PacketLiveGainEmptyDialog(activity, presenter, liveFrame, packetModel);
            showDialog(packetLiveGainEmptyDialog);
        });
    }

    /**
     * (UiManager)展示充值界面
     *
     * @param activity Activity
     */
    public final void showAnchorRecharge(Activity activity) {
        // As in showExitGame, the parameter shadows the field and is used without a null check.
        activity.runOnUiThread(() -> {
            if (anchorRechargeDialog != null && anchorRechargeDialog.isShowing())
                anchorRechargeDialog.dismiss();
            anchorRechargeDialog = new AnchorRechargeDialog(activity);
            showDialog(anchorRechargeDialog);
        });
    }

    /**
     * (UiManager)展示礼包详细内容
     *
     * @param giftDetail GiftModel
     */
    public final void showGiftDetail(GiftModel giftDetail) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (giftDetailDialog != null && giftDetailDialog.isShowing())
                giftDetailDialog.dismiss();
            // The gift model is passed through; a visible detail dialog is replaced even if it
            // shows the same gift.
            giftDetailDialog = new GiftDetailDialog(activity, giftDetail);
            showDialog(giftDetailDialog);
        });
    }

    /**
     * (UiManager)展示实名认证界面
     *
     * @param config RealNameConfig
     */
    public final void showRealName(RealNameConfig config) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (realNameDialog != null && realNameDialog.isShowing())
                realNameDialog.dismiss();
            // The config is handed to the dialog unchanged. A visible real-name dialog is closed
            // first, while the confirm dialog has its own field and is not touched.
            realNameDialog = new RealNameDialog(activity, config);
            showDialog(realNameDialog);
        });
    }

    /**
     * (UiManager)展示绑定手机号界面
     */
    public final void showPhoneBinding(PhoneBindingConfig config) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (phoneBindingDialog != null && phoneBindingDialog.isShowing())
                phoneBindingDialog.dismiss();
            // The binding config goes to the dialog unchanged, and a visible instance is replaced.
            phoneBindingDialog = new PhoneBindingDialog(activity, config);
            showDialog(phoneBindingDialog);
        });
    }

    /**
     * (UiManager)展示领取红包详细内容
     */
    public final void showReceivePacketDetails(String giftCode, ReceivePacketDetailsType processType) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (receivePacketDetailsDialog != null && receivePacketDetailsDialog.isShowing())
                receivePacketDetailsDialog.dismiss();
            // The gift code and process type are passed through, and a visible details dialog is
            // replaced.
            receivePacketDetailsDialog = new ReceivePacketDetailsDialog(activity, giftCode, processType);
            showDialog(receivePacketDetailsDialog);
        });
    }

    /**
     * (UiManager)展示填写主播信息界面
     *
     * @param anchorConfig AnchorConfig
     */
    public final void showAnchorSend(AnchorConfig anchorConfig) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (anchorSendDialog != null && anchorSendDialog.isShowing())
                anchorSendDialog.dismiss();
            // The anchor config is passed through; this dialog is separate from the type and
            // recharge dialogs, which use their own fields.
            anchorSendDialog = new AnchorSendDialog(activity, anchorConfig);
            showDialog(anchorSendDialog);
        });
    }

    /**
     * (UiManager)展示修改密码界面
     */
    public final void showResetPass(ResetPassConfig config) {
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (resetPassDialog != null && resetPassDialog.isShowing())
                resetPassDialog.dismiss();
            // The reset config goes to the dialog unchanged, separate from the forgot-password
            // dialog's field.
            resetPassDialog = new ResetPassDialog(activity, config);
            showDialog(resetPassDialog);
        });
    }

    /**
     * (UiManager)展示选择主播类型界面
     *
     * @param activity     Activity
     * @param anchorConfig AnchorConfig
     * @param anchorReward AnchorReward
     */
    public final void showAnchorType(Activity activity, AnchorConfig anchorConfig,
                                     AnchorReward anchorReward) {
        // The Activity parameter shadows the field and is used without a null check, so the dialog
        // is built on whatever Activity the caller passes.
        activity.runOnUiThread(() -> {
            if (anchorTypeDialog != null && anchorTypeDialog.isShowing())
                anchorTypeDialog.dismiss();
            anchorTypeDialog = new AnchorTypeDialog(activity, anchorConfig, anchorReward);
            showDialog(anchorTypeDialog);
        });

    }

    /**
     * (UiManager)展示协议
     */
    public final void showTreaty(TreatyType type) {
        if (activity == null)
            return;
        // Hands off to TreatyManager on the UI thread; the result is not stored in a field or
        // added to dialogs.
        activity.runOnUiThread(() -> TreatyManager.getInstance().showTreaty(activity, type));
    }

    /**
     * (UiManager)隐藏加载框
     */
    public final void dismissLoading() {
        // Logs even when activity is null. A show and a dismiss posted from the same background
        // thread run in posting order on the UI thread.
        Logger.debug("Dismiss Loading Dialog");
        if (activity == null)
            return;
        activity.runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        });
    }
}
