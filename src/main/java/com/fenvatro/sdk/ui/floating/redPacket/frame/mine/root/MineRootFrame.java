/*
 * Builds the "mine" page of the red packet floating window. initView binds views by resource name,
 * and initData then fills the account line from the SDK's current account, lays out a three-column
 * function grid and asks the shared presenter for VIP and mine info. The presenter answers through
 * the MineRootContract.View callbacks. These store mineConfig, anchorConfig and exchangeConfigData
 * and toggle containers, and onClick later reads those fields to decide whether exchange, live and
 * reward actions may open. setUserName, setMobileInfo, the refresh methods and initVipLevel post
 * their work with runOnUiThread. updateMineConfig and updateAnchorConfig touch views directly, so
 * they have to be called on the UI thread.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.root;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.account.VipInfo;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.packet.MineConfig;
import com.fenvatro.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.ui.RedPacketFloatingFunctionModel;
import com.fenvatro.sdk.models.ui.phone.binding.PhoneBindingConfig;
import com.fenvatro.sdk.ui.adapter.RedPacketFloatingFunctionAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.MineFrame;
import com.fenvatro.sdk.ui.widget.binding.AlipayBindingLayout;
import com.fenvatro.sdk.ui.widget.binding.WeChatBindingLayout;
import com.fenvatro.sdk.ui.widget.recyclerView.RedPacketFloatingFunctionRecyclerView;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.garnelin.ui.message.BaseMessageEvent;
import com.zennerel.extension.common.utils.DimensionsUtils;

import java.util.ArrayList;

/**
 * The frame passes itself to every setOnClickListener call, so all taps on this page arrive in the
 * onClick override below.
 */
public class MineRootFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements MineRootContract.View {

    /**
     * Snapshot of the SDK account taken in initData. The real-name check in onClick reads the
     * account from FawSdkManager again rather than using this field.
     */
    public UserAccount userAccount;

    public AppCompatImageView switchAccountImage;
    public AppCompatImageView privilegeStateImage;
    public AppCompatImageView displayStandImage;
    public AppCompatTextView wechatBindingPhoneText;
    public AppCompatTextView userAccountText;
    public AppCompatTextView privilegeTipText;
    public AppCompatTextView privilegeNewText;
    public AppCompatTextView redPacketDetailText;
    public AppCompatTextView redPacketAmountText;
    public AppCompatTextView limitTipText;

    public LinearLayoutCompat enterLiveContainer;
    public LinearLayoutCompat dataContainer;
    public LinearLayoutCompat limitContainer;

    public ConstraintLayout mineInfoContainer;

    public WeChatBindingLayout wechatBindingLayout;
    public AlipayBindingLayout alipayBindingLayout;

    public AppCompatButton exchangeButton;

    /**
     * Parent frame that hosts the exchange and live pages; onClick delegates to its
     * showPacketExchange and showLive.
     */
    public final MineFrame mineFrame;
    public MineConfig mineConfig;
    public RedPacketFloatingFunctionRecyclerView functionRecyclerView;
    /**
     * Starts with eight fixed entries. updateMineConfig may insert CustomerServer at index 0 and
     * then notifies the adapter that was built from this list.
     */
    public ArrayList functionModels;
    public RedPacketFloatingFunctionAdapter functionAdapter;
    /**
     * Stays null until showExchangeConfigData runs; the exchange click passes whatever it holds to
     * showPacketExchange.
     */
    public String exchangeConfigData ;
    /**
     * Stays null until updateAnchorConfig runs. The live click and the send-reward click both read
     * it.
     */
    public AnchorConfig anchorConfig;
    public ConstraintLayout sendContainer;
    public AppCompatButton rechargeButton, sendRewardButton;

    /**
     * The base class keeps the activity and presenter; they are used below as mActivity and
     * rootPresenter.
     */
    public MineRootFrame(Activity activity, MineFrame mineFrame, RedPacketFloatingPresenter rootPresenter) {
        super(activity, rootPresenter);
        this.mineFrame = mineFrame;
    }

