/*
 * Shows a red-packet exchange panel where the user picks a reward category, sees its withdrawal
 * amounts and rules, and asks for an exchange. initView finds the widgets, and initData then
 * builds the three-column amount grid and binds a first category. bindRewards re-parses
 * exchangeJson on every call. It sets which title tabs are visible from each section's quota list
 * and the SDK config flags, then fills in the chosen mode's amount, options, rule text and
 * rewardType. onClick sends clicks from the close button, the tabs, the two recharge cards and the
 * exchange button. An exchange goes to the presenter with the current rewardType and selectedItem,
 * and the presenter reports back through exchangeSuccess or exchangeFailed.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.mine.exchange;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.ui.adapter.redPacket.RedPacketExchangeAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.MineFrame;
import com.fenvatro.sdk.ui.widget.titlebar.ExchangeRedPacketTitle;
import com.fenvatro.sdk.utils.Logger;
import com.fenvatro.sdk.UiManager;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The title view gets this frame in initView, and onClick matches its tab views by id, so tab
 * clicks end up in this class's onClick.
 */
public class PacketExchangeFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements IPacketExchangeContract.View {

    public AppCompatImageView closeImage;
    public ExchangeRedPacketTitle titleView;

    public LinearLayoutCompat remainContainer;
    public LinearLayoutCompat newPacketContainer;
    public AppCompatTextView newPacketTitle;
    public AppCompatTextView newPacketRemain;
    public LinearLayoutCompat rebatePacketContainer;
    public AppCompatTextView rebatePacketTitle;
    public AppCompatTextView rebatePacketRemain;

    public LinearLayoutCompat exchangeTipContainer;
    public AppCompatTextView exchangeLevelText;
    public AppCompatTextView exchangeCountText;

    public LinearLayoutCompat exchangeAmountContainer;
    public AppCompatTextView exchangeAmountText;
    public RecyclerView exchangeList;
    public AppCompatButton exchangeButton;

    public AppCompatTextView tipText;

    public final MineFrame mineFrame;

    /**
     * Holds the quota strings of the current mode. bindRewards refills this same list in place and
     * then calls notifyDataSetChanged on the adapter it was handed to.
     */
    public ArrayList amountOptions;
    public RedPacketExchangeAdapter exchangeAdapter;

    /**
     * Raw JSON for every reward section. It is parsed again in each bindRewards and hasPaySum
     * call, so no parsed copy is kept between calls.
     */
    public final String exchangeJson;

    /**
     * Set from the bound section's rewardType field and sent unchanged with an exchange request.
     * It keeps its old value if a later bind fails before reaching its assignment.
     */
    public int rewardType;

    /**
     * Quota string of the highlighted grid item. It is null when the bound mode has an empty quota
     * list, and it is passed as-is to the presenter.
     */
    public String selectedItem;

    /**
     * Only stores its arguments; no view lookup happens here. initData needs exchangeList,
     * titleView and the containers that initView assigns, so it must run after initView.
     */
    public PacketExchangeFrame(Activity activity, MineFrame mineFrame, RedPacketFloatingPresenter redPacketFloatingPresenter, String exchangeJson) {
        super(activity, redPacketFloatingPresenter);
        this.mineFrame = mineFrame;
        this.exchangeJson = exchangeJson;
    }

    @Override
    public final int initLayoutId() {
        // The layout is referenced by a resource name string, so renaming the layout resource
        // means changing this string too.
        return loadLayout("faw_frame_red_packet_exchange");
    }

    @Override
    public final void initView() {
        closeImage = rootView.findViewById(loadId("img_close"));
        // The title bar wraps an inflated sub-view and takes this frame as its third argument.
        // This is how its tab views get wired back to onClick below.
        titleView = new ExchangeRedPacketTitle(mActivity, rootView.findViewById(loadId("faw_red_packet_title_view")), this);

        remainContainer = rootView.findViewById(loadId("container_remain"));
        newPacketContainer = rootView.findViewById(loadId("container_new_packet"));
        newPacketTitle = rootView.findViewById(loadId("tv_new_packet_title"));
        newPacketRemain = rootView.findViewById(loadId("tv_new_packet_remain"));
        rebatePacketContainer = rootView.findViewById(loadId("container_rebate_packet"));
        rebatePacketTitle = rootView.findViewById(loadId("tv_rebate_packet_title"));
        rebatePacketRemain = rootView.findViewById(loadId("tv_rebate_packet_remain"));

        exchangeAmountContainer = rootView.findViewById(loadId("container_exchange_amount"));
        exchangeAmountText = rootView.findViewById(loadId("tv_exchange_amount"));

        exchangeList = rootView.findViewById(loadId("rv_exchange"));
        exchangeTipContainer = rootView.findViewById(loadId("container_exchange_tip"));
        exchangeLevelText = rootView.findViewById(loadId("tv_exchange_level"));
        exchangeCountText = rootView.findViewById(loadId("tv_exchange_count"));

        exchangeButton = rootView.findViewById(loadId("btn_exchange"));

        tipText = rootView.findViewById(loadId("tv_tip"));
    }


