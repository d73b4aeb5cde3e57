/*
 * Shows a user's rebate red envelopes and lets the user claim one. loadData fetches the list and
 * receivePacket claims a single entry. Both read the current user name from FawSdkManager, put
 * their fields into the params map on the HttpRequestManager singleton, and send a named API
 * method through an ApiCallbackAdapter that wraps a local IApiCallback. The callbacks drive the
 * view: loading indicator, empty state, list display, toasts and a refresh of one item.
 */
package com.fenvatro.sdk.ui.floating.rebates;

import android.app.Activity;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.ApiCallbackAdapter;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.packet.VipPacketModel;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import java.util.List;

import org.json.JSONObject;

public class ExclusiveRebatesPresenter extends PBasePresneter<ExclusiveRebatesContract.View>
        implements ExclusiveRebatesContract.Presenter {

    public ExclusiveRebatesPresenter(Activity activity, ExclusiveRebatesContract.View view) {
        super(activity, view);
    }

    @Override
    public void loadData() {
        mView.showLoading("正在加载数据...");

        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        String userName = FawSdkManager.getInstance().userAccount.getUserName();

        IApiCallback callback = new IApiCallback() {

            @Override
            public void onSuccess(String data) {
                mView.hideLoading();

                Logger.debug("Data : " + data);

                // An empty response body skips parsing and goes straight to the empty state.
                if (data.isEmpty()) {
                    mView.showEmptyData();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The list comes from the JSON text held in the response's "pay" field, which
                    // Gson deserializes into VipPacketModel objects. Any parse error falls into
                    // the catch below.
                    List<VipPacketModel> vipEntityList = new Gson().fromJson(jsonObject.optString("pay"), new TypeToken<List<VipPacketModel>>() {
                    }.getType());

                    if (vipEntityList.isEmpty()) {
                        mView.showEmptyData();
                        return;
                    }

                    mView.showData(vipEntityList);

                } catch (Exception e) {
                    Logger.error(e);
                    mView.toastMessage("读取数据失败 , " + e);
                    mView.showEmptyData();
                }
            }

            @Override
            public void onFailed(String error) {
                mView.toastMessage(error);
                mView.showEmptyData();
            }
        };

        // Build the request parameters on the core manager, then send them
        coreManager.params = MapFactory.createMap(coreManager);
        coreManager.params.put("username", userName);
        // The first argument names the server operation. The adapter passes the response on to the
        // callback defined above.
        coreManager.sendRequest("sdk.vip.redEnvelopeList", coreManager.params, new ApiCallbackAdapter(callback));
    }

    @Override
    public void receivePacket(final VipPacketModel packet) {
        mView.showLoading("正在领取,请稍候...");

        HttpRequestManager coreManager = HttpRequestManager.getInstance();
        String userName = FawSdkManager.getInstance().userAccount.getUserName();
        int id = packet.getId();
        int rewardType = packet.getRewardType();

        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String data) {

                mView.hideLoading();
                mView.toastMessage("领取成功");
                // After a successful claim, the packet's local model gets state 1 and is passed to
                // refreshData. This updates that entry without fetching the list again.
                packet.setState(1);
                mView.refreshData(packet);
            }

            @Override
            public void onFailed(String error) {
                mView.toastMessage(error);
            }
        };

        // params is rebuilt from MapFactory before this request's fields are added.
        coreManager.params = MapFactory.createMap(coreManager);
        coreManager.params.put("username", userName);
        // id and rewardType are sent as decimal strings, so an id of 12 becomes "12".
        coreManager.params.put("id", String.valueOf(id));
        coreManager.params.put("rewardType", String.valueOf(rewardType));
        coreManager.sendRequest("sdk.vip.getRedEnvelopeReward", coreManager.params, new ApiCallbackAdapter(callback));
    }
}
