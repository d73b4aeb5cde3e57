/*
 * Shows a vertical list of gifts and passes a tapped gift to the presenter to fetch its code. The
 * constructor copies the given gifts into a private list that also backs the adapter. initView
 * finds the RecyclerView and initData wires it up, so initData needs initView to have found the
 * view first. Presenter results come back through the view callbacks: showGiftCode opens the
 * ReceiveGift UI with the gift as JSON, while the loading and failure callbacks post their dialog
 * and toast work to the UI thread.
 */
package com.fenvatro.sdk.ui.redbag.view.gift;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.GiftInfo;
import com.fenvatro.sdk.models.ui.UiExtension;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.adapter.GiftRecyclerAdapter;
import com.fenvatro.sdk.ui.redbag.RedBagContract;
import com.fenvatro.sdk.ui.redbag.RedBagPresenter;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * JOB : 礼包展示页面
 * USE : 用来显示礼包列表
 */
public class Gift extends BaseFrameLayout implements RedBagContract.GiftView {
    /**
     * 用户传输得到的礼包数据
     */
    private List<GiftInfo> mGiftList;
    /**
     * 用来设置礼包列表的Recycle
     */
    private RecyclerView mGiftRecycle;
    /**
     * 设置RecycleAdapter
     */
    private GiftRecyclerAdapter mGiftAdapter;
    /**
     * 用于存放 Presenter
     */
    private final RedBagPresenter mPresenter;
    /**
     * 设置最大页码值
     */
    private int maxPage;
    /**
     * 设置当前页码值
     */
    private final int currentPage = 1;

    /**
     * Copies the gifts into a new list, so later changes to the caller's list do not reach the
     * adapter; a null giftList makes addAll throw.
     */
    public Gift(Activity activity, RedBagPresenter presenter, List<GiftInfo> giftList, int maxPage) {
        super(activity, true);
        this.mPresenter = presenter;
        this.maxPage = maxPage;
        mGiftList = new ArrayList<>();
        mGiftList.addAll(giftList);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_gift");
    }

    @Override
    protected void initView() {
        try {
            mGiftRecycle = rootView.findViewById(loadId("faw_gift_rv"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void initData() {

        // The adapter and this handler share mGiftList, so the position indexes the row the user
        // tapped, and that list entry is what goes to the presenter.
        mGiftAdapter = new GiftRecyclerAdapter(mActivity, mGiftList, (position, giftInfo) -> {
            Logger.log("receiverGift --> Position : " + position + " , GiftInfo : " + giftInfo);
            mPresenter.getGiftCode(this, mGiftList.get(position));
        });

        mGiftRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mGiftRecycle.setAdapter(mGiftAdapter);

    }

    @Override
    public void showLoading(String loadingText) {
        // Wrapped in runOnUiThread so the dialog call is safe to make from any thread.
        mActivity.runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity, loadingText));
    }

    @Override
    public void hideLoading() {
        mActivity.runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }

    @Override
    public void showGiftCode(GiftInfo giftInfo) {
        try {
            JSONObject extraData = new JSONObject();
            // The gift is serialized with Gson and stored as a JSON string under "gift", so the
            // receiving UI must parse that string back into a gift.
            extraData.put("gift", new Gson().toJson(giftInfo));
            UiManager.getInstance().showUi(mActivity, UiOperationCode.ReceiveGift, new UiExtension(extraData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestFailed(String msg) {
        // Dismisses any loading dialog before showing the failure message, both on the UI thread.
        mActivity.runOnUiThread(() -> {
            hideLoading();
            showToast(msg);
        });
    }

    @Override
    public void onClick(View v) {

    }
}
