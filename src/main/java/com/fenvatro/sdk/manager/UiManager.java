/*
 * Keeps one process-wide registry of SDK dialogs and opens, replaces and closes them on an
 * Activity's UI thread. Each show method follows the same steps inside a runOnUiThread block. It
 * dismisses the stored instance of that dialog kind if it is still showing, builds a new one from
 * the given Activity and arguments, stores it in its field and shows it, so at most one dialog of
 * each kind is tracked at a time. These fields are the shared state that dismissUi, the
 * loading-dialog pair and the Activity lifecycle forwarders read later. Host lifecycle callbacks
 * reach only four of the stored dialogs, and only while those dialogs are showing.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.content.Intent;

import com.fenvatro.sdk.models.GiftInfo;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.fenvatro.sdk.models.redPacket.RedPacketConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.account.login.AccountLoginDialog;
import com.fenvatro.sdk.ui.account.logout.AccountLogoutDialog;
import com.fenvatro.sdk.ui.account.logout.tip.AccountLogoutTipDialog;
import com.fenvatro.sdk.ui.account.official.OfficialDialog;
import com.fenvatro.sdk.ui.account.switchover.SwitchAccountDialog;
import com.fenvatro.sdk.ui.alipay.binding.AliPayBindingDialog;
import com.fenvatro.sdk.ui.alipay.binding.tip.AliPayBindingTipDialog;
import com.fenvatro.sdk.ui.anchor.send.AnchorSendDialog;
import com.fenvatro.sdk.ui.anchor.tip.AnchorBindingTipDialog;
import com.fenvatro.sdk.ui.anchor.type.AnchorTypeDialog;
import com.fenvatro.sdk.ui.auto.AutoLoginDialog;
import com.fenvatro.sdk.ui.exit.ExitGameDialog;
import com.fenvatro.sdk.ui.floating.hide.tip.FloatingHideTipDialog;
import com.fenvatro.sdk.ui.floating.normal.NormalFloatingDialog;
import com.fenvatro.sdk.ui.floating.normal.web.FloatingWebDialog;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingDialog;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.fenvatro.sdk.ui.gift.GiftDialog;
import com.fenvatro.sdk.ui.opening.OpeningDialog;
import com.fenvatro.sdk.ui.opening.img.OpeningImageDialog;
import com.fenvatro.sdk.ui.packet.detail.PacketDetailDialog;
import com.fenvatro.sdk.ui.packet.exchange.PacketExchangeDialog;
import com.fenvatro.sdk.ui.packet.exchange.notReachTarget.PacketExchangeNotReachTargetDialog;
import com.fenvatro.sdk.ui.packet.live.empty.PacketLiveGainEmptyDialog;
import com.fenvatro.sdk.ui.packet.live.gain.PacketLiveGainDialog;
import com.fenvatro.sdk.ui.packet.login.tip.notQualified.PacketLoginNotQualifiedDialog;
import com.fenvatro.sdk.ui.packet.login.tip.notRecharge.PacketLoginNotRechargeDialog;
import com.fenvatro.sdk.ui.pass.forget.ForgetPassDialog;
import com.fenvatro.sdk.ui.pass.reset.normal.ResetPassDialog;
import com.fenvatro.sdk.ui.pass.reset.redPacket.RedPacketResetPassDialog;
import com.fenvatro.sdk.ui.pay.PayDialog;
import com.fenvatro.sdk.ui.phone.auth.PhoneSDKAuthDialog;
import com.fenvatro.sdk.ui.phone.binding.normal.BindingPhoneDialog;
import com.fenvatro.sdk.ui.phone.binding.redPacket.RedPacketBindingPhoneDialog;
import com.fenvatro.sdk.ui.phone.login.PhoneLoginDialog;
import com.fenvatro.sdk.ui.phone.login.sms.SmsCodeDialog;
import com.fenvatro.sdk.ui.realname.normal.RealNameDialog;
import com.fenvatro.sdk.ui.realname.redPacket.confirm.RealNameConfirmDialog;
import com.fenvatro.sdk.ui.rule.RuleDialog;
import com.fenvatro.sdk.ui.services.contact.ContactUsDialog;
import com.fenvatro.sdk.ui.services.online.normal.ServiceOnlineDialog;
import com.fenvatro.sdk.ui.services.online.redPacket.RedPacketServiceOnlineDialog;
import com.fenvatro.sdk.ui.share.game.ShareGameDialog;
import com.fenvatro.sdk.ui.treaty.tip.TreatyTipDialog;
import com.fenvatro.sdk.ui.wechat.redPacket.binding.WeChatBindingDialog;
import com.fenvatro.sdk.ui.wechat.redPacket.check.WeChatCheckDialog;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.manager.SimulatorManager;
import com.zennerel.extension.common.ui.loading.PLoadingDialog;
import com.zennerel.extension.payment.models.OrderInfo;
import com.zennerel.extension.phoneauth.aliyun.AliyunPhoneAuth;

import org.json.JSONObject;

/**
 * Singleton that holds the most recently created dialog of each kind. The constructor is private,
 * so the instance is obtained through getInstance.
 */
