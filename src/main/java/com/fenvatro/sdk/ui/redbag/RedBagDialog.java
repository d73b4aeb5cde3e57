/*
 * Hosts the red-packet feature as a slide-in dialog with a navigation bar and a content area that
 * holds one child page at a time. Clicks on the navigation entries swap that page through
 * showChildView, which dismisses and discards the previous page before building a new one bound to
 * the shared presenter. The dialog opens on the red-packet page, and a refreshMineData event on
 * the event bus reloads user info only while the mine page is showing. Closing goes through the
 * presenter, which dismisses the dialog and drops its view reference.
 */
package com.fenvatro.sdk.ui.redbag;

import android.app.Activity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.ui.redbag.view.GiftFrame;
import com.fenvatro.sdk.ui.redbag.view.Mine;
import com.fenvatro.sdk.ui.redbag.view.RedPacketFrame;
import com.fenvatro.sdk.ui.widget.RedBagNavigation;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.ui.base.BaseFrameLayout;
import com.zennerel.extension.common.ui.base.dialog.BasePresenterDialog;
import com.zennerel.extension.common.utils.ScreenUtils;

public class RedBagDialog extends BasePresenterDialog<RedBagPresenter> implements RedBagContract.ContentView {

    private RedBagNavigation mNavigation;
    private FrameLayout mFrameLayout, closeLayout;
    private BaseFrameLayout childView;

    public RedBagDialog(Activity activity) {
        super(activity, DialogType.FawFloatMain);

        Logger.log("Width : " + contentLayoutParams.width);
        Logger.log("Height : " + contentLayoutParams.height);

        // Slides in from the left in landscape and from the bottom in portrait, moving by the full
        // content width or height so the panel starts entirely off that edge.
        if (ScreenUtils.isScreenLandscape(activity)) {
            setEnterAnimation(new TranslateAnimation(-contentLayoutParams.width, 0F, 0F, 0F));
            setExitAnimation(new TranslateAnimation(0F, -contentLayoutParams.width, 0F, 0F));
        } else {
            setEnterAnimation(new TranslateAnimation(0F, 0F, contentLayoutParams.height, 0F));
            setExitAnimation(new TranslateAnimation(0F, 0F, 0F, contentLayoutParams.height));
        }
    }

    @Override
    protected RedBagPresenter initPresenter() {
        return new RedBagPresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_red_bag");
    }

    @Override
    protected void initView() {
        // Views are looked up by resource name at runtime; a failure here is only printed, and
        // later methods rely on null checks or their own catch blocks.
        try {
            mNavigation = new RedBagNavigation(mActivity, rootView.findViewById(loadId("faw_title_bar")), this);
            mFrameLayout = rootView.findViewById(loadId("faw_frame_layout"));
            closeLayout = rootView.findViewById(loadId("faw_close_layout"));
            closeLayout.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        HgEventBus.get().with("refreshMineData", void.class).observe(this, o -> {
            Logger.log("Refeash Mine Data");
            // The exact class comparison limits the refresh to a Mine page; on the other pages the
            // event is ignored.
            if (childView != null && childView.getClass() == Mine.class) {
                mPresenter.getMineInfo((Mine) childView);
            }
        });

        // Opens on the red-packet page.
        showChildView(1);
    }

    @Override
    public void onClick(View v) {
        try {
            // Clicks are matched by view id against the navigation entries first and the close
            // area last; close goes through the presenter, whose onDetached dismisses this dialog.
            if (mNavigation.mineLayout != null && v.getId() == mNavigation.mineLayout.getId()) {
                showChildView(0);
            } else if (mNavigation.redPacketLayout != null && v.getId() == mNavigation.redPacketLayout.getId()) {
                showChildView(1);
            } else if (mNavigation.giftLayout != null && v.getId() == mNavigation.giftLayout.getId()) {
                showChildView(2);
            } else if (closeLayout != null && v.getId() == closeLayout.getId()) {
                mPresenter.onDetached();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String s) {
        // Posted through runOnUiThread so the presenter can request loading from any thread.
        runOnUiThread(() -> UiManager.getInstance().showLoadingDialog(mActivity, s));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> UiManager.getInstance().dismissLoadingDialog());
    }

    @Override
    public void dismiss() {
        // The child page gets its own dismiss before the dialog's.
        if (childView != null) {
            childView.dismiss();
        }
        super.dismiss();
    }

    @Override
    public void showChildView(int position) {
        Logger.log("Show View : " + position);
        try {
            // The previous page is dismissed and removed before the new one is built, so only one
            // child exists at a time; for a position outside 0 to 2 childView stays null, addView
            // fails inside the try, and the frame is left empty.
            if (childView != null) childView.dismiss();
            mFrameLayout.removeAllViews();
            childView = null;
            // Each page is built with the shared presenter, and the navigation highlight is
            // switched to match it.
            switch (position) {
                case 0:
                    childView = new Mine(mActivity, mPresenter);
                    mNavigation.showMine();
                    break;
                case 1:
                    childView = new RedPacketFrame(mActivity, mPresenter);
                    mNavigation.showRedPacket();
                    break;
                case 2:
                    childView = new GiftFrame(mActivity, mPresenter);
                    mNavigation.showGift();
                    break;
            }
            mFrameLayout.addView(childView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
