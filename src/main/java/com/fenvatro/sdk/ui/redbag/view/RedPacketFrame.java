/*
 * Hosts the red packet tab in one FrameLayout. The presenter switches its content between an empty
 * state, the packet list, a reward view and a reward data list. initData requests the packet list.
 * showRedPacket builds its child from the fields that setRedPacketData fills, so setRedPacketData
 * must be called first or the child receives nulls. Each show method dismisses the current child,
 * clears the container and adds a new child, so at most one child is attached at a time.
 * RedPacket, Reward and RewardDataList are each given this frame and the presenter.
 */
package com.fenvatro.sdk.ui.redbag.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.RedPacketConfig;
import com.fenvatro.sdk.models.RedPacketInfo;
import com.fenvatro.sdk.models.RedPacketReward;
import com.fenvatro.sdk.ui.redbag.RedBagContract;
import com.fenvatro.sdk.ui.redbag.RedBagPresenter;
import com.fenvatro.sdk.ui.redbag.view.redPacket.RedPacket;
import com.fenvatro.sdk.ui.redbag.view.redPacket.RedPacketEmpty;
import com.fenvatro.sdk.ui.redbag.view.redPacket.Reward;
import com.fenvatro.sdk.ui.redbag.view.redPacket.RewardDataList;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;

import java.util.List;

/**
 * 红包
 */
public class RedPacketFrame extends BaseFrameLayout implements RedBagContract.RedPacketFrame {

    private final RedBagPresenter mPresenter;

    private FrameLayout mFrameLayout;

    /**
     * Held only so showRedPacket can pass it to RedPacket.
     */
    private RedPacketConfig mRedPacketConfig;

    /**
     * The five lists are kept by reference as the presenter supplied them and are read only by
     * showRedPacket.
     */
    private List<RedPacketInfo> noviceList;     //新手级别红包列表
    private List<RedPacketInfo> levelList;      //等级红包列表
    private List<RedPacketInfo> rechargeList;   //充值红包列表
    private List<RedPacketInfo> lightingList;   //闪电红包列表
    private List<RedPacketInfo> carveList;      //撒打红包列表

    private BaseFrameLayout childView;

    public RedPacketFrame(Activity activity, RedBagPresenter presenter) {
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

            // If the id lookup or the cast throws, mFrameLayout stays null and every show method
            // later fails inside its try block.
            mFrameLayout = (FrameLayout) rootView.findViewById(loadId("faw_red_packet_frame_layout"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {

            // The reply comes back through setRedPacketData and the show methods of this frame.
            mPresenter.getRegBagList(this);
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

            // childView is null only before the first show call.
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
    public void setRedPacketData(RedPacketConfig redPacketConfig, List<RedPacketInfo> noviceList,
                                 List<RedPacketInfo> levelList, List<RedPacketInfo> rechargeList,
                                 List<RedPacketInfo> lightingList, List<RedPacketInfo> carveList) {

        // Only stores the data; nothing is shown until showRedPacket runs.
        try {
            this.mRedPacketConfig = redPacketConfig;
            this.noviceList = noviceList;
            this.levelList = levelList;
            this.rechargeList = rechargeList;
            this.lightingList = lightingList;
            this.carveList = carveList;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRedPacket() {
        Logger.log("Show RedPacket");

        try {
            if (childView != null) {
                childView.dismiss();
            }
            mFrameLayout.removeAllViews();

            // The lists are passed in the order novice, level, recharge, lighting, carve, and the
            // child's parameters must follow the same order.
            childView = new RedPacket(mActivity, mPresenter, this, mRedPacketConfig,
                    noviceList, levelList, rechargeList, lightingList, carveList);
            mFrameLayout.addView(childView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showReward(RedPacketReward redPacketReward) {
        Logger.log("Show Reward");

        try {
            if (childView != null) {
                childView.dismiss();
            }
            mFrameLayout.removeAllViews();

            // The reward is not kept in a field here; only the new child receives it.
            childView = new Reward(mActivity, mPresenter, redPacketReward, this);
            mFrameLayout.addView(childView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRewardDataList(RedPacketReward redPacketReward) {
        Logger.log("Show Reward DataList");

        try {
            if (childView != null) {
                childView.dismiss();
            }
            mFrameLayout.removeAllViews();

            // Receives the same kind of reward object as showReward, but builds a RewardDataList
            // child instead.
            childView = new RewardDataList(mActivity, mPresenter, redPacketReward, this);
            mFrameLayout.addView(childView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
