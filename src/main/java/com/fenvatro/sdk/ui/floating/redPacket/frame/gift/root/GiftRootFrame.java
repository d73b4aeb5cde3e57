/*
 * Gift list page put into the gift page's container when stored gifts exist. It inflates its own
 * list layout by resource name and looks up the RecyclerView by id name. The presenter it receives
 * goes to the base frame class, like the other frames of this panel.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.gift.root;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.sql.SqlGiftModel;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.List;

/**
 * 承装 查看领取礼包  页面布局
 */
@Deprecated
public class GiftRootFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements GiftRootContract.View {
    public GiftRootFrame(Activity mActivity, RedPacketFloatingPresenter rootPresenter, List<SqlGiftModel> localGift) {
        super(mActivity, rootPresenter);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_frame_gift");
    }

    @Override
    public final void initView() {
        RecyclerView mRecyclerView = rootView.findViewById(loadId("faw_gift_rv"));
    }

    @Override
    public final void initData() {

    }

    @Override
    public void showGiftCode(SqlGiftModel gift) {

    }
}
