/*
 * Shows a red-packet withdrawal dialog built from a JSON config string with up to five reward
 * sections (level, pay, lt, carve, login), one per title tab. showView parses the config on each
 * call, decides which tabs are visible, and fills the amount label, the grid of quota choices and
 * the rule text for the chosen section, storing its rewardType. Tapping a grid cell or switching
 * tabs updates the selected quota in exchangeAmountData, and the exchange button hands that value
 * and rewardType to the presenter. The presenter reports success back through exchangeSuccess,
 * which closes the dialog and the red-packet float UI.
 */
package com.fenvatro.sdk.ui.packet.exchange;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.adapter.redPacket.RedPacketExchangeAdapter;
import com.fenvatro.sdk.ui.widget.FawGridView;
import com.fenvatro.sdk.ui.widget.titlebar.ExchangeRedPacketTitle;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PacketExchangeDialog extends PBaseDialog<PacketExchangePresenter> implements PacketExchangeContract.View {

    private ExchangeRedPacketTitle mRedPacketTitle;

    //标题
    private TextView titleTv;
    //关闭按钮
    private ImageView closeImg;

    //兑换金额
    private TextView exchangeAmountTv;
    //可选择的金额
    private FawGridView mGridView;
    //注意事项
    private TextView tipTv;
    //申请按钮
    private Button exchangeBtn;

    /**
     * Raw JSON object text; each section's quota field is itself a string holding a JSON array,
     * and bonus, wdRule and rewardType are read from the selected section in showView.
     */
    private final String exchangeConfigList;

    /**
     * Same list handed to the adapter in initData; showView clears and refills it in place and
     * then notifies the adapter, and the reference is never reassigned after initData.
     */
    private List<String> mDataList;
    private RedPacketExchangeAdapter mAdapter;

    /**
     * Quota string currently selected in the grid and sent as the exchange amount; set to the
     * first quota on each successful tab switch, and null when that section's quota array is
     * empty.
     */
    private String exchangeAmountData;

    /**
     * Reward type of the section last shown, read from its rewardType field; stays 0 until
     * showView completes once.
     */
    private int rewardType;

    public PacketExchangeDialog(Activity activity, String exchangeConfig) {
        super(activity);
        this.exchangeConfigList = exchangeConfig;
    }

    @Override
    protected PacketExchangePresenter initPresenter() {
        return new PacketExchangePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_packet_exchange");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));

        // The title wrapper receives this dialog, and onClick matches against its tab views
        // levelTv, rechargeTv, lightingTv, carveTv and loginTv.
        mRedPacketTitle = new ExchangeRedPacketTitle(mActivity, rootView.findViewById(loadId("faw_red_packet_title_view")), this);

        exchangeAmountTv = rootView.findViewById(loadId("faw_exchange_amount_tv"));
        mGridView = rootView.findViewById(loadId("faw_grid_view"));
        tipTv = rootView.findViewById(loadId("faw_tip_tv"));
        exchangeBtn = rootView.findViewById(loadId("faw_exchange_btn"));

        closeImg.setOnClickListener(this);
        exchangeBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Logger.debug("ExchangeConfig : " + exchangeConfigList);
        mDataList = new ArrayList<>();
        mAdapter = new RedPacketExchangeAdapter(mActivity, mDataList);
        mGridView.setAdapter(mAdapter);
        // A tapped cell moves the highlight and becomes the amount sent on exchange; the choice
        // holds until the next showView resets it to the first cell.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            Logger.debug("Position : " + position + " , Data : " + mDataList.get(position));
            mAdapter.setSelectPosition(position);
            mAdapter.notifyDataSetChanged();
            exchangeAmountData = mDataList.get(position);
        });

        // Opens on the carve tab (3) when the title reports it shown, otherwise on the level tab
        // (0).
        if(mRedPacketTitle.isShowCarve()){
            showView(3);
        }else{
            showView(0);
        }
    }

    /**
     * Maps the five title tabs to showView levels 0 to 4 (level, recharge, lighting, carve,
     * login); each branch null-checks its view before comparing ids, and unmatched clicks fall
     * through to the base dialog's handler.
     */
    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            // Closing is delegated to the presenter's onDetached rather than dismissing here.
            mPresenter.onDetached();
        } else if (mRedPacketTitle.levelTv != null && v.getId() == mRedPacketTitle.levelTv.getId()) {
            showView(0);
        } else if (mRedPacketTitle.rechargeTv != null && v.getId() == mRedPacketTitle.rechargeTv.getId()) {
            showView(1);
        } else if (mRedPacketTitle.lightingTv != null && v.getId() == mRedPacketTitle.lightingTv.getId()) {
            showView(2);
        } else if (mRedPacketTitle.carveTv != null && v.getId() == mRedPacketTitle.carveTv.getId()) {
            showView(3);
        } else if (mRedPacketTitle.loginTv != null && v.getId() == mRedPacketTitle.loginTv.getId()) {
            showView(4);
        } else if (exchangeBtn != null && v.getId() == exchangeBtn.getId()) {
            Logger.debug("ExChange Amount Data : " + exchangeAmountData);
            // Sends the current selection, which is null if the shown section had no quotas.
            mPresenter.exchange(mActivity, rewardType, exchangeAmountData);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Re-parses the whole config on every call, so tab visibility reflects the channel switches
     * each time a tab is chosen. A tab is shown only when its section key exists, its quota array
     * is non-empty and, except for level, the channel's red-packet config enables it. Any JSON
     * failure is caught and printed, leaving the later UI steps undone.
     */
    @Override
    public void showView(int level) {
        try {
            JSONObject dataJson = new JSONObject(exchangeConfigList);
            // Absent sections stay empty objects; if the requested level points to one, the
            // getString in the switch throws and the amount, grid and tip keep their previous
            // content.
            JSONObject levelJson = new JSONObject();
            JSONObject rechargeJson = new JSONObject();
            JSONObject lightingJson = new JSONObject();
            JSONObject carveJson = new JSONObject();
            JSONObject loginJson = new JSONObject();

            if (dataJson.has("level")) {
                levelJson = dataJson.getJSONObject("level");
                JSONArray quotaArray = new JSONArray(levelJson.getString("quota"));
                if (quotaArray.length() > 0) {
                    mRedPacketTitle.showLevel();
                } else {
                    mRedPacketTitle.hideLevel();
                }
            } else {
                mRedPacketTitle.hideLevel();
            }

            if (dataJson.has("pay") && ChannelManager.getInstance().getRedPacketConfig().isShowReChargeRedPacket()) {
                rechargeJson = dataJson.getJSONObject("pay");
                JSONArray quotaArray = new JSONArray(rechargeJson.getString("quota"));
                if (quotaArray.length() > 0) {
                    mRedPacketTitle.showRecharge();
                } else {
                    mRedPacketTitle.hideRecharge();
                }
            } else {
                mRedPacketTitle.hideRecharge();
            }

            if (dataJson.has("lt") && ChannelManager.getInstance().getRedPacketConfig().isShowLightingRedPacket()) {
                lightingJson = dataJson.getJSONObject("lt");
                JSONArray quotaArray = new JSONArray(lightingJson.getString("quota"));
                if (quotaArray.length() > 0) {
                    mRedPacketTitle.showLighting();
                } else {
                    mRedPacketTitle.hideLighting();
                }
            } else {
                mRedPacketTitle.hideLighting();
            }

            if (dataJson.has("carve") && ChannelManager.getInstance().getRedPacketConfig().isShowCarveRedPacket()) {
                carveJson = dataJson.getJSONObject("carve");
                JSONArray quotaArray = new JSONArray(carveJson.getString("quota"));
                if (quotaArray.length() > 0) {
                    mRedPacketTitle.showCarve();
                } else {
                    mRedPacketTitle.hideCarve();
                }
            } else {
                mRedPacketTitle.hideCarve();
            }

            if (dataJson.has("login") && ChannelManager.getInstance().getRedPacketConfig().isShowLoginRedPacket()) {
                loginJson = dataJson.getJSONObject("login");
                JSONArray quotaArray = new JSONArray(loginJson.getString("quota"));
                if (quotaArray.length() > 0) {
                    mRedPacketTitle.showLogin();
                } else {
                    mRedPacketTitle.hideLogin();
                }
            } else {
                mRedPacketTitle.hideLogin();
            }

            // Set before the switch, so the adapter learns the new type even when reading the
            // section later fails.
            mAdapter.setPacketType(level);

            // Defaults used only when level is outside 0 to 4: the grid is hidden, the label shows
            // 0元 and the tip is empty.
            String exchangeAmount = "0";
            JSONArray quotaArray = null;
            String content = "";

            switch (level) {
                case 0:
                    exchangeAmount = levelJson.getString("bonus");
                    quotaArray = new JSONArray(levelJson.getString("quota"));
                    content = levelJson.getString("wdRule");
                    // onceWd is read with optString, so a missing key does not abort the update,
                    // unlike bonus, quota, wdRule and rewardType.
                    mAdapter.setFirstReward(levelJson.optString("onceWd"));
                    rewardType = levelJson.getInt("rewardType");
                    mRedPacketTitle.selectLevel();
                    break;
                case 1:
                    exchangeAmount = rechargeJson.getString("bonus");
                    quotaArray = new JSONArray(rechargeJson.getString("quota"));
                    content = rechargeJson.getString("wdRule");
                    rewardType = rechargeJson.getInt("rewardType");
                    mRedPacketTitle.selectRecharge();
                    break;
                case 2:
                    exchangeAmount = lightingJson.getString("bonus");
                    quotaArray = new JSONArray(lightingJson.getString("quota"));
                    content = lightingJson.getString("wdRule");
                    mAdapter.setFirstReward(lightingJson.optString("onceWd"));
                    rewardType = lightingJson.getInt("rewardType");
                    mRedPacketTitle.selectLighting();
                    break;
                case 3:
                    exchangeAmount = carveJson.getString("bonus");
                    quotaArray = new JSONArray(carveJson.getString("quota"));
                    content = carveJson.getString("wdRule");
                    mAdapter.setFirstReward(carveJson.optString("onceWd"));
                    rewardType = carveJson.getInt("rewardType");
                    mRedPacketTitle.selectCarve();
                    break;
                case 4:
                    exchangeAmount = loginJson.getString("bonus");
                    quotaArray = new JSONArray(loginJson.getString("quota"));
                    content = loginJson.getString("wdRule");
                    // Only the login section supplies quotaRule, and here it is required: a
                    // missing key throws and stops the update.
                    mAdapter.setLoginConfig(loginJson.getString("quotaRule"));
                    rewardType = loginJson.getInt("rewardType");
                    mRedPacketTitle.selectLogin();
                    break;
                default:
                    break;
            }

            String data;
            if (quotaArray != null) {
                mDataList.clear();
                for (int i = 0; i < quotaArray.length(); i++) {
                    data = quotaArray.getString(i);
                    mDataList.add(data);
                }
                // Example: quota "[\"10\",\"50\"]" gives cells 10 and 50 with 10 preselected and
                // sent unless another cell is tapped; an empty array leaves the grid visible but
                // empty and the amount null.
                exchangeAmountData = mDataList.isEmpty() ? null : mDataList.get(0);
                mAdapter.setSelectPosition(0);
                mAdapter.notifyDataSetChanged();
                mGridView.setVisibility(View.VISIBLE);
            } else {
                mGridView.setVisibility(View.GONE);
            }

            exchangeAmountTv.setText(exchangeAmount + "元");
            // The tag keeps the bare bonus value without the 元 suffix added to the visible text.
            exchangeAmountTv.setTag(exchangeAmount);
            // Turns the rule text into HTML: bracketed parts turn red and CRLF becomes a line
            // break, so "Min [10]\r\nDaily" renders from Min <font
            // color=#E40000>10</font><br>Daily; a bare \n without \r is not matched.
            content = content.replaceAll("\\[", "<font color=#E40000>");
            content = content.replaceAll("\\]", "</font>");
            content = content.replaceAll("\\r\\n", "<\\br>");
            tipTv.setText(Html.fromHtml(content));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void exchangeSuccess() {
        // Posted to the UI thread so it works when invoked off the main thread; it hides the
        // loading dialog, posts refreshMineData with no payload, detaches the presenter and closes
        // the RedPacketFloatMain UI.
        mActivity.runOnUiThread(() -> {
            UiManager.getInstance().dismissLoadingDialog();
            toastMessage("兑换成功");
            HgEventBus.get().with("refreshMineData").post(null);
            mPresenter.onDetached();
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.RedPacketFloatMain);
        });
    }

    @Override
    protected int initDialogWidth() {
       // 400 dp wide in landscape, 340 dp in portrait.
       return  ScreenUtils.isScreenLandscape(mActivity) ? DimensionsUtils.dp2px(400) : DimensionsUtils.dp2px(340);
    }

}