    @Override
    public final int initLayoutId() {
        // The layout is resolved by name, so this string must match a layout resource packaged
        // with the SDK.
        return loadLayout("faw_frame_floating_mine");
    }

    @Override
    public final void initView() {
        // Every id is looked up by its resource name through loadId, so renaming an id in the
        // layout breaks the matching lookup here.
        mineInfoContainer = rootView.findViewById(loadId("faw_container_mine_info"));
        userAccountText = rootView.findViewById(loadId("faw_user_account_tv"));
        wechatBindingPhoneText = rootView.findViewById(loadId("faw_wechat_binding_phone_tv"));
        switchAccountImage = rootView.findViewById(loadId("faw_switch_account_img"));
        privilegeStateImage = rootView.findViewById(loadId("faw_privilege_state_img"));
        privilegeTipText = rootView.findViewById(loadId("faw_privilege_tip_tv"));
        privilegeNewText = rootView.findViewById(loadId("faw_privilege_new_tv"));
        displayStandImage = rootView.findViewById(loadId("faw_display_stand_img"));

        ConstraintLayout packetLayout = rootView.findViewById(loadId("faw_mine_packet_layout"));
        redPacketDetailText = rootView.findViewById(loadId("faw_red_packet_detail_tv"));
        redPacketAmountText = rootView.findViewById(loadId("faw_red_packet_amount_tv"));

        limitContainer = rootView.findViewById(loadId("faw_container_limit"));
        limitTipText = rootView.findViewById(loadId("faw_limit_tip_tv"));

        dataContainer = rootView.findViewById(loadId("faw_container_data"));
        exchangeButton = rootView.findViewById(loadId("faw_exchange_btn"));

        ConstraintLayout liveLayout = rootView.findViewById(loadId("faw_container_live"));
        enterLiveContainer = rootView.findViewById(loadId("faw_container_enter_live"));

        sendContainer = rootView.findViewById(loadId("faw_container_send"));
        rechargeButton = rootView.findViewById(loadId("faw_btn_reward_recharge"));
        sendRewardButton = rootView.findViewById(loadId("faw_btn_send_reward"));

        // Built after the other views. They receive the root view and this frame, and onClick
        // forwards clicks not matched by earlier branches to them.
        wechatBindingLayout = new WeChatBindingLayout(mActivity, rootView, this);
        alipayBindingLayout = new AlipayBindingLayout(mActivity, rootView, this);

        LinearLayoutCompat functionLayout = rootView.findViewById(loadId("faw_function_layout"));
        functionRecyclerView = rootView.findViewById(loadId("faw_red_mine_function_rv"));
    }

