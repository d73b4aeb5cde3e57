/*
 * Loads the gift list page by page and fetches redemption codes through HttpRequestManager,
 * reporting the results to the list view. Each request builds a fresh parameter map from
 * MapFactory, stores it in the shared manager's params field and sends it with an adapter that
 * wraps an IApiCallback. loadData advances the page counter before sending, so the first call asks
 * for page 1; an empty or failed page 1 shows the empty state, while a later one ends paging.
 * getGiftCode stores the returned code on the model and in SqlDataManager before showing it.
 */
package com.fenvatro.sdk.ui.gift.list;

import android.app.Activity;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.GenericRequestAdapterB;
import com.fenvatro.sdk.GenericRequestAdapterC;
import com.fenvatro.sdk.HttpRequestManager;
import com.fenvatro.sdk.MapFactory;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.SqlDataManager;
import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.GiftModel;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftListPresenter extends PBasePresneter<GiftListContract.View> implements GiftListContract.Presenter {
    /**
     * pageSize is fixed at 10; page is 0 until the first load and then counts the pages requested.
     */
    public final int pageSize;
    public int page;

    public GiftListPresenter(Activity activity , GiftListContract.View view) {
        super(activity , view);
        pageSize = 10;
        page = 0;
    }

    @Override
    public void loadData() {
        mView.showLoading("读取数据中");
        // The counter moves before the request and is not moved back on failure, so after a failed
        // page 3 the next call asks for page 4.
        page ++;
        HttpRequestManager requestManager = HttpRequestManager.getInstance();
        // Copied into locals so the request sends the values as they were at call time.
        int currentPage = page;
        int size = pageSize;
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String body) {
                mView.hideLoading();
                try {
                    // The body must be a JSON object with a list array; bad JSON or a missing key
                    // lands in the catch, which only logs and toasts.
                    JSONArray jsonArray = new JSONObject(body).getJSONArray("list");
                    if (jsonArray.length() == 0) {
                        // An empty first page means there are no gifts at all; an empty later page
                        // means paging has ended.
                        if (page == 1) {
                            mView.showEmptyData();
                        }else {
                            mView.noMoreData();
                        }
                    }else {
                        ArrayList<GiftModel> list = new ArrayList<>();
                        for (int index = 0 ; index < jsonArray.length() ; index ++) {
                            // Each element is re-read from its JSON string into a GiftModel with
                            // Gson.
                            list.add(new Gson().fromJson(jsonArray.getString(index) , GiftModel.class));
                        }
                        Logger.debug("Data List : " + list);
                        mView.showData(list);
                    }
                }catch (Exception exception) {
                    Logger.error(exception);
                    mView.toastMessage("接口请求失败" + exception.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                mView.toastMessage(error);
                // After the error toast, a failure follows the same page rule as an empty
                // response.
                if (page == 1) {
                    mView.showEmptyData();
                }else {
                    mView.noMoreData();
                }
            }
        };
        // Request parameters start from the shared base parameters
        (requestManager.params = MapFactory.createMap(requestManager)).put("page", String.valueOf(currentPage));
        // num carries the page size, 10.
        requestManager.params.put("num", String.valueOf(size));
        requestManager.sendRequest("sdk.activity.getGiftList", requestManager.params, new GenericRequestAdapterB(callback));
    }

    @Override
    public void getGiftCode(GiftModel model) {
        mView.showLoading("正在领取");
        HttpRequestManager requestManager = HttpRequestManager.getInstance();
        // The user name is read when the request is built, so FawSdkManager must already hold a
        // user account.
        String userName = FawSdkManager.getInstance().userAccount.getUserName();
        String giftId = model.getId();
        IApiCallback callback = new IApiCallback() {
            @Override
            public void onSuccess(String body) {
                mView.hideLoading();
                try {
                    // Both the view's loading and UiManager's loading are dismissed before the
                    // body is parsed.
                    UiManager.getInstance().dismissLoading();
                    // The code comes from the cdk field and is set on the passed model, so a later
                    // tap on the same object finds a code and shows it without a new request.
                    String code = new JSONObject(body).getString("cdk");
                    model.setCode(code);
                    // The code is also stored by gift id through SqlDataManager.
                    SqlDataManager.getInstance().updateGiftCode(model.getId() , code);
                    mView.showGiftCode(model);
                }catch (Exception exception) {
                    Logger.error(exception);
                    mView.toastMessage(exception.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                mView.toastMessage(error);
            }
        };
        (requestManager.params = MapFactory.createMap(requestManager)).put("username", userName);
        requestManager.params.put("giftId", giftId);
        // The code request wraps its callback in GenericRequestAdapterC, while the list request
        // uses GenericRequestAdapterB.
        requestManager.sendRequest("sdk.activity.getCdk", requestManager.params, new GenericRequestAdapterC(callback));
    }
}
