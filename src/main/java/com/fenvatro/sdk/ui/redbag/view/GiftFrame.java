/*
 * Hosts the gift tab in one FrameLayout container whose content the presenter's callbacks swap
 * out. initData asks the presenter for the first page of gifts. The presenter answers through
 * showGift or showEmptyFrame, and each of these dismisses the previous child, clears the container
 * and adds a fresh child. Loading dialog calls are posted with runOnUiThread, so they can be made
 * from a worker thread.
 */
package com.fenvatro.sdk.ui.redbag.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.GiftInfo;
import com.fenvatro.sdk.ui.redbag.RedBagContract;
import com.fenvatro.sdk.ui.redbag.RedBagPresenter;
import com.fenvatro.sdk.ui.redbag.view.gift.Gift;
import com.fenvatro.sdk.ui.redbag.view.redPacket.RedPacketEmpty;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;

import java.util.List;

/**
 * 礼包
 */
public class GiftFrame extends BaseFrameLayout implements RedBagContract.GiftFrame {

    private final RedBagPresenter mPresenter;

    private FrameLayout mFrameLayout;

    private BaseFrameLayout childView;

    /**
     * Final and fixed at 1, so initData only ever requests the first page.
     */
    private final int currentPage = 1;      // 当前页数
    private int maxPage = 1;

    public GiftFrame(Activity activity, RedBagPresenter presenter) {
        super(activity, true);

        this.mPresenter = presenter;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_red_packet_frame");
    }

    @Override
    protected void initView() {
        try {

            // If this lookup throws, mFrameLayout stays null; the show methods then fail inside
            // their own try blocks and only print the trace.
            mFrameLayout = (FrameLayout) rootView.findViewById(loadId("faw_red_packet_frame_layout"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            mPresenter.getGiftList(this, currentPage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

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
    public void showEmptyFrame() {
        Logger.log("Show Empty Frame");

        try {

            // The old child gets its dismiss call before it is detached. childView is null only
            // before the first result arrives.
            if (childView != null) {
                childView.dismiss();
            }
            mFrameLayout.removeAllViews();

            childView = new RedPacketEmpty(mActivity);
            mFrameLayout.addView(childView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showGift(List<GiftInfo> mGiftList, int size) {
        Logger.log("Show Gift");

        try {
            if (childView != null) {
                childView.dismiss();
            }
            mFrameLayout.removeAllViews();

            // The size argument is passed through to Gift unchanged, along with the list and the
            // presenter.
            childView = new Gift(mActivity, mPresenter, mGiftList, size);
            mFrameLayout.addView(childView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