    @Override
    public final void initData() {
        // Both start hidden; updateMineConfig later shows exactly one of them, depending on
        // whether the role participates.
        dataContainer.setVisibility(View.GONE);
        limitContainer.setVisibility(View.GONE);

        // FawSdkManager must already hold an account before this frame initialises, because
        // getUserName is called on it without a null check.
        userAccount = FawSdkManager.getInstance().userAccount;
        setUserName(userAccount.getUserName());
        // A bound phone shows its number with the text disabled. An unbound account shows a prompt
        // with the text enabled, so a tap opens phone binding through onClick.
        if (userAccount.isBindMobile()) {
            setMobileInfo(false, userAccount.getMobile());
        } else {
            setMobileInfo(true, "请点击绑定手机");
        }

        // A possible CustomerServer entry is added later by updateMineConfig, which would make
        // nine entries.
        functionModels = new ArrayList<>();
        functionModels.add(RedPacketFloatingFunctionModel.Gift);
        functionModels.add(RedPacketFloatingFunctionModel.EditPass);
        functionModels.add(RedPacketFloatingFunctionModel.UserLogout);
        functionModels.add(RedPacketFloatingFunctionModel.UserInfoManifest);
        functionModels.add(RedPacketFloatingFunctionModel.UserTreaty);
        functionModels.add(RedPacketFloatingFunctionModel.DataSharing);
        functionModels.add(RedPacketFloatingFunctionModel.UserPrivacy);
        functionModels.add(RedPacketFloatingFunctionModel.Coupon);

        functionRecyclerView.setDividerDecoration(null);
        // With three columns the eight default entries fill rows of 3, 3 and 2.
        functionRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        functionAdapter = new RedPacketFloatingFunctionAdapter(mActivity, functionModels, rootPresenter);
        functionRecyclerView.setAdapter(functionAdapter);

        // Both requests pass this frame, so the presenter can answer through the
        // MineRootContract.View methods.
        rootPresenter.loadMineVipInfo(this);
        rootPresenter.getMineInfo(this);

        // Every listener is this frame, so each tap is dispatched by view id in onClick.
        wechatBindingPhoneText.setOnClickListener(this);
        switchAccountImage.setOnClickListener(this);
        redPacketDetailText.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        enterLiveContainer.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        sendRewardButton.setOnClickListener(this);
        privilegeStateImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The branches are tested in order and the first match wins; the binding-layout checks
        // come after the specific buttons.
        if (wechatBindingPhoneText != null && view.getId() == wechatBindingPhoneText.getId()) {
            UiManager.getInstance().showPhoneBinding(new PhoneBindingConfig(1, BindingPhoneOperationType.Nothing));
        } else if (switchAccountImage != null && view.getId() == switchAccountImage.getId()) {
            UiManager.getInstance().showSwitchAccount();
        } else if (redPacketDetailText != null && view.getId() == redPacketDetailText.getId()) {
            UiManager.getInstance().showReceivePacketDetails("红包明细", ReceivePacketDetailsType.redEnvelope);
        } else if (exchangeButton != null && view.getId() == exchangeButton.getId()) {
            // Exchange is refused while the SDK's extraData is null; the toast asks the user to
            // enter the game first.
            if(FawSdkManager.getInstance().extraData == null){
                toastMessage("暂无可兑换红包，请先进入游戏再兑换");
                return;
            }

            // Either a WeChat or an Alipay binding is enough to exchange. exchangeConfigData is
            // forwarded even if showExchangeConfigData has not run yet.
            if (wechatBindingLayout.isAlreadyBindWechat() || alipayBindingLayout.isAlreadyBindAlipay()) {
                mineFrame.showPacketExchange(exchangeConfigData);
            } else {
                toastMessage("请先绑定微信或者支付宝");
            }
        } else if (enterLiveContainer != null && view.getId() == enterLiveContainer.getId()) {
            Logger.debug("----> 直播间互动抢红包");
            // Real-name status is checked before binding, so an unverified user sees that prompt
            // even when a payment account is bound.
            if(!FawSdkManager.getInstance().userAccount.isRealName()) {
                toastMessage("请先进行实名认证");
            } else if (wechatBindingLayout.isAlreadyBindWechat() || alipayBindingLayout.isAlreadyBindAlipay()) {
                mineFrame.showLive(anchorConfig);
            } else {
                toastMessage("请先绑定微信或者支付宝");
            }
        } else if (rechargeButton != null && view.getId() == rechargeButton.getId()) {
            UiManager.getInstance().showAnchorRecharge(mActivity);
        } else if (sendRewardButton != null && view.getId() == sendRewardButton.getId()) {
            // anchorConfig is dereferenced without a null check, so updateAnchorConfig must have
            // run first. An empty reward list shows a toast asking the user to contact support
            // instead of opening the send page.
            if (anchorConfig.getRewardList().isEmpty()) {
                toastMessage("请联系客服配置相关内容");
            } else {
                UiManager.getInstance().showAnchorSend(anchorConfig);
            }
        } else if (wechatBindingLayout.onClick(view)) {
            refreshWechatStatus();
        } else if (alipayBindingLayout.onClick(view)) {
            refreshAlipayStatus();
        } else if (privilegeStateImage != null && privilegeStateImage.getId() == view.getId()) {
            UiManager.getInstance().showPrivilege();
            rootPresenter.onDetached();
        } else {
            // Clicks that match no branch go to the base class handler.
            super.onClick(view);
        }
    }

