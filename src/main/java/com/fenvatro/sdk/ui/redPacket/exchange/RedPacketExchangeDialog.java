/*
 * Lets the user exchange a red packet balance for one of several quota amounts, grouped into up to
 * four tabs (level, pay, lt, carve). The tabs come from a JSON config string given to the
 * constructor. initData sets up the grid and the tab visibility, then opens the carve tab if it is
 * shown and otherwise tab 0. showView re-reads the config for the chosen tab, refills the shared
 * grid list, and stores rewardType and the default amount. The exchange button hands those two
 * fields to RedPacketExchangePresenter, which reports back through exchangeSuccess, exchangeFailed
 * and the loading methods.
 */
package com.fenvatro.sdk.ui.redPacket.exchange;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.adapter.RedPacketExchangeAdapter;
import com.fenvatro.sdk.ui.widget.FawGridView;
import com.fenvatro.sdk.ui.widget.titlebar.ExchangeRedPacketTitle;
import com.fenvatro.sdk.ui.widget.titlebar.RedBagDialogTitleBar;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedPacketExchangeDialog extends BasePresenterDialog<RedPacketExchangePresenter> implements RedPacketExchangeContract.View {
    private RedBagDialogTitleBar mTitleBar;
    private ExchangeRedPacketTitle mRedPacketTitle;
    private FawGridView mGridView;
    private RedPacketExchangeAdapter mAdapter;

    private Button exchangeBtn;
    private TextView exchangeAmountTv;
    private TextView tipTv;
    /**
     * Raw JSON text, parsed again on each initData and showView call. Each tab key maps to an
     * object whose "quota" value is itself a string holding a JSON array.
     */
    private final String exchangeConfigList;

    /**
     * Backs mAdapter. showView clears and refills it in place, so the adapter sees the current
     * tab's quotas.
     */
    private List<String> mDataList;
    /**
     * Amount string sent on exchange. showView sets it to the first quota and a tapped grid item
     * replaces it; it is null when the tab has no quotas.
     */
    private String exchangeAmountData;

    /**
     * Set by showView from the selected tab's "rewardType" and passed unchanged to the presenter.
     */
    private int rewardType;

    public RedPacketExchangeDialog(Activity activity, String exchangeConfigList) {
        super(activity);
        this.exchangeConfigList = exchangeConfigList;
    }

    @Override
    protected RedPacketExchangePresenter initPresenter() {
        return new RedPacketExchangePresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_red_packet_exchange");
    }

    @Override
    protected void initView() {
        try {
            mTitleBar = new RedBagDialogTitleBar(mActivity, rootView.findViewById(loadId("faw_title_bar")), this);
            // ExchangeRedPacketTitle also receives the dialog. onClick matches its levelTv,
            // rechargeTv, lightingTv and carveTv by id to switch tabs.
            mRedPacketTitle = new ExchangeRedPacketTitle(mActivity, rootView.findViewById(loadId("faw_red_packet_title_view")), this);
            exchangeAmountTv = rootView.findViewById(loadId("faw_exchange_amount_tv"));
            mGridView = rootView.findViewById(loadId("faw_grid_view"));
            tipTv = rootView.findViewById(loadId("faw_tip_tv"));
            exchangeBtn = rootView.findViewById(loadId("faw_exchange_btn"));
            exchangeBtn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            mTitleBar.setTitle("兑换金额");
            Logger.log("ExchangeConfig : " + exchangeConfigList);

            mDataList = new ArrayList<>();
            mAdapter = new RedPacketExchangeAdapter(mActivity, mDataList);
            mGridView.setAdapter(mAdapter);
            // A tap moves the adapter's highlight and makes that cell's string the amount to
            // exchange. The position indexes mDataList directly because the adapter is built on
            // that list.
            mGridView.setOnItemClickListener((parent, view, position, id) -> {
                Logger.log("Position : " + position + " , Data : " + mDataList.get(position));
                mAdapter.setSelectPosition(position);
                mAdapter.notifyDataSetChanged();
                exchangeAmountData = mDataList.get(position);
            });

            JSONObject object = new JSONObject(exchangeConfigList);
            if (object.has("level")) {
                // quota is read as a string and parsed again. For example, "["1","5"]" gives two
                // entries and shows the tab, while "[]" hides it, as does a missing "level" key.
                JSONArray array = new JSONArray(object.getJSONObject("level").getString("quota"));
                if (array.length() > 0) {
                    mRedPacketTitle.showLevel();
                } else {
                    mRedPacketTitle.hideLevel();
                }
            } else {
                mRedPacketTitle.hideLevel();
            }

            if (object.has("pay")) {
                JSONArray array = new JSONArray(object.getJSONObject("pay").getString("quota"));
                if (array.length() > 0) {
                    mRedPacketTitle.showRecharge();
                } else {
                    mRedPacketTitle.hideRecharge();
                }
            } else {
                mRedPacketTitle.hideRecharge();
            }

            if (object.has("lt")) {
                JSONArray array = new JSONArray(object.getJSONObject("lt").getString("quota"));
                if (array.length() > 0) {
                    mRedPacketTitle.showLighting();
                } else {
                    mRedPacketTitle.hideLighting();
                }
            } else {
                mRedPacketTitle.hideLighting();
            }

            if (object.has("carve")) {
                JSONArray array = new JSONArray(object.getJSONObject("carve").getString("quota"));
                if (array.length() > 0) {
                    mRedPacketTitle.showCarve();
                } else {
                    mRedPacketTitle.hideCarve();
                }
            } else {
                mRedPacketTitle.hideCarve();
            }

            // Carve opens first when its tab is shown; otherwise tab 0 opens even if level is
            // hidden. In that case showView's read of "withdraw" from an empty object throws, the
            // exception is caught, and the grid keeps its current contents.
            if (mRedPacketTitle.isShowCarve()) {
                showView(3);
            } else {
                showView(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (mTitleBar.closeImg != null && view.getId() == mTitleBar.closeImg.getId()) {
                // Closing goes through the presenter, whose onDetached dismisses this dialog and
                // drops its reference to it.
                mPresenter.onDetached();
                return;
            }

            // Each tab label maps to a showView type: levelTv to 0, rechargeTv to 1, lightingTv to
            // 2, carveTv to 3.
            if (mRedPacketTitle.levelTv != null && view.getId() == mRedPacketTitle.levelTv.getId()) {
                showView(0);
                return;
            }

            if (mRedPacketTitle.rechargeTv != null && view.getId() == mRedPacketTitle.rechargeTv.getId()) {
                showView(1);
                return;
            }

            if (mRedPacketTitle.lightingTv != null && view.getId() == mRedPacketTitle.lightingTv.getId()) {
                showView(2);
                return;
            }

            if (mRedPacketTitle.carveTv != null && view.getId() == mRedPacketTitle.carveTv.getId()) {
                showView(3);
                return;
            }

            if (exchangeBtn != null && view.getId() == exchangeBtn.getId()) {
                Logger.log("ExChange Amount Data : " + exchangeAmountData);
                // Sends the amount and reward type last stored by showView or the grid listener;
                // the presenter decides whether a request is made.
                mPresenter.exchange(mActivity, rewardType, exchangeAmountData);
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showView(int type) {
        Logger.log("Show View : " + type);
        try {
            // Tab visibility is recomputed here the same way as in initData, so a tab click leaves
            // the title bar matching the config.
            JSONObject exchangeConfig = new JSONObject(exchangeConfigList);

            // These start empty, so a missing key leaves its object empty. Reading "withdraw" from
            // it in the switch then throws JSONException, caught below, and nothing after the
            // switch runs.
            JSONObject levelObj = new JSONObject();
            JSONObject payObj = new JSONObject();
            JSONObject ltObj = new JSONObject();
            JSONObject carveObj = new JSONObject();

            if (exchangeConfig.has("level")) {
                levelObj = exchangeConfig.getJSONObject("level");
                JSONArray array = new JSONArray(levelObj.getString("quota"));
                if (array.length() > 0) {
                    mRedPacketTitle.showLevel();
                } else {
                    mRedPacketTitle.hideLevel();
                }
            } else {
                mRedPacketTitle.hideLevel();
            }

            if (exchangeConfig.has("pay")) {
                payObj = exchangeConfig.getJSONObject("pay");
                JSONArray array = new JSONArray(payObj.getString("quota"));
                if (array.length() > 0) {
                    mRedPacketTitle.showRecharge();
                } else {
                    mRedPacketTitle.hideRecharge();
                }
            } else {
                mRedPacketTitle.hideRecharge();
            }

            if (exchangeConfig.has("lt")) {
                ltObj = exchangeConfig.getJSONObject("lt");
                JSONArray array = new JSONArray(ltObj.getString("quota"));
                if (array.length() > 0) {
                    mRedPacketTitle.showLighting();
                } else {
                    mRedPacketTitle.hideLighting();
                }
            } else {
                mRedPacketTitle.hideLighting();
            }

            if (exchangeConfig.has("carve")) {
                carveObj = exchangeConfig.getJSONObject("carve");
                JSONArray array = new JSONArray(carveObj.getString("quota"));
                if (array.length() > 0) {
                    mRedPacketTitle.showCarve();
                } else {
                    mRedPacketTitle.hideCarve();
                }
            } else {
                mRedPacketTitle.hideCarve();
            }

            // These defaults remain when type matches no case, so the amount text reads 0元 and the
            // tip is empty. Only case 3 replaces firstReward.
            String maxAmount = "0";
            JSONArray quotaArray;
            String exchangeAmount = "0";
            String maxCount = "0";
            String tipStr = "";
            String firstReward = "'";

            // Each case reads the same fields from its tab object and highlights its tab. For
            // example, type 1 with pay
            // {"withdraw":"3","bonus":"12.5","quota":"["1","5"]","wdRule":"…","rewardType":2} sets
            // rewardType to 2, fills two cells and shows 12.5元.
            switch (type) {
                case 0:
                    maxCount = levelObj.getString("withdraw");
                    exchangeAmount = levelObj.getString("bonus");
                    quotaArray = new JSONArray(levelObj.getString("quota"));
                    tipStr = levelObj.getString("wdRule");
                    rewardType = levelObj.getInt("rewardType");
                    mRedPacketTitle.selectLevel();
                    break;
                case 1:
                    maxCount = payObj.getString("withdraw");
                    exchangeAmount = payObj.getString("bonus");
                    quotaArray = new JSONArray(payObj.getString("quota"));
                    tipStr = payObj.getString("wdRule");
                    rewardType = payObj.getInt("rewardType");
                    mRedPacketTitle.selectRecharge();
                    break;
                case 2:
                    maxCount = ltObj.getString("withdraw");
                    exchangeAmount = ltObj.getString("bonus");
                    quotaArray = new JSONArray(ltObj.getString("quota"));
                    tipStr = ltObj.getString("wdRule");
                    rewardType = ltObj.getInt("rewardType");
                    mRedPacketTitle.selectLighting();
                    break;
                case 3:
                    maxCount = carveObj.getString("withdraw");
                    exchangeAmount = carveObj.getString("bonus");
                    quotaArray = new JSONArray(carveObj.getString("quota"));
                    tipStr = carveObj.getString("wdRule");
                    firstReward = carveObj.getString("onceWd");
                    rewardType = carveObj.getInt("rewardType");
                    mRedPacketTitle.selectCarve();
                    break;
                default:
                    // Unknown type: no quota list, grid is hidden
                    quotaArray = null;
                    break;
            }


            if (quotaArray != null) {
                // The last quota entry is taken as the maximum; it is used only for logging.
                maxAmount = quotaArray.length() > 0 ? quotaArray.getString(quotaArray.length() - 1) : "0";
                // Clearing and refilling in place keeps the adapter bound to the same list. For
                // example, quota ["1","5","10"] gives three cells, preselects "1" and logs
                // maxAmount 10.
                mDataList.clear();
                for (int i = 0; i < quotaArray.length(); i++) {
                    String data = quotaArray.getString(i);
                    mDataList.add(data);
                }

                exchangeAmountData = mDataList.isEmpty() ? null : mDataList.get(0);

                mAdapter.setPacketType(type);
                mAdapter.setFirstReward(firstReward);

                // Highlighting position 0 matches the exchangeAmountData preselected above.
                mAdapter.setSelectPosition(0);
                mAdapter.notifyDataSetChanged();
                mGridView.setVisibility(View.VISIBLE);
            } else {
                mGridView.setVisibility(View.GONE);
            }

            Logger.log("maxAmount : " + maxAmount + " , maxCount : " + maxCount + " , exchangeAmount : " + exchangeAmount + " , quotaArray : " + quotaArray);

            exchangeAmountTv.setText(exchangeAmount + "元");
            // The tag holds the bonus without the 元 suffix.
            exchangeAmountTv.setTag(exchangeAmount);
            tipTv.setText(tipStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the presenter's API callback, so the work is posted to the UI thread. It closes
     * the loading dialog, confirms with a toast and posts a "refreshMineData" event with no
     * payload. It then dismisses this dialog through the presenter and the RedPacketFloatMain UI
     * through UiManager.
     */
    @Override
    public void exchangeSuccess() {
        runOnUiThread(() -> {
            UiManager.getInstance().dismissLoadingDialog();
            showToast("兑换成功");

            HgEventBus.get().with("refreshMineData").post(null);
            mPresenter.onDetached();
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.RedPacketFloatMain);
        });
    }

    @Override
    public void exchangeFailed(String errorMsg) {
        // The loading dialog is not closed here because the presenter calls hideLoading just
        // before this.
        runOnUiThread(() -> showToast(errorMsg));
    }

    @Override
    public void showLoading(String msg) {
        // showLoading and exchangeSuccess use the same UiManager loading calls, so the success
        // path closes the dialog opened here.
        runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity, msg));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }
}
