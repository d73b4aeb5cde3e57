/*
 * Shows the account tab: login name, phone binding, red packet balance, WeChat binding, exchange
 * and send-reward buttons, and a grid of account functions. initView looks up the widgets and
 * routes their clicks to onClick. initData seeds visibility and the function grid from the current
 * login account, then asks the presenter for mine info. The presenter answers through the MineView
 * setters below. Several setters store strings or counts in fields, and onClick later packs these
 * into UiExtension payloads for the screens it opens through UiManager.
 */
package com.fenvatro.sdk.ui.redbag.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.ui.MineFunction;
import com.fenvatro.sdk.models.ui.UiExtension;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.adapter.MineFunctionRecyclerAdapter;
import com.fenvatro.sdk.ui.redbag.RedBagContract;
import com.fenvatro.sdk.ui.redbag.RedBagPresenter;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的
 */
public class Mine extends BaseFrameLayout implements RedBagContract.MineView {

    private final RedBagPresenter mPresenter;

    private TextView userAccountTv;
    private TextView bindingPhoneTv;
    private Button editPasswordBtn;
    private Button switchAccountBtn;

    private ConstraintLayout minePacketLayout;
    private TextView redPacketDetailTv;
    private TextView redPacketAmountTv;

    private LinearLayout wechatLayout;
    private ImageView wechatPortraitImg;
    private TextView wechatNickNameTv;
    private Button bindingWeChatBtn;        //绑定微信

    private Button exchangeBtn;     // 兑换

    private RecyclerView mineFunctionRecyle;

    private ConstraintLayout sendRewardLayout;
    private Button sendRewardBtn;

    private List<MineFunction> functionList;
    private MineFunctionRecyclerAdapter mRecyclerAdapter;

    /**
     * Filled by setWeChatInfo and forwarded to the WechatBindingRule screen. It is null until that
     * callback runs.
     */
    private String bindingWeChatRule;   //绑定微信规则文案
    private String wechatPublicAccount;     //公众号
    /**
     * Raw string from showExchangeConfigData, forwarded under the key exchangeConfigList. If it is
     * still null, JSONObject.put removes the key instead of storing it.
     */
    private String exchangeConfigList;  //兑换接口给的配置

    /**
     * Set by showSendReward and sent as a decimal string when sendRewardBtn is tapped; for
     * example, 3 becomes "3".
     */
    private int sendRewardCount;    //赠送红包规则

    public Mine(Activity activity, RedBagPresenter presenter) {
        super(activity, true);

        this.mPresenter = presenter;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_mine");
    }