    @Override
    public void setUserName(String name) {
        // Posting to the UI thread lets the presenter call this from a background callback.
        mActivity.runOnUiThread(() -> userAccountText.setText(name));
    }

    @Override
    public void onMessageEvent(BaseMessageEvent event) {
        // Only LOAD_ACTIVITIES_CONFIG_SUCCESS is consumed here: both binding rows are refreshed
        // and super is skipped. Every other event, including other channel codes, reaches the base
        // handler. The cast assumes a ChannelEvent always carries a ChannelCode.
        if (event instanceof ChannelEvent) {
            Logger.debug("Mine Root Frame onMessageEvent --> " + event);
            ChannelCode channelCode = (ChannelCode) event.getCode();
            if (channelCode == ChannelCode.LOAD_ACTIVITIES_CONFIG_SUCCESS) {
                refreshWechatStatus();
                refreshAlipayStatus();
                return;
            }
        }
        super.onMessageEvent(event);
    }

    @Override
    public void setMobileInfo(boolean enable, String mobileInfo) {
        mActivity.runOnUiThread(() -> {
            // The text is made visible on every call, with its text and clickability set together
            // from the arguments.
            wechatBindingPhoneText.setVisibility(View.VISIBLE);
            wechatBindingPhoneText.setText(mobileInfo);
            wechatBindingPhoneText.setEnabled(enable);
        });
    }