public class UiManager {

    /**
     * Marked volatile so that a thread seeing a non-null reference in the unsynchronized first
     * check also sees a fully constructed instance.
     */
    private volatile static UiManager instance;

    private UiManager() {
    }

    /**
     * Uses double-checked locking. The outer null test skips the lock once the instance exists.
     * The inner test, under the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static UiManager getInstance() {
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
     * Closes one tracked dialog, chosen by code, on the Activity's UI thread. Only Pay,
     * FloatDialog, RedPacketFloatMain, FloatWeb, Opening and AccountLogout are mapped; any other
     * code matches no case and nothing happens. A dialog that was never created or is already
     * hidden is skipped by the null and isShowing checks. The field keeps its reference after
     * dismissal, so later checks read isShowing as false rather than finding null.
     */
    public void dismissUi(Activity activity, UiOperationCode code) {
        Logger.debug("Dismiss Ui --> " + activity + " , Code : " + code);
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it, so the dismissal may happen after this method has returned.
        activity.runOnUiThread(() -> {
            switch (code) {
                case Pay:
                    if (mPayDialog != null && mPayDialog.isShowing()) {
                        mPayDialog.dismiss();
                    }
                    break;
                // FloatDialog maps to the normal floating dialog stored by showNormalFloating; the
                // red packet floating dialog has its own code below.
                case FloatDialog:
                    if (mFloatViewDialog != null && mFloatViewDialog.isShowing()) {
                        mFloatViewDialog.dismiss();
                    }
                    break;
                case RedPacketFloatMain:
                    if (mRedPacketFloatingDialog != null && mRedPacketFloatingDialog.isShowing()) {
                        mRedPacketFloatingDialog.dismiss();
                    }
                    break;
                case FloatWeb:
                    if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
                        mFloatViewWebDialog.dismiss();
                    }
                    break;
                case Opening:
                    if (mOpeningDialog != null && mOpeningDialog.isShowing()) {
                        mOpeningDialog.dismiss();
                    }
                    break;
                case AccountLogout:
                    if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
                        mAccountLogoutDialog.dismiss();
                    }
                    break;
            }
        });
    }

    /**
     * Holds the last payment dialog created by showPay. It is also closed through dismissUi with
     * the Pay code.
     */
    private PayDialog mPayDialog;

    /**
     * Replaces any showing payment dialog with a new one for orderInfo. For example, two calls in
     * a row leave only the second order's dialog on screen, because the first is dismissed before
     * the second is built.
     */
    public void showPay(Activity activity, OrderInfo orderInfo) {
        activity.runOnUiThread(() -> {
            if (mPayDialog != null && mPayDialog.isShowing()) {
                mPayDialog.dismiss();
            }
            mPayDialog = new PayDialog(activity, orderInfo);
            mPayDialog.show();
        });
    }

    /**
     * Filled by showPhoneLogin further down, even though it is declared beside the auto-login
     * field.
     */
    private PhoneLoginDialog mPhoneLoginDialog;

    private AutoLoginDialog mAutoLoginDialog;

    /**
     * Shows the automatic login dialog, first dismissing an earlier one that is still on screen.
     */
    public void showAutoLogin(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mAutoLoginDialog != null && mAutoLoginDialog.isShowing()) {
                mAutoLoginDialog.dismiss();
            }
            mAutoLoginDialog = new AutoLoginDialog(activity);
            mAutoLoginDialog.show();
        });
    }

    private PhoneSDKAuthDialog mPhoneSDKAuthDialog;

    /**
     * Chooses between the phone auth dialog and the manual phone login form. Both checks run on
     * the calling thread before anything is posted. The auth dialog is shown only when
     * AliyunPhoneAuth reports its environment available and SimulatorManager does not detect a
     * simulator. Otherwise the call goes to showPhoneLogin with showBackToPhoneAuth false. For
     * example, on an emulator where auth is available the result is still the plain phone login
     * form.
     */
    public void showPhoneAuthLoginDialog(Activity activity) {
        boolean isEnvAvailable = AliyunPhoneAuth.getInstance().isEnvAvailable();
        boolean isEmulator = SimulatorManager.getInstance().isSimulator(activity);
        Logger.log("PhoneSDKAuthDialog --> showPhoneAuthLoginDialog , isEnvAvailable : " + isEnvAvailable);
        Logger.log("PhoneSDKAuthDialog --> showPhoneAuthLoginDialog , isEmulator : " + isEmulator);
        if (isEnvAvailable && !isEmulator) {
            activity.runOnUiThread(() -> {
                if (mPhoneSDKAuthDialog != null && mPhoneSDKAuthDialog.isShowing()) {
                    mPhoneSDKAuthDialog.dismiss();
                }
                mPhoneSDKAuthDialog = new PhoneSDKAuthDialog(activity);
                mPhoneSDKAuthDialog.show();
            });
        } else {
            // The auth dialog was not opened on this path, and false is what reaches the phone
            // login dialog's constructor.
            showPhoneLogin(activity, false);
        }
    }

    /**
     * Logs showBackToPhoneAuth and then hands it unchanged to the new phone login dialog, after
     * closing any instance still showing.
     */
    public void showPhoneLogin(Activity activity, boolean showBackToPhoneAuth) {
        Logger.debug("showPhoneLogin --> showBackToPhoneAuth : " + showBackToPhoneAuth);
        activity.runOnUiThread(() -> {
            if (mPhoneLoginDialog != null && mPhoneLoginDialog.isShowing()) {
                mPhoneLoginDialog.dismiss();
            }
            mPhoneLoginDialog = new PhoneLoginDialog(activity, showBackToPhoneAuth);
            mPhoneLoginDialog.show();
        });
    }

    private SmsCodeDialog mSmsCodeDialog;

    /**
     * Opens the SMS code step for phone, carrying showBackToPhoneAuth through to the new dialog in
     * the same way showPhoneLogin does.
     */
    public void showPhoneSmsCode(Activity activity, String phone, boolean showBackToPhoneAuth) {
        activity.runOnUiThread(() -> {
            if (mSmsCodeDialog != null && mSmsCodeDialog.isShowing()) {
                mSmsCodeDialog.dismiss();
            }
            mSmsCodeDialog = new SmsCodeDialog(activity, phone, showBackToPhoneAuth);
            mSmsCodeDialog.show();
        });
    }

    private AccountLoginDialog mAccountLoginDialog;

    /**
     * Shows the account-and-password login dialog, replacing one that is still showing.
     */
    public void showAccountLogin(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mAccountLoginDialog != null && mAccountLoginDialog.isShowing()) {
                mAccountLoginDialog.dismiss();
            }
            mAccountLoginDialog = new AccountLoginDialog(activity);
            mAccountLoginDialog.show();
        });
    }

    private ForgetPassDialog mForgetPassDialog;

    /**
     * Shows the forgot-password dialog, using the same dismiss-then-create steps as the other show
     * methods.
     */
    public void showForgetPass(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mForgetPassDialog != null && mForgetPassDialog.isShowing()) {
                mForgetPassDialog.dismiss();
            }
            mForgetPassDialog = new ForgetPassDialog(activity);
            mForgetPassDialog.show();
        });
    }

    /**
     * Stored service dialog. Besides being shown here, it receives resume, pause, destroy and
     * activity results from the forwarders at the end of the class while it is showing.
     */
    private ServiceOnlineDialog serviceOnlineDialog;

    public void showServiceOnline(Activity activity) {
        activity.runOnUiThread(() -> {
            if (serviceOnlineDialog != null && serviceOnlineDialog.isShowing()) {
                serviceOnlineDialog.dismiss();
            }
            serviceOnlineDialog = new ServiceOnlineDialog(activity);
            serviceOnlineDialog.show();
        });
    }

    /**
     * Red packet counterpart of serviceOnlineDialog. It is stored separately, so opening one never
     * closes the other, and it receives the same lifecycle forwards.
     */
    private RedPacketServiceOnlineDialog redPacketServiceOnlineDialog;

    public void showRedPacketServiceOnline(Activity activity) {
        activity.runOnUiThread(() -> {
            if (redPacketServiceOnlineDialog != null && redPacketServiceOnlineDialog.isShowing()) {
                redPacketServiceOnlineDialog.dismiss();
            }
            redPacketServiceOnlineDialog = new RedPacketServiceOnlineDialog(activity);
            redPacketServiceOnlineDialog.show();
        });
    }

    private GiftDialog mGiftDialog;

    /**
     * Shows the gift dialog for giftInfo, which is passed to the constructor as given.
     */
    public void showGift(Activity activity, GiftInfo giftInfo) {
        activity.runOnUiThread(() -> {
            if (mGiftDialog != null && mGiftDialog.isShowing()) {
                mGiftDialog.dismiss();
            }
            mGiftDialog = new GiftDialog(activity, giftInfo);
            mGiftDialog.show();
        });
    }

    /**
     * Also closed by dismissUi with the Opening code. The image variant below is stored apart and
     * has no dismissUi mapping.
     */
    private OpeningDialog mOpeningDialog;

    /**
     * cpJson is not parsed here; it goes straight to the dialog constructor.
     */
    public void showOpeningDialog(Activity activity, String cpJson) {
        activity.runOnUiThread(() -> {
            if (mOpeningDialog != null && mOpeningDialog.isShowing()) {
                mOpeningDialog.dismiss();
            }
            mOpeningDialog = new OpeningDialog(activity, cpJson);
            mOpeningDialog.show();
        });
    }

    private OpeningImageDialog mOpeningImageDialog;

    /**
     * Uses the same replace-then-show steps as showOpeningDialog, but for the image variant and
     * its own field.
     */
    public void showOpeningImgaeDialog(Activity activity, String cpJson) {
        activity.runOnUiThread(() -> {
            if (mOpeningImageDialog != null && mOpeningImageDialog.isShowing()) {
                mOpeningImageDialog.dismiss();
            }
            mOpeningImageDialog = new OpeningImageDialog(activity, cpJson);
            mOpeningImageDialog.show();
        });
    }

    private RealNameDialog mRealNameDialog;

    /**
     * Opens the real name dialog with its three arguments packed into one JSON string. The
     * arguments are logged on the calling thread before the work is posted.
     */
    public void showRealName(Activity activity, int position, RealNameOperationType requestType, OrderInfo orderInfo) {
        Logger.debug("Show Real Name Dialog --> Position : " + position + " , requestType : " + requestType + " , OrderInfo : " + orderInfo);
        activity.runOnUiThread(() -> {
            // All steps share one try block. A failure while building the JSON or creating the
            // dialog is printed, and no new dialog appears, although a previous one may already
            // have been dismissed just above.
            try {
                if (mRealNameDialog != null && mRealNameDialog.isShowing()) {
                    mRealNameDialog.dismiss();
                }
                // Example payload: position 1 with no order gives {"position":1,"requestType":…},
                // with the value taken from requestType.getValue(). The orderInfo key is present
                // only when an order is given.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("position", position);
                jsonObject.put("requestType", requestType.getValue());
                if (orderInfo != null) {
                    // The order goes in as a Gson-produced JSON string inside the object, not as a
                    // nested object, so whoever reads that field has to parse it a second time.
                    jsonObject.put("orderInfo", new Gson().toJson(orderInfo));
                }
                mRealNameDialog = new RealNameDialog(activity, jsonObject.toString());
                mRealNameDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private RealNameConfirmDialog mRealNameConfirmDialog;

    /**
     * Shows the real name confirm dialog, replacing one still showing.
     */
    public void showRealNameConfirm(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mRealNameConfirmDialog != null && mRealNameConfirmDialog.isShowing()) {
                mRealNameConfirmDialog.dismiss();
            }
            mRealNameConfirmDialog = new RealNameConfirmDialog(activity);
            mRealNameConfirmDialog.show();
        });
    }

    private BindingPhoneDialog mBindingPhoneDialog;

    private RedPacketBindingPhoneDialog mRedPacketBindingPhoneDialog;

    /**
     * isRedPacket picks which of two dialog kinds to open. Each kind is tracked in its own field,
     * so showing one variant never dismisses the other. Both branches build the same payload and
     * catch failures separately.
     */
    public void showBindingPhone(Activity activity, boolean isRedPacket, BindingPhoneOperationType requestType) {
        Logger.debug("Show Binding Phone Dialog --> isRedPacket : " + isRedPacket + " , BindingPhoneOperationType : " + requestType);
        activity.runOnUiThread(() -> {
            if (isRedPacket) {
                try {
                    if (mRedPacketBindingPhoneDialog != null && mRedPacketBindingPhoneDialog.isShowing()) {
                        mRedPacketBindingPhoneDialog.dismiss();
                    }
                    // Only requestType's value is sent, so the payload looks like
                    // {"requestType":…}. A null requestType throws inside the try block, which
                    // prints the exception and leaves no new dialog.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("requestType", requestType.getValue());
                    mRedPacketBindingPhoneDialog = new RedPacketBindingPhoneDialog(activity, jsonObject.toString());
                    mRedPacketBindingPhoneDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (mBindingPhoneDialog != null && mBindingPhoneDialog.isShowing()) {
                        mBindingPhoneDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("requestType", requestType.getValue());
                    mBindingPhoneDialog = new BindingPhoneDialog(activity, jsonObject.toString());
                    mBindingPhoneDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private FloatingHideTipDialog mFloatingHideTipDialog;

    /**
     * Shows the floating hide tip dialog, replacing one still showing.
     */
    public void showFloatingHideTip(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mFloatingHideTipDialog != null && mFloatingHideTipDialog.isShowing()) {
                mFloatingHideTipDialog.dismiss();
            }
            mFloatingHideTipDialog = new FloatingHideTipDialog(activity);
            mFloatingHideTipDialog.show();
        });
    }

    /**
     * Normal floating dialog; dismissUi closes it with the FloatDialog code.
     */
    private NormalFloatingDialog mFloatViewDialog;

    public void showNormalFloating(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mFloatViewDialog != null && mFloatViewDialog.isShowing()) {
                mFloatViewDialog.dismiss();
            }
            mFloatViewDialog = new NormalFloatingDialog(activity);
            mFloatViewDialog.show();
        });
    }

    /**
     * Red packet floating dialog; dismissUi closes it with the RedPacketFloatMain code.
     */
    private RedPacketFloatingDialog mRedPacketFloatingDialog;

    public void showRedPacketFloating(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mRedPacketFloatingDialog != null && mRedPacketFloatingDialog.isShowing()) {
                mRedPacketFloatingDialog.dismiss();
            }
            mRedPacketFloatingDialog = new RedPacketFloatingDialog(activity);
            mRedPacketFloatingDialog.show();
        });
    }

    /**
     * Floating web dialog. It is the only one here that both has a dismissUi code (FloatWeb) and
     * receives the lifecycle forwards.
     */
    private FloatingWebDialog mFloatViewWebDialog;

    /**
     * service and isFullScreen are passed unchanged to the new web dialog.
     */
    public void showFloatWeb(Activity activity, String service, boolean isFullScreen) {
        activity.runOnUiThread(() -> {
            if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
                mFloatViewWebDialog.dismiss();
            }
            mFloatViewWebDialog = new FloatingWebDialog(activity, service, isFullScreen);
            mFloatViewWebDialog.show();
        });
    }

    private ShareGameDialog mShareGameDialog;

    /**
     * Shows the share game dialog built from redPacketConfig.
     */
    public void showShareGame(Activity activity, RedPacketConfig redPacketConfig) {
        activity.runOnUiThread(() -> {
            if (mShareGameDialog != null && mShareGameDialog.isShowing()) {
                mShareGameDialog.dismiss();
            }
            mShareGameDialog = new ShareGameDialog(activity, redPacketConfig);
            mShareGameDialog.show();
        });
    }

    private TreatyTipDialog mTreatyTipDialog;

    /**
     * Shows the treaty tip dialog, replacing one still showing.
     */
    public void showTreatyTip(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mTreatyTipDialog != null && mTreatyTipDialog.isShowing()) {
                mTreatyTipDialog.dismiss();
            }
            mTreatyTipDialog = new TreatyTipDialog(activity);
            mTreatyTipDialog.show();
        });
    }

    private RuleDialog mRuleDialog;

    /**
     * data is passed as-is to the rule dialog constructor.
     */
    public void showRule(Activity activity, String data) {
        activity.runOnUiThread(() -> {
            if (mRuleDialog != null && mRuleDialog.isShowing()) {
                mRuleDialog.dismiss();
            }
            mRuleDialog = new RuleDialog(activity, data);
            mRuleDialog.show();
        });
    }

    private ContactUsDialog mContactUsDialog;

    /**
     * Shows the contact us dialog, replacing one still showing.
     */
    public void showContactUs(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mContactUsDialog != null && mContactUsDialog.isShowing()) {
                mContactUsDialog.dismiss();
            }
            mContactUsDialog = new ContactUsDialog(activity);
            mContactUsDialog.show();
        });
    }

    private AliPayBindingDialog mAliPayBindingDialog;

    /**
     * Shows the AliPay binding dialog. The tip dialog below is stored separately, so both can be
     * open together.
     */
    public void showAliPayBinding(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mAliPayBindingDialog != null && mAliPayBindingDialog.isShowing()) {
                mAliPayBindingDialog.dismiss();
            }
            mAliPayBindingDialog = new AliPayBindingDialog(activity);
            mAliPayBindingDialog.show();
        });
    }

    private AliPayBindingTipDialog mAliPayBindingTipDialog;

    /**
     * Shows the AliPay binding tip dialog, replacing only an earlier tip.
     */
    public void showAliPayBindingTip(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mAliPayBindingTipDialog != null && mAliPayBindingTipDialog.isShowing()) {
                mAliPayBindingTipDialog.dismiss();
            }
            mAliPayBindingTipDialog = new AliPayBindingTipDialog(activity);
            mAliPayBindingTipDialog.show();
        });
    }

    private WeChatCheckDialog mWeChatCheckDialog;

    /**
     * Shows the WeChat check dialog, replacing one still showing.
     */
    public void showWeChatCheck(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mWeChatCheckDialog != null && mWeChatCheckDialog.isShowing()) {
                mWeChatCheckDialog.dismiss();
            }
            mWeChatCheckDialog = new WeChatCheckDialog(activity);
            mWeChatCheckDialog.show();
        });
    }

    private WeChatBindingDialog mWeChatBindingDialog;

    /**
     * Shows the WeChat binding dialog built from mineConfig.
     */
    public void showWeChatBinding(Activity activity, MineConfig mineConfig) {
        activity.runOnUiThread(() -> {
            if (mWeChatBindingDialog != null && mWeChatBindingDialog.isShowing()) {
                mWeChatBindingDialog.dismiss();
            }
            mWeChatBindingDialog = new WeChatBindingDialog(activity, mineConfig);
            mWeChatBindingDialog.show();
        });
    }

    private AnchorSendDialog mAnchorSendDialog;

    /**
     * Shows the anchor send dialog for anchorConfig.
     */
    public void showAnchorSend(Activity activity, AnchorConfig anchorConfig) {
        activity.runOnUiThread(() -> {
            if (mAnchorSendDialog != null && mAnchorSendDialog.isShowing()) {
                mAnchorSendDialog.dismiss();
            }
            mAnchorSendDialog = new AnchorSendDialog(activity, anchorConfig);
            mAnchorSendDialog.show();
        });
    }

    private AnchorBindingTipDialog mAnchorBindingTipDialog;

    /**
     * Shows the anchor binding tip dialog built from mineConfig.
     */
    public void showAnchorBindingTip(Activity activity, MineConfig mineConfig) {
        activity.runOnUiThread(() -> {
            if (mAnchorBindingTipDialog != null && mAnchorBindingTipDialog.isShowing()) {
                mAnchorBindingTipDialog.dismiss();
            }
            mAnchorBindingTipDialog = new AnchorBindingTipDialog(activity, mineConfig);
            mAnchorBindingTipDialog.show();
        });
    }

    private AnchorTypeDialog mAnchorTypeDialog;

    /**
     * The anchor type dialog receives both the config and the reward, in that order.
     */
    public void showAnchorType(Activity activity, AnchorConfig anchorConfig, AnchorReward anchorReward) {
        activity.runOnUiThread(() -> {
            if (mAnchorTypeDialog != null && mAnchorTypeDialog.isShowing()) {
                mAnchorTypeDialog.dismiss();
            }
            mAnchorTypeDialog = new AnchorTypeDialog(activity, anchorConfig, anchorReward);
            mAnchorTypeDialog.show();
        });
    }

    private ResetPassDialog mResetPassDialog;

    /**
     * The normal reset-password dialog receives username, token and phone. The red packet variant
     * below takes only username and is tracked in its own field.
     */
    public void showResetPass(Activity activity, String username, String token, String phone) {
        activity.runOnUiThread(() -> {
            if (mResetPassDialog != null && mResetPassDialog.isShowing()) {
                mResetPassDialog.dismiss();
            }
            mResetPassDialog = new ResetPassDialog(activity, username, token, phone);
            mResetPassDialog.show();
        });
    }

    private RedPacketResetPassDialog mRedPacketResetPassDialog;

    /**
     * Shows the red packet reset-password dialog for username, replacing only an earlier one of
     * the same kind.
     */
    public void showRedPacketResetPass(Activity activity, String username) {
        activity.runOnUiThread(() -> {
            if (mRedPacketResetPassDialog != null && mRedPacketResetPassDialog.isShowing()) {
                mRedPacketResetPassDialog.dismiss();
            }
            mRedPacketResetPassDialog = new RedPacketResetPassDialog(activity, username);
            mRedPacketResetPassDialog.show();
        });
    }

    private OfficialDialog mOfficialDialog;

    /**
     * Shows the official dialog, replacing one still showing.
     */
    public void showOfficial(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mOfficialDialog != null && mOfficialDialog.isShowing()) {
                mOfficialDialog.dismiss();
            }
            mOfficialDialog = new OfficialDialog(activity);
            mOfficialDialog.show();
        });
    }

    /**
     * Account logout dialog. dismissUi can close it with the AccountLogout code, and it receives
     * the lifecycle forwards. Unlike the other three forward targets, its forwards never call
     * hideFloat.
     */
    private AccountLogoutDialog mAccountLogoutDialog;

    public void showAccountLogout(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
                mAccountLogoutDialog.dismiss();
            }
            mAccountLogoutDialog = new AccountLogoutDialog(activity);
            mAccountLogoutDialog.show();
        });
    }

    private AccountLogoutTipDialog mAccountLogoutTipDialog;

    /**
     * The logout tip dialog is stored separately from mAccountLogoutDialog and receives no
     * lifecycle forwards.
     */
    public void showAccountLogoutTip(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mAccountLogoutTipDialog != null && mAccountLogoutTipDialog.isShowing()) {
                mAccountLogoutTipDialog.dismiss();
            }
            mAccountLogoutTipDialog = new AccountLogoutTipDialog(activity);
            mAccountLogoutTipDialog.show();
        });
    }

    private SwitchAccountDialog mSwitchAccountDialog;

    /**
     * Shows the switch account dialog, replacing one still showing.
     */
    public void showAccountSwitch(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mSwitchAccountDialog != null && mSwitchAccountDialog.isShowing()) {
                mSwitchAccountDialog.dismiss();
            }
            mSwitchAccountDialog = new SwitchAccountDialog(activity);
            mSwitchAccountDialog.show();
        });
    }

    private ExitGameDialog mExitGameDialog;

    /**
     * Shows the exit game dialog, replacing one still showing.
     */
    public void showExitGame(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mExitGameDialog != null && mExitGameDialog.isShowing()) {
                mExitGameDialog.dismiss();
            }
            mExitGameDialog = new ExitGameDialog(activity);
            mExitGameDialog.show();
        });
    }

    private PacketDetailDialog mPacketDetailDialog;

    /**
     * Shows the packet detail dialog, replacing one still showing.
     */
    public void showPacketDetails(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mPacketDetailDialog != null && mPacketDetailDialog.isShowing()) {
                mPacketDetailDialog.dismiss();
            }
            mPacketDetailDialog = new PacketDetailDialog(activity);
            mPacketDetailDialog.show();
        });
    }

    private PacketLoginNotQualifiedDialog mPacketLoginNotQualifiedDialog;

    /**
     * Shows the not-qualified packet login tip, replacing one still showing.
     */
    public void showPacketLoginNotQualified(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mPacketLoginNotQualifiedDialog != null && mPacketLoginNotQualifiedDialog.isShowing()) {
                mPacketLoginNotQualifiedDialog.dismiss();
            }
            mPacketLoginNotQualifiedDialog = new PacketLoginNotQualifiedDialog(activity);
            mPacketLoginNotQualifiedDialog.show();
        });
    }

    private PacketLoginNotRechargeDialog mPacketLoginNotRechargeDialog;

    /**
     * Shows the not-recharged packet login tip, replacing one still showing.
     */
    public void showPacketLoginNotRecharge(Activity activity) {
        activity.runOnUiThread(() -> {
            if (mPacketLoginNotRechargeDialog != null && mPacketLoginNotRechargeDialog.isShowing()) {
                mPacketLoginNotRechargeDialog.dismiss();
            }
            mPacketLoginNotRechargeDialog = new PacketLoginNotRechargeDialog(activity);
            mPacketLoginNotRechargeDialog.show();
        });
    }

    private PacketLiveGainDialog mPacketLiveGainDialog;

    /**
     * presenter, liveFrame and liveRedPacket are passed together to the new dialog. The empty
     * variant below takes the same four arguments but uses a separate field, so showing one does
     * not close the other.
     */
    public void showPacketLiveGain(Activity activity, RedPacketFloatingPresenter presenter, LiveFrame liveFrame, LiveRedPacketModel liveRedPacket) {
        activity.runOnUiThread(() -> {
            if (mPacketLiveGainDialog != null && mPacketLiveGainDialog.isShowing()) {
                mPacketLiveGainDialog.dismiss();
            }
            mPacketLiveGainDialog = new PacketLiveGainDialog(activity, presenter, liveFrame, liveRedPacket);
            mPacketLiveGainDialog.show();
        });
    }

    private PacketLiveGainEmptyDialog mPacketLiveGainEmptyDialog;

    /**
     * Takes the same arguments as showPacketLiveGain and follows the same replace-then-show steps,
     * tracking the empty-result dialog kind.
     */
    public void showPacketLiveGainEmpty(Activity activity, RedPacketFloatingPresenter presenter, LiveFrame liveFrame, LiveRedPacketModel liveRedPacket) {
        activity.runOnUiThread(() -> {
            if (mPacketLiveGainEmptyDialog != null && mPacketLiveGainEmptyDialog.isShowing()) {
                mPacketLiveGainEmptyDialog.dismiss();
            }
            mPacketLiveGainEmptyDialog = new PacketLiveGainEmptyDialog(activity, presenter, liveFrame, liveRedPacket);
            mPacketLiveGainEmptyDialog.show();
        });
    }

    private PacketExchangeDialog mPacketExchangeDialog;

    /**
     * Shows the packet exchange dialog, passing data to its constructor unchanged.
     */
    public void showPacketExchange(Activity activity, String data) {
        activity.runOnUiThread(() -> {
            if (mPacketExchangeDialog != null && mPacketExchangeDialog.isShowing()) {
                mPacketExchangeDialog.dismiss();
            }
            mPacketExchangeDialog = new PacketExchangeDialog(activity, data);
            mPacketExchangeDialog.show();
        });
    }

    private PacketExchangeNotReachTargetDialog mPacketExchangeNotReachTargetDialog;

    /**
     * Shows the not-reach-target exchange dialog with data, using a field separate from the
     * exchange dialog.
     */
    public void showPacketExchangeNotReachTarget(Activity activity, String data) {
        activity.runOnUiThread(() -> {
            if (mPacketExchangeNotReachTargetDialog != null && mPacketExchangeNotReachTargetDialog.isShowing()) {
                mPacketExchangeNotReachTargetDialog.dismiss();
            }
            mPacketExchangeNotReachTargetDialog = new PacketExchangeNotReachTargetDialog(activity, data);
            mPacketExchangeNotReachTargetDialog.show();
        });
    }

    /**
     * Loading dialog from the extension library. It is the only tracked dialog with its own
     * dedicated dismiss method.
     */
    private PLoadingDialog mLoadingDialog;

    /**
     * Unlike the other show methods, this one does not go through runOnUiThread, so the dismiss,
     * construction and show all run on the calling thread. Any exception is printed and swallowed.
     * If construction throws, mLoadingDialog still references the previous, possibly dismissed,
     * dialog.
     */
    public void showLoadingDialog(Activity activity, String tips) {
        Logger.debug("Show Loading Dialog , " + tips);
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = new PLoadingDialog(activity, tips);
            mLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the current loading dialog if it is showing. When no loading dialog has ever been
     * created this does nothing. It also runs on the calling thread, and an exception from dismiss
     * is printed rather than thrown.
     */
    public void dismissLoadingDialog() {
        Logger.debug("Dismiss Loading Dialog");
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the host Activity's resume to each of the four lifecycle-aware dialogs that is
     * showing. For the two service dialogs and the web dialog, FloatViewManager.hideFloat runs
     * after the forward, so with two of them showing hideFloat runs twice. The logout dialog gets
     * only the forward. Nothing is posted, so the calls run on the thread that invokes this
     * method.
     */
    public void onActivityResume() {
        Logger.debug("UiManager --> onActivityResume");
        if (serviceOnlineDialog != null && serviceOnlineDialog.isShowing()) {
            serviceOnlineDialog.onActivityResume();
            FloatViewManager.getInstance().hideFloat();
        }
        if (redPacketServiceOnlineDialog != null && redPacketServiceOnlineDialog.isShowing()) {
            redPacketServiceOnlineDialog.onActivityResume();
            FloatViewManager.getInstance().hideFloat();
        }
        if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
            mFloatViewWebDialog.onActivityResume();
            FloatViewManager.getInstance().hideFloat();
        }
        if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
            mAccountLogoutDialog.onActivityResume();
        }
    }

    /**
     * Performs the same four checks, in the same order as onActivityResume, calling
     * onActivityPause instead. hideFloat again follows the first three.
     */
    public void onActivityPause() {
        Logger.debug("UiManager --> onActivityPause");
        if (serviceOnlineDialog != null && serviceOnlineDialog.isShowing()) {
            serviceOnlineDialog.onActivityPause();
            FloatViewManager.getInstance().hideFloat();
        }
        if (redPacketServiceOnlineDialog != null && redPacketServiceOnlineDialog.isShowing()) {
            redPacketServiceOnlineDialog.onActivityPause();
            FloatViewManager.getInstance().hideFloat();
        }
        if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
            mFloatViewWebDialog.onActivityPause();
            FloatViewManager.getInstance().hideFloat();
        }
        if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
            mAccountLogoutDialog.onActivityPause();
        }
    }

    /**
     * Destroy is forwarded to the same four dialogs while they are showing, with no hideFloat call
     * here. The fields keep holding their dialogs afterwards.
     */
    public void onActivityDestroy() {
        Logger.debug("UiManager --> onActivityDestroy");
        if (serviceOnlineDialog != null && serviceOnlineDialog.isShowing()) {
            serviceOnlineDialog.onActivityDestroy();
        }
        if (redPacketServiceOnlineDialog != null && redPacketServiceOnlineDialog.isShowing()) {
            redPacketServiceOnlineDialog.onActivityDestroy();
        }
        if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
            mFloatViewWebDialog.onActivityDestroy();
        }
        if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
            mAccountLogoutDialog.onActivityDestroy();
        }
    }

    /**
     * Passes requestCode, resultCode and data unchanged to every one of the four dialogs that is
     * showing, not only the first match. When several are open, each receives the same result, and
     * hideFloat follows each of the first three.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("UiManager --> onActivityResult , " + requestCode + " , " + resultCode + " , " + data);
        if (serviceOnlineDialog != null && serviceOnlineDialog.isShowing()) {
            serviceOnlineDialog.onActivityResult(requestCode, resultCode, data);
            FloatViewManager.getInstance().hideFloat();
        }
        if (redPacketServiceOnlineDialog != null && redPacketServiceOnlineDialog.isShowing()) {
            redPacketServiceOnlineDialog.onActivityResult(requestCode, resultCode, data);
            FloatViewManager.getInstance().hideFloat();
        }
        if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
            mFloatViewWebDialog.onActivityResult(requestCode, resultCode, data);
            FloatViewManager.getInstance().hideFloat();
        }
        if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
            mAccountLogoutDialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}