    @Override
    protected void initView() {
        try {

            // Ids are resolved by resource name. Any lookup that throws aborts the rest of this
            // block, so the later fields stay null and their listeners are never set.
            userAccountTv = rootView.findViewById(loadId("faw_user_account_tv"));
            bindingPhoneTv = rootView.findViewById(loadId("faw_wechat_binding_phone_tv"));
            editPasswordBtn = rootView.findViewById(loadId("faw_edit_password_btn"));
            switchAccountBtn = rootView.findViewById(loadId("faw_switch_account_btn"));

            minePacketLayout = rootView.findViewById(loadId("faw_mine_packet_layout"));
            redPacketDetailTv = rootView.findViewById(loadId("faw_red_packet_detail_tv"));
            redPacketAmountTv = rootView.findViewById(loadId("faw_red_packet_amount_tv"));

            wechatLayout = rootView.findViewById(loadId("faw_wechat_layout"));
            wechatPortraitImg = rootView.findViewById(loadId("faw_wechat_portrait_img"));
            wechatNickNameTv = rootView.findViewById(loadId("faw_wechat_nickname_tv"));
            bindingWeChatBtn = rootView.findViewById(loadId("faw_binding_wechat_btn"));
            exchangeBtn = rootView.findViewById(loadId("faw_exchange_btn"));

            mineFunctionRecyle = rootView.findViewById(loadId("faw_red_mine_function_rv"));

            sendRewardLayout = rootView.findViewById(loadId("faw_send_reward_layout"));
            sendRewardBtn = rootView.findViewById(loadId("faw_send_reward_btn"));

            // Every listener is this view, and onClick tells the sources apart by view id.
            bindingPhoneTv.setOnClickListener(this);
            editPasswordBtn.setOnClickListener(this);
            switchAccountBtn.setOnClickListener(this);

            redPacketDetailTv.setOnClickListener(this);

            bindingWeChatBtn.setOnClickListener(this);
            exchangeBtn.setOnClickListener(this);

            sendRewardBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {

            // Both stay hidden until setWeChatInfo decides between showing the nickname and
            // showing the bind button. INVISIBLE keeps their space in the layout.
            wechatNickNameTv.setVisibility(View.INVISIBLE);
            bindingWeChatBtn.setVisibility(View.INVISIBLE);
            if (sendRewardLayout != null) {

                sendRewardLayout.setVisibility(View.GONE);
            }
            sendRewardBtn.setVisibility(View.GONE);

            // Name and phone come from the account ChannelManager already holds, so they show
            // before the presenter replies.
            UserAccount currentLoginAccount = ChannelManager.getInstance().getCurrentLoginAccount();
            setUserName(currentLoginAccount.getUserName());

            // A bound mobile is shown as plain text with clicks disabled. Otherwise a bind prompt
            // is shown and stays clickable, and onClick opens the phone binding screen.
            if (currentLoginAccount.isBindMobile()) {
                setMobileInfo(false, currentLoginAccount.getMobile());
            } else {
                setMobileInfo(true, "请点击绑定手机");
            }

            // Without extra user data for the current user, the WeChat block is hidden and the
            // phone text is made invisible. The exchange branch in onClick checks this same
            // condition.
            if(ChannelManager.getInstance().getCurrentUserExtraData() == null) {

                wechatLayout.setVisibility(View.GONE);
                bindingPhoneTv.setVisibility(View.INVISIBLE);
            } else {

                wechatLayout.setVisibility(View.VISIBLE);
                bindingPhoneTv.setVisibility(View.VISIBLE);
            }

            // A fixed order of five entries; showCustomerServiceOnline may insert a sixth at index
            // 0.
            functionList = new ArrayList<>();
            functionList.add(MineFunction.UserTreaty);
            functionList.add(MineFunction.UserPrivacy);
            functionList.add(MineFunction.UserInfoManifest);
            functionList.add(MineFunction.DataSharing);
            functionList.add(MineFunction.UserLogout);
            mRecyclerAdapter = new MineFunctionRecyclerAdapter(mActivity, functionList);
            // With three columns, the five entries fill one row and two cells of a second.
            mineFunctionRecyle.setLayoutManager(new GridLayoutManager(mActivity, 3));
            mineFunctionRecyle.setAdapter(mRecyclerAdapter);

            // The presenter replies through the MineView methods below, such as
            // setRedPacketAmount, setWeChatInfo and showExchangeConfigData.
            mPresenter.getMineInfo(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        try {

            // Each branch null-checks its widget before comparing ids, so a widget whose lookup
            // failed can never match.
            if (bindingPhoneTv != null && v.getId() == bindingPhoneTv.getId()) {

                UiManager.getInstance().showRedPacketBindingPhone(mActivity, BindingPhoneOperationType.Nothing);
            } else if (editPasswordBtn != null && v.getId() == editPasswordBtn.getId()) {

                UiManager.getInstance().showUi(mActivity, UiOperationCode.ResetPasswordRedPacket);
            } else if (switchAccountBtn != null && v.getId() == switchAccountBtn.getId()) {

                UiManager.getInstance().showUi(mActivity, UiOperationCode.SwitchAccount);
            } else if (redPacketDetailTv != null && v.getId() == redPacketDetailTv.getId()) {

                UiManager.getInstance().showUi(mActivity, UiOperationCode.RedPacketDetail);
            } else if (exchangeBtn != null && v.getId() == exchangeBtn.getId()) {
                Logger.log("Exchange onClick ---->");

                // A visible bind button means setWeChatInfo got an empty nickname, so exchange is
                // refused until WeChat is bound. Before setWeChatInfo runs, the button is
                // INVISIBLE and this check passes.
                if (bindingWeChatBtn.getVisibility() == View.VISIBLE) {

                    showToast("请先绑定微信");
                    return;
                }
                if(ChannelManager.getInstance().getCurrentUserExtraData() == null) {

                    showToast("暂无可兑换红包，请先进入游戏再兑换");
                    return;
                }
                // JSONObject.put may throw JSONException, which the outer catch only prints.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("exchangeConfigList", exchangeConfigList);

                UiManager.getInstance().showUi(mActivity, UiOperationCode.RedPacketExchange,
                        new UiExtension(jsonObject));
            } else if (bindingWeChatBtn != null && v.getId() == bindingWeChatBtn.getId()) {
                Logger.log("WeChatBindingRule");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("bindingWeChatRule", bindingWeChatRule);
                jsonObject.put("wechatPublicAccount", wechatPublicAccount);

                UiManager.getInstance().showUi(mActivity, UiOperationCode.WechatBindingRule,
                        new UiExtension(jsonObject));
            } else if (sendRewardBtn != null && v.getId() == sendRewardBtn.getId()) {

                // The count is sent as a plain string, not wrapped in JSON like the other
                // payloads.
                UiManager.getInstance().showUi(mActivity, UiOperationCode.SendReward,

                        new UiExtension(String.valueOf(sendRewardCount)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String content) {
        mActivity.runOnUiThread(() -> {

            UiManager.getInstance().showLoadingDialog(mActivity, content);
        });
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> {

            UiManager.getInstance().dismissLoadingDialog();
        });
    }

    @Override
    public void setUserName(String userName) {
        mActivity.runOnUiThread(() -> {

            userAccountTv.setText(userName);
        });
    }

    @Override
    public void setMobileInfo(boolean isShowButton, String text) {
        mActivity.runOnUiThread(() -> {

            // Always makes the text visible; isShowButton only decides whether it accepts clicks.
            bindingPhoneTv.setVisibility(View.VISIBLE);
            bindingPhoneTv.setText(text);
            bindingPhoneTv.setEnabled(isShowButton);
        });
    }

    @Override
    public void setRedPacketAmount(String redPacketAmount) {
        mActivity.runOnUiThread(() -> {

            minePacketLayout.setVisibility(View.VISIBLE);
            // The amount string is inserted as given; for example, "12.5" displays as ￥12.5元.
            redPacketAmountTv.setText("￥" + redPacketAmount + "元");
        });
    }

    @Override
    public void showSendReward(boolean isShow, int sendRewardCount) {

        // The count is stored whether or not the button is shown, and onClick reads it later.
        this.sendRewardCount = sendRewardCount;
        if (isShow) {

            if (sendRewardLayout != null) {

                sendRewardLayout.setVisibility(View.VISIBLE);
            }
            sendRewardBtn.setVisibility(View.VISIBLE);
        } else {

            if (sendRewardLayout != null) {

                sendRewardLayout.setVisibility(View.GONE);
            }
            sendRewardBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCustomerServiceOnline(boolean isCustomerServiceOnline) {
        // The contains check stops repeated online callbacks from adding the entry twice. A false
        // value does not remove an entry that is already there.
        if (isCustomerServiceOnline && !functionList.contains(MineFunction.CustomerServer)) {

            functionList.add(0, MineFunction.CustomerServer);
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setWeChatInfo(String portraitUrl, String weChatNickName, String bindingWeChatRule, String wechatPublicAccount) {

        // Stored on the calling thread before the post, so onClick can read them even if the UI
        // update has not run yet.
        this.bindingWeChatRule = bindingWeChatRule;
        this.wechatPublicAccount = wechatPublicAccount;
        mActivity.runOnUiThread(() -> {

            // An empty url skips loading and leaves whatever image was there.
            if (!TextUtils.isEmpty(portraitUrl)) {

                Glide.with(mActivity).load(portraitUrl).into(wechatPortraitImg);
            }
            // A non-empty nickname is treated as bound: the name is shown and the button hidden.
            // An empty one shows the button, which also blocks exchange in onClick.
            if (!TextUtils.isEmpty(weChatNickName)) {

                wechatNickNameTv.setText(weChatNickName);
                wechatNickNameTv.setVisibility(View.VISIBLE);
                bindingWeChatBtn.setVisibility(View.GONE);
            } else {

                bindingWeChatBtn.setVisibility(View.VISIBLE);
            }

            wechatLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showExchangeConfigData(String exchangeConfigList) {
        // Only stored; no view changes until the exchange button is tapped.
        this.exchangeConfigList = exchangeConfigList;
    }

    @Override
    public void requestFailed(String message) {
        mActivity.runOnUiThread(() -> {

            // Posted so the presenter can report failures from any thread.
            showToast(message);
        });
    }
}
