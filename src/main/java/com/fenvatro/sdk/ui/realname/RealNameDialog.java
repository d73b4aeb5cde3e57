/*
 * Hosts the real-name verification flow in a dialog whose body is one of three swappable frames.
 * initView finds the content layout and the frame container. initData picks a background from the
 * account's red-packet flag and gives the config to the presenter, which calls showChildView with
 * the index of the frame to show. Every frame gets the same presenter, so each frame's actions go
 * through it. A channel event saying minors may not log in ends the flow and returns to account
 * login; all other events go to BaseDialog.
 */
package com.fenvatro.sdk.ui.realname;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.models.ui.realname.RealNameConfig;
import com.fenvatro.sdk.ui.realname.frame.AlreadyRealNameFrame;
import com.fenvatro.sdk.ui.realname.frame.RealNameRootFrame;
import com.fenvatro.sdk.ui.realname.frame.RealNameTipFrame;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;

public class RealNameDialog extends BaseDialog implements RealNameContract.View {

    public final RealNameConfig config;

    /**
     * The frame now shown; showChildView dismisses it before replacing it.
     */
    public PBaseFrameLayout currentFrame;

    public ConstraintLayout contentLayout;
    public FrameLayout frameContainer;

    public RealNameDialog(Activity activity, RealNameConfig config) {
        super(activity);
        this.config = config;
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_real_name");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new RealNamePresenter(mActivity, this);
    }

    @Override
    public final void initData() {
        // The red-packet background is used only when an account exists and its float flag is set;
        // otherwise the default background is used.
        if (FawSdkManager.getInstance().userAccount != null && FawSdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
            contentLayout.setBackgroundResource(loadDrawable("faw_red_bag_root_layout_background"));
        } else {
            contentLayout.setBackgroundResource(loadDrawable("faw_root_layout_background"));
        }
        ((RealNamePresenter) mPresenter).initData(config);
    }

    @Override
    public final void initView() {
        contentLayout = rootView.findViewById(loadId("faw_content_layout"));
        frameContainer = rootView.findViewById(loadId("faw_frame_layout"));
    }

    @Override
    public void onMessageEvent(BaseMessageEvent event) {
        if (event instanceof ChannelEvent) {
            Logger.debug("Real Name onMessageEvent --> " + event);
            ChannelCode code = (ChannelCode) event.getCode();
            // Only this code is handled here: loading is hidden, account login is shown, the
            // presenter is detached, and the event is not passed on.
            if (code == ChannelCode.REAL_NAME_UNDER_AGE_NOT_ALLOW_LOGIN) {
                hideLoading();
                UiManager.getInstance().showAccountLogin();
                ((RealNamePresenter) mPresenter).onDetached();
                return;
            }
        }
        super.onMessageEvent(event);
    }

    @Override
    public void showChildView(int type) {
        // The swap is posted to the UI thread. The old frame is dismissed and the container
        // emptied before the new frame is added, so the container holds at most one frame.
        mActivity.runOnUiThread(() -> {
            try {
                if (currentFrame != null) {
                    currentFrame.dismiss();
                }
                frameContainer.removeAllViews();
                currentFrame = null;
                // 0: tip, 1: real-name input, 2: already verified
                switch (type) {
                    case 0:
                        currentFrame = new RealNameTipFrame(mActivity, (RealNamePresenter) mPresenter);
                        break;
                    case 1:
                        currentFrame = new RealNameRootFrame(mActivity, (RealNamePresenter) mPresenter, config);
                        break;
                    case 2:
                        currentFrame = new AlreadyRealNameFrame(mActivity, (RealNamePresenter) mPresenter, config);
                        break;
                }
                // For any type other than 0, 1 or 2, currentFrame is still null at this point; any
                // exception in the block is logged and not rethrown.
                frameContainer.addView(currentFrame);
            } catch (Exception e) {
                Logger.error(e);
            }
        });
    }
}