    @Override
    public final void initData() {
        amountOptions = new ArrayList();
        // On an item click the adapter moves its highlight, the chosen quota string becomes
        // selectedItem, and the whole grid is redrawn so the old highlight clears.
        exchangeAdapter = new RedPacketExchangeAdapter(mActivity, amountOptions, position -> {
            exchangeAdapter.setSelectPosition(position);
            selectedItem = (String) amountOptions.get(position);
            exchangeAdapter.notifyDataSetChanged();
        });
        // Three columns, so five quota options, for example, fill two rows: three items, then two.
        exchangeList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        exchangeList.setAdapter(exchangeAdapter);

        // The first mode is picked from the title view's carve state before any bindRewards call
        // has changed tab visibility: carve (3) if it reports shown, otherwise level (0).
        if (titleView.isShowCarve()) {
            bindRewards(3);
        } else {
            bindRewards(0);
        }

        // The listeners are attached after the first bind, so the first bind takes no clicks.
        closeImage.setOnClickListener(this);
        newPacketContainer.setOnClickListener(this);
        rebatePacketContainer.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
    }

    // rewardMode: 0 level, 1 recharge, 2 lighting, 3 carve, 4 login, 11 cumulative recharge, 12 single recharge
    public final void bindRewards(int rewardMode) {
        // Any JSONException or other error from here on, such as a missing key read with
        // getString, stops the rest of the bind and is only logged. Tab and text changes already
        // made stay on screen.
        try {
            //对应游戏内各入口的[等级],[累计充值],[点亮],[刻印],[累计登录]的数据。包含rewardType'红包类型',quota[额度],bonus '对应额度奖励'
            JSONObject packetJson = new JSONObject(exchangeJson);
            // Each section starts as an empty object. A section that is missing or switched off by
            // config stays empty, and selecting its mode then throws on the first getString and is
            // logged.
            JSONObject levelJson = new JSONObject();
            JSONObject payJson = new JSONObject();
            JSONObject rebateNewJson = new JSONObject();
            JSONObject rebateOldJson = new JSONObject();
            JSONObject ltJson = new JSONObject();
            JSONObject carveJson = new JSONObject();
            JSONObject loginJson = new JSONObject();

            if (packetJson.has("level")) {
                levelJson = packetJson.getJSONObject("level");
                // quota is read as a string and parsed into an array. A section counts as present
                // only when that array is non-empty; for example, a quota of [] hides the tab.
                JSONArray quotas = new JSONArray(levelJson.getString("quota"));
                if (quotas.length() > 0) {
                    titleView.showLevel();
                } else {
                    titleView.hideLevel();
                }
            } else {
                titleView.hideLevel();
            }

            boolean rechargeShown = false;
            // Each recharge section is also gated by the recharge flag in the SDK config, so a
            // false flag hides the recharge tab whatever the JSON holds.
            if (packetJson.has("pay") && FawSdkManager.getInstance().getRedPacketConfig().isShowReChargeRedPacket()) {
                payJson = packetJson.getJSONObject("pay");
                Logger.debug("RechargeJson : " + payJson);
                JSONArray quotas = new JSONArray(payJson.getString("quota"));
                if (quotas.length() > 0) {
                    titleView.showRecharge();
                } else {
                    titleView.hideRecharge();
                }
            } else {
                titleView.hideRecharge();
            }


            if (packetJson.has("paySum") && FawSdkManager.getInstance().getRedPacketConfig().isShowReChargeRedPacket()) {
                rebateNewJson = packetJson.getJSONObject("paySum");
                Logger.debug("rechargeNewJson : " + rebateNewJson);
                JSONArray quotas = new JSONArray(rebateNewJson.getString("quota"));
                if (quotas.length() > 0) {
                    String amount = rebateNewJson.getString("bonus");
                    // The card amount is filled in during this visibility pass, so the card shows
                    // its bonus even while another mode is bound.
                    newPacketRemain.setText("￥" + amount);
                    titleView.showRecharge();
                    rechargeShown = true;
                } else {
                    titleView.hideRecharge();
                }
            } else {
                titleView.hideRecharge();
            }

            // This block runs after the pay and paySum blocks. The recharge tab is shown again
            // below if paySum or paySingle has quotas; the tab never opens pay (mode 1).
            if (packetJson.has("paySingle") && FawSdkManager.getInstance().getRedPacketConfig().isShowReChargeRedPacket()) {
                rebateOldJson = packetJson.getJSONObject("paySingle");
                Logger.debug("RechargeRebateJson : " + rebateOldJson);
                JSONArray quotas = new JSONArray(rebateOldJson.getString("quota"));
                if (quotas.length() > 0) {
                    String amount = rebateOldJson.getString("bonus");
                    rebatePacketRemain.setText("￥" + amount);
                    titleView.showRecharge();
                    rechargeShown = true;
                } else {
                    titleView.hideRecharge();
                }
            } else {
                titleView.hideRecharge();
            }
            // This re-show is needed because a missing or empty paySingle calls hideRecharge,
            // which would otherwise undo a visible paySum.
            if (rechargeShown) {
                titleView.showRecharge();
            }

            if (packetJson.has("lt") && FawSdkManager.getInstance().getRedPacketConfig().isShowLightingRedPacket()) {
                ltJson = packetJson.getJSONObject("lt");
                JSONArray quotas = new JSONArray(ltJson.getString("quota"));
                if (quotas.length() > 0) {
                    titleView.showLighting();
                } else {
                    titleView.hideLighting();
                }
            } else {
                titleView.hideLighting();
            }

            if (packetJson.has("carve") && FawSdkManager.getInstance().getRedPacketConfig().isShowCarveRedPacket()) {
                carveJson = packetJson.getJSONObject("carve");
                JSONArray quotas = new JSONArray(carveJson.getString("quota"));
                if (quotas.length() > 0) {
                    titleView.showCarve();
                } else {
                    titleView.hideCarve();
                }
            } else {
                titleView.hideCarve();
            }

            if (packetJson.has("login") && FawSdkManager.getInstance().getRedPacketConfig().isShowLoginRedPacket()) {
                loginJson = packetJson.getJSONObject("login");
                JSONArray quotas = new JSONArray(loginJson.getString("quota"));
                if (quotas.length() > 0) {
                    titleView.showLogin();
                } else {
                    titleView.hideLogin();
                }
            } else {
                titleView.hideLogin();
            }

            // level and withDraw are set only in modes 11 and 12, the only modes that show
            // exchangeTipContainer. Other modes leave them as "" and 0 in texts that stay hidden.
            String amount = "", level = "", rule = "";
            JSONArray quotas = null;
            int withDraw = 0;
            // The adapter's packet type is set before the switch, so it changes even for an
            // unknown mode or a mode whose fields fail to parse.
            exchangeAdapter.setPacketType(rewardMode);
            switch (rewardMode) {
                case 0:
                    amount = levelJson.getString("bonus");
                    quotas = new JSONArray(levelJson.getString("quota"));
                    rule = levelJson.getString("wdRule");
                    // optString returns an empty string when onceWd is absent, while the other
                    // fields use getString and throw. So only this key may be left out of the
                    // section.
                    exchangeAdapter.setFirstReward(levelJson.optString("onceWd"));
                    rewardType = levelJson.getInt("rewardType");

                    titleView.selectLevel();
                    remainContainer.setVisibility(View.GONE);
                    exchangeAmountText.setVisibility(View.VISIBLE);
                    exchangeAmountContainer.setVisibility(View.VISIBLE);
                    exchangeTipContainer.setVisibility(View.GONE);
                    break;
                case 1:
                    amount = payJson.getString("bonus");
                    quotas = new JSONArray(payJson.getString("quota"));
                    rule = payJson.getString("wdRule");
                    rewardType = payJson.getInt("rewardType");

                    // The three recharge modes (1, 11, 12) select the same recharge tab and show
                    // the two-card remain area in place of the single amount row.
                    titleView.selectRecharge();
                    remainContainer.setVisibility(View.VISIBLE);
                    exchangeAmountContainer.setVisibility(View.GONE);
                    exchangeTipContainer.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    amount = rebateNewJson.getString("bonus");
                    quotas = new JSONArray(rebateNewJson.getString("quota"));
                    rule = rebateNewJson.getString("wdRule");
                    level = rebateNewJson.getString("level");
                    withDraw = rebateNewJson.getInt("withdraw");

                    // The bonus is written to the card again so the highlighted card matches the
                    // amount of the data just bound.
                    newPacketRemain.setText("￥" + amount);
                    rewardType = rebateNewJson.getInt("rewardType");

                    titleView.selectRecharge();
                    remainContainer.setVisibility(View.VISIBLE);
                    exchangeAmountContainer.setVisibility(View.GONE);
                    exchangeTipContainer.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    amount = rebateOldJson.getString("bonus");
                    quotas = new JSONArray(rebateOldJson.getString("quota"));
                    rule = rebateOldJson.getString("wdRule");
                    level = rebateOldJson.getString("level");
                    withDraw = rebateOldJson.getInt("withdraw");

                    rebatePacketRemain.setText("￥" + amount);
                    rewardType = rebateOldJson.getInt("rewardType");

                    titleView.selectRecharge();
                    remainContainer.setVisibility(View.VISIBLE);
                    exchangeAmountContainer.setVisibility(View.GONE);
                    exchangeTipContainer.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    amount = ltJson.getString("bonus");
                    quotas = new JSONArray(ltJson.getString("quota"));
                    rule = ltJson.getString("wdRule");
                    exchangeAdapter.setFirstReward(ltJson.optString("onceWd"));
                    rewardType = ltJson.getInt("rewardType");

                    titleView.selectLighting();
                    remainContainer.setVisibility(View.GONE);
                    exchangeAmountContainer.setVisibility(View.VISIBLE);
                    exchangeTipContainer.setVisibility(View.GONE);
                    break;
                case 3:
                    amount = carveJson.getString("bonus");
                    quotas = new JSONArray(carveJson.getString("quota"));
                    rule = carveJson.getString("wdRule");
                    exchangeAdapter.setFirstReward(carveJson.optString("onceWd"));
                    rewardType = carveJson.getInt("rewardType");

                    titleView.selectCarve();
                    remainContainer.setVisibility(View.GONE);
                    exchangeAmountContainer.setVisibility(View.VISIBLE);
                    exchangeTipContainer.setVisibility(View.GONE);
                    break;
                case 4:
                    amount = loginJson.getString("bonus");
                    quotas = new JSONArray(loginJson.getString("quota"));
                    rule = loginJson.getString("wdRule");
                    // Login is the only mode that passes its quotaRule to the adapter, and the key
                    // is required: getString throws if it is missing.
                    exchangeAdapter.setLoginConfig(loginJson.getString("quotaRule"));
                    rewardType = loginJson.getInt("rewardType");

                    titleView.selectLogin();
                    remainContainer.setVisibility(View.GONE);
                    exchangeAmountContainer.setVisibility(View.VISIBLE);
                    exchangeTipContainer.setVisibility(View.GONE);
                    break;
                // For an unknown mode the amount shows as "0元", quotas stay null so the grid keeps
                // its old options and selection, and the rule text becomes empty.
                default:
                    amount = "0";
                    break;
            }
            // The list is cleared only when a mode supplied quotas. A new bind then always resets
            // the selection to the first option, for example ["10","50"] selects "10".
            if (quotas != null) {
                amountOptions.clear();
                for (int i = 0; i < quotas.length(); i++) {
                    String itemAmount = quotas.getString(i);
                    amountOptions.add(itemAmount);
                }
                selectedItem = amountOptions.isEmpty() ? null : (String) amountOptions.get(0);
                // Position 0 is set even when the list is empty, and selectedItem is null in that
                // case.
                exchangeAdapter.setSelectPosition(0);
                exchangeAdapter.notifyDataSetChanged();
            }

            exchangeAmountText.setText(amount + "元");
            exchangeLevelText.setText("游戏角色等级≥" + level);
            exchangeCountText.setText("(该档位奖励仅限提现" + withDraw + "次)");

            // Square brackets mark red highlights and CRLF becomes a line break. For example,
            // "Withdraw [100]\r\nonce" becomes "Withdraw <font color=#E40000>100</font><br>once".
            // replaceAll takes regexes, hence the escaped brackets.
            rule = rule.replaceAll("\\[", "<font color=#E40000>").replaceAll("\\]", "</font>").replaceAll("\\r\\n", "<br>");
            // The two-argument Html.fromHtml exists from API 24 (N). Older devices use the
            // single-argument form, which that release deprecated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tipText.setText(Html.fromHtml(rule, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tipText.setText(Html.fromHtml(rule));
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onClick(View v) {
        // Branches are tested in order by view id, and the null checks keep clicks that arrive
        // before initView from throwing. A click matching none of them goes to the base class.
        if (closeImage != null && closeImage.getId() == v.getId()) {
            mineFrame.showMine();
        } else if (titleView.levelTv != null && v.getId() == titleView.levelTv.getId()) {
            bindRewards(0);
        } else if (titleView.rechargeTv != null && v.getId() == titleView.rechargeTv.getId()) {
            // The recharge tab opens mode 11 (paySum data), or mode 12 when paySum has no quotas,
            // selecting the matching card.
            onClick(hasPaySum() ? newPacketContainer : rebatePacketContainer);
        } else if (titleView.lightingTv != null && v.getId() == titleView.lightingTv.getId()) {
            bindRewards(2);
        } else if (titleView.carveTv != null && v.getId() == titleView.carveTv.getId()) {
            bindRewards(3);
        } else if (titleView.loginTv != null && v.getId() == titleView.loginTv.getId()) {
            bindRewards(4);
        } else if (exchangeButton != null && v.getId() == exchangeButton.getId()) {
            // The exchange runs with whatever mode was last bound successfully. selectedItem may
            // be null when that mode had no quotas.
            rootPresenter.exchange(this, mActivity, rewardType, selectedItem);
        } else if (newPacketContainer != null && v.getId() == newPacketContainer.getId()) {
            // Card clicks restyle both cards so that exactly one looks selected, then bind its
            // data. The recharge tab reaches these branches by calling onClick with a card view.
            newPacketContainer.setBackgroundResource(loadDrawable("faw_bg_remain_selected"));
            newPacketTitle.setTextColor(Color.parseColor("#FFFFFF"));
            newPacketRemain.setTextColor(Color.parseColor("#FFFFFF"));
            rebatePacketContainer.setBackgroundResource(loadDrawable("faw_bg_remain_unselect"));
            rebatePacketTitle.setTextColor(Color.parseColor("#7F7F7F"));
            rebatePacketRemain.setTextColor(Color.parseColor("#7F7F7F"));
            bindRewards(11);
        } else if (rebatePacketContainer != null && v.getId() == rebatePacketContainer.getId()) {
            newPacketContainer.setBackgroundResource(loadDrawable("faw_bg_remain_unselect"));
            newPacketTitle.setTextColor(Color.parseColor("#7F7F7F"));
            newPacketRemain.setTextColor(Color.parseColor("#7F7F7F"));
            rebatePacketContainer.setBackgroundResource(loadDrawable("faw_bg_remain_selected"));
            rebatePacketTitle.setTextColor(Color.parseColor("#FFFFFF"));
            rebatePacketRemain.setTextColor(Color.parseColor("#FFFFFF"));
            bindRewards(12);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Re-parses exchangeJson on each call. A parse failure, a missing paySum or an empty quota
     * array all return false, which sends the recharge tab to mode 12.
     */
    private boolean hasPaySum() {
        try {
            JSONObject packetJson = new JSONObject(exchangeJson);
            return packetJson.has("paySum") && new JSONArray(packetJson.getJSONObject("paySum").getString("quota")).length() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void exchangeSuccess() {
        // The body is posted to the UI thread, so the presenter may call these callbacks from any
        // thread and the views are still changed safely.
        mActivity.runOnUiThread(() -> {
            UiManager.getInstance().dismissLoading();
            toastMessage("兑换成功");
            //兑换成功刷新余额
            postMessage(new ChannelEvent(ChannelCode.REFRESH_MINE_DATA));
            // Both outcomes dismiss the loading indicator and return to the mine frame. Only
            // success posts the refresh event.
            mineFrame.showMine();
        });
    }

    @Override
    public void exchangeFailed(String msg) {
        mActivity.runOnUiThread(() -> {
            UiManager.getInstance().dismissLoading();
            toastMessage(msg);
            mineFrame.showMine();
        });
    }

}
