/*
 * Loads received packet details one page at a time and turns each response into calls on the view.
 * pageIndex is state kept across calls to loadData: it starts at 0 and is raised before each
 * request, so the first call asks for page 1. The callback parses the response's list array into
 * ReceivePacketInfo objects. It then uses pageIndex to tell an empty first page apart from the end
 * of the data.
 */
package com.fenvatro.sdk.ui.details.receive;

import android.app.Activity;

import com.fenvatro.sdk.PacketDetailListRequestCallback;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.packet.receive.ReceivePacketDetailsType;
import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceivePacketDetailsPresenter extends PBasePresneter<ReceivePacketDetailsContract.View>
        implements ReceivePacketDetailsContract.Presenter {

    /**
     * Ten entries per page, sent as num.
     */
    public final int pageSize = 10;
    public int pageIndex = 0;

    public ReceivePacketDetailsPresenter(Activity context, ReceivePacketDetailsContract.View mView) {
        super(context, mView);
    }

    @Override
    public void loadData(ReceivePacketDetailsType detailsType) {
        // 显示Loading加载动画
        mView.showLoading("读取数据中");
        // 读取数据
        pageIndex++;
        HttpRequestManager sdkCoreManager = HttpRequestManager.getInstance();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                // 隐藏Loading加载动画
                mView.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray result = jsonObject.getJSONArray("list");
                    // An empty page 1 shows the empty image; a later empty page, for example on
                    // the third call, reports noMoreData instead.
                    if (result.length() == 0) {
                        if (pageIndex == 1) {
                            mView.showEmptyData();
                        }
                        else {
                            mView.noMoreData();
                        }
                        return;
                    }
                    ArrayList<ReceivePacketInfo> dataList = new ArrayList<>();
                    for (int i = 0; i < result.length(); i++) {
                        // Each array entry is read back as JSON text and mapped by Gson; one bad
                        // entry throws into the catch below, so none of that page is shown.
                        dataList.add(new Gson().fromJson(result.getString(i), ReceivePacketInfo.class));
                    }
                    Logger.debug("Data List : " + dataList);
                    mView.showData(dataList);
                }
                catch (Exception e) {
                    // A missing list key or a parse error only logs and toasts, and the rows
                    // already shown stay as they are.
                    Logger.error(e);
                    mView.toastMessage("接口请求失败" + e.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                mView.toastMessage(error);
                // Failures follow the same page-1 rule as an empty result, after the error text is
                // toasted.
                if (pageIndex == 1) {
                    mView.showEmptyData();
                }
                else {
                    mView.noMoreData();
                }
            }
        };
        UserAccount account = FawSdkManager.getInstance().userAccount;
        // params on the shared HttpRequestManager gets a fresh map for each call. num and page are
        // sent as strings, so page 2 with num 10 covers entries 11 to 20.
        sdkCoreManager.params = new HashMap<>();
        sdkCoreManager.params.put("username", account.getUserName());
        sdkCoreManager.params.put("num", String.valueOf(pageSize));
        sdkCoreManager.params.put("page", String.valueOf(pageIndex));
        sdkCoreManager.params.put("type", detailsType.getName());
        sdkCoreManager.sendRequest("sdk.activity.detailList", sdkCoreManager.params,
                new PacketDetailListRequestCallback(callback));
    }

}
