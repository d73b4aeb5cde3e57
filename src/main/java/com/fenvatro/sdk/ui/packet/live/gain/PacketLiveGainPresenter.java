/*
 * Claims a live red packet over HTTP and turns the reply into one of the view's outcomes.
 * receivePacket shows a loading state and fills the shared parameter map of the HttpRequestManager
 * singleton with account, packet and optional role data. It then sends the request. The callback
 * hides the loading state and picks the empty or success path from the JSON reply.
 */
package com.fenvatro.sdk.ui.packet.live.gain;

import android.app.Activity;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.LivePacketGainRequestCallback;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import java.util.HashMap;

import org.json.JSONObject;

public class PacketLiveGainPresenter extends PBasePresneter<PacketLiveGainContract.View> implements PacketLiveGainContract.Presenter {

    public PacketLiveGainPresenter(Activity context, PacketLiveGainContract.View view) {
        super(context, view);
    }

    @Override
    public void receivePacket(SqlLiveRedPacketModel redPacketModel) {
        mView.showLoading("领取中");
        HttpRequestManager requestManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String result) {
                mView.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A gainState of 1 means the empty path. Any other value, a non-numeric one
                    // that optInt reads as 0, or no gainState at all counts as success:
                    // {"gainState":1} shows the empty dialog, while {} shows the details.
                    if (jsonObject.has("gainState")) {
                        int state = jsonObject.optInt("gainState", 0);
                        if (state == 1) {
                            mView.showGainEmpty();
                        } else {
                            mView.toastMessage("领取成功");
                            mView.showAnchorGainDetails();
                        }
                    } else {
                        mView.toastMessage("领取成功");
                        mView.showAnchorGainDetails();
                    }
                } catch (Exception e) {
                    // If the reply is not valid JSON, the error is only logged; loading is already
                    // hidden and no outcome is shown.
                    Logger.error(e);
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.toastMessage(msg);
            }
        };
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        // A new map replaces params on the shared singleton on each call, so no keys from an
        // earlier request, such as role data, carry over.
        requestManager.params = new HashMap<>();
        requestManager.params.put("uid", userAccount.getUid());
        requestManager.params.put("username", userAccount.getUserName());
        // The packet id is sent in its string form under grantId.
        requestManager.params.put("grantId", String.valueOf(redPacketModel.getPacketId()));
        // role and server info are only sent when a game role is set
        if (FawSdkManager.getInstance().extraData != null) {
            requestManager.params.put("roleId", FawSdkManager.getInstance().extraData.getRoleId());
            requestManager.params.put("roleName", FawSdkManager.getInstance().extraData.getRoleName());
            requestManager.params.put("roleLevel", FawSdkManager.getInstance().extraData.getRoleLevel());
            requestManager.params.put("roleCreateTime", FawSdkManager.getInstance().extraData.getRoleCreateTime());
            requestManager.params.put("serverId", FawSdkManager.getInstance().extraData.getServerId());
            requestManager.params.put("serverName", FawSdkManager.getInstance().extraData.getServerName());
        }
        // The reply reaches the callback above through LivePacketGainRequestCallback.
        requestManager.sendRequest("sdk.activity.gainReward", requestManager.params, new LivePacketGainRequestCallback(callback));
    }
}