    @Override
    public void updateAnchorConfig(AnchorConfig anchorConfig) {
        this.anchorConfig = anchorConfig;
        // The send container is shown only when the config marks the user as an anchor; otherwise
        // it is removed from the layout with GONE.
        sendContainer.setVisibility(anchorConfig.isAnchor() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshWechatStatus() {
        mActivity.runOnUiThread(() -> {
            // The binding status is refreshed before the displayed binding info.
            wechatBindingLayout.refreshWechatBindStatus();
            wechatBindingLayout.refreshWechatBindInfo();
        });
    }

    @Override
    public void refreshAlipayStatus() {
        mActivity.runOnUiThread(() -> {
            alipayBindingLayout.refreshAlipayBindStatus();
            alipayBindingLayout.refreshAlipayBindInfo();
        });
    }

    @Override
    public void initVipLevel(VipInfo vipInfo) {
        mActivity.runOnUiThread(() -> {
            // Any exception, such as a null vipInfo or layout params that are not ConstraintLayout
            // params, is logged and the remaining updates in this block are skipped.
            try {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mineInfoContainer.getLayoutParams();
                // Level 0 hides the stand image and pins the info container to the parent top.
                // ConstraintLayout treats 0 as PARENT_ID and -1 as UNSET, and the top margin is
                // set to zero.
                if (vipInfo.getVipLevel() == 0) {
                    displayStandImage.setVisibility(View.GONE);
                    layoutParams.topToTop = 0;
                    layoutParams.bottomToBottom = -1;
                    layoutParams.topMargin = DimensionsUtils.dp2px(0);

                    privilegeNewText.setVisibility(View.GONE);
                    // Shows the growth points still needed. For example, an exp of 300 produces
                    // "还需充值300点成长值升级".
                    privilegeTipText.setText("还需充值" + vipInfo.getExp() + "点成长值升级");

                    // A disabled view receives no clicks, so the privilege page cannot be opened
                    // at level 0.
                    privilegeStateImage.setEnabled(false);
                    Glide.with(mActivity).load(loadDrawable("faw_privilege_enable")).into(privilegeStateImage);
                } else {
                    // Any non-zero level, negative ones included, takes this branch. Constraining
                    // both top and bottom to the stand image centres the container vertically on
                    // it, with a 20dp top margin.
                    displayStandImage.setVisibility(View.VISIBLE);
                    layoutParams.topToTop = loadId("faw_display_stand_img");
                    layoutParams.bottomToBottom = loadId("faw_display_stand_img");
                    layoutParams.topMargin = DimensionsUtils.dp2px(20);

                    // The "new" marker appears only when the VIP info reports a first
                    // qualification.
                    privilegeNewText.setVisibility(vipInfo.isFirstQualify() ? View.VISIBLE : View.GONE);
                    privilegeTipText.setVisibility(View.GONE);

                    privilegeStateImage.setEnabled(true);
                    Glide.with(mActivity).load(loadDrawable("faw_privilege_red_packet")).into(privilegeStateImage);
                }

                // Setting the params back makes the changed constraints and margin take effect in
                // the next layout pass.
                mineInfoContainer.setLayoutParams(layoutParams);
                // Levels 1 to 10 each load a stand drawable named after the level; for example,
                // level 3 loads faw_display_stand_red_packet_3. Any other value leaves the stand
                // image's drawable as it was.
                switch (vipInfo.getVipLevel()) {
                    case 1: {
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_red_packet_1")).into(displayStandImage);
                        break;
                    }
                    case 2: {
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_red_packet_2")).into(displayStandImage);
                        break;
                    }
                    case 3: {
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_red_packet_3")).into(displayStandImage);
                        break;
                    }
                    case 4: {
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_red_packet_4")).into(displayStandImage);
                        break;
                    }
                    case 5: {
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_red_packet_5")).into(displayStandImage);
                        break;
                    }
                    case 6: {
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_red_packet_6")).into(displayStandImage);
                        break;
                    }
                    case 7: {
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_red_packet_7")).into(displayStandImage);
                        break;
                    }
                    case 8: {
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_red_packet_8")).into(displayStandImage);
                        break;
                    }
                    case 9: {
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_red_packet_9")).into(displayStandImage);
                        break;
                    }
                    case 10: {
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_red_packet_10")).into(displayStandImage);
                        break;
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        });

    }

    @Override
    public void showExchangeConfigData(String exchangeConfigData) {
        // Only stores the value; it is consumed when the exchange button is tapped.
        this.exchangeConfigData = exchangeConfigData;
    }

    @Override
    public void updateMineConfig(MineConfig mineConfig) {
        this.mineConfig = mineConfig;
        // The contains check keeps repeated calls from inserting CustomerServer twice. A later
        // config that hides customer service does not remove an entry already inserted.
        if (!this.mineConfig.isHideCustomerServiceOnline() && !functionModels.contains(RedPacketFloatingFunctionModel.CustomerServer)) {
            functionModels.add(0, RedPacketFloatingFunctionModel.CustomerServer);
            functionAdapter.notifyDataSetChanged();
        }

        // A participating role shows the data area and refreshes both bindings. Otherwise a limit
        // tip names the required role; for example, role name X gives "请登录角色[X]参与活动".
        if (this.mineConfig.isRoleParticipate()) {
            dataContainer.setVisibility(View.VISIBLE);
            limitContainer.setVisibility(View.GONE);

            refreshWechatStatus();
            refreshAlipayStatus();
        } else {
            dataContainer.setVisibility(View.GONE);
            limitContainer.setVisibility(View.VISIBLE);
            limitTipText.setText("请登录角色[" + this.mineConfig.getParticipateRoleName() + "]参与活动");
        }

        // The amount is joined by string concatenation; for example, a total of 12.5 is shown as
        // "￥12.5元".
        redPacketAmountText.setText("￥" + this.mineConfig.getTotalAmount() + "元");
    }
}
