/*
 * Shows the member-privilege panel, with a VIP-auth entry and an exclusive-rebates entry over a
 * background chosen by level. initData makes the dialog cancelable and routes a cancel to the
 * presenter's onDetached. It sets the auth tip from the account's VIP status and asks the
 * presenter to load, and the level comes back through initVipLevel. Opening rebates needs the
 * activities config. With none cached, a load starts and a LOAD_ACTIVITIES_CONFIG channel event
 * later opens rebates or shows a toast. Opening either entry closes this panel through onDetached.
 */
package com.fenvatro.sdk.ui.floating.privilege;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.activities.ActivitiesConfig;
import com.fenvatro.sdk.models.event.ChannelCode;
import com.fenvatro.sdk.models.event.ChannelEvent;
import com.fenvatro.sdk.ui.floating.rebates.ExclusiveRebatesDialog;
import com.fenvatro.sdk.utils.Logger;
import com.fenvatro.sdk.UiManager;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.garnelin.ui.message.BaseMessageEvent;
import com.zennerel.extension.common.manager.ThreadPoolManager;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * 悬浮窗口-会员特权
 *
 */
public class PrivilegeDialog extends BaseDialog implements PrivilegeContract.View {

  public AppCompatImageView backgroundImg;
  public ConstraintLayout vipAuthLayout, exclusiveRebatesLayout;

  public AppCompatTextView vipAuthTipText;

  public PrivilegeDialog(Activity activity) {
    super(activity);
  }

  @Override
  public final int initDialogWidth() {
    // In portrait the width is the screen width less 30dp, so a 1080px screen at 3x density gives
    // 1080 - 90 = 990px. In landscape the base dialog's width is used.
    if (ScreenUtils.isScreenPortrait(mActivity)) {
      return DimensionsUtils.getPhoneWidthPixels(mActivity) - DimensionsUtils.dp2px(30);
    } else {
      return super.initDialogWidth();
    }
  }

  @Override
  public final int initLayoutId() {
    return loadLayout("faw_dialog_floating_view_privilege");
  }

  @Override
  public final IPBasePresenter initPresenter() {
    return new PrivilegePresenter(mActivity, this);
  }

  @Override
  public final void initView() {
    backgroundImg = rootView.findViewById(loadId("faw_floating_background_img"));
    vipAuthLayout = rootView.findViewById(loadId("faw_vip_auth_layout"));
    vipAuthTipText = rootView.findViewById(loadId("faw_vip_auth_tip_tv"));
    exclusiveRebatesLayout = rootView.findViewById(loadId("faw_exclusive_rebates_layout"));
    vipAuthLayout.setOnClickListener(this);
    exclusiveRebatesLayout.setOnClickListener(this);
  }

  @Override
  public final void initData() {
    setCanceledOnTouchOutside(true);
    setCancelable(true);
    setOnCancelListener(dialog -> {
      Logger.debug("onCancel --> dialog:" + dialog);
      ((PrivilegePresenter) mPresenter).onDetached();
    });
    // Status 1 or 2 shows the auth tip and 3 hides it. Any other value leaves the visibility set
    // in the layout.
    int vipStatus = FawSdkManager.getInstance().userAccount.getVipStatus();
    if (vipStatus == 1 || vipStatus == 2) {
      vipAuthTipText.setVisibility(android.view.View.VISIBLE);
    } else if (vipStatus == 3) {
      vipAuthTipText.setVisibility(android.view.View.GONE);
    }
    ((PrivilegePresenter) mPresenter).initData();
  }

  @Override
  public void onClick(android.view.View view) {
    if (vipAuthLayout != null && vipAuthLayout.getId() == view.getId()) {
      // Opens the auth screen, then closes this panel.
      UiManager.getInstance().showVipAuth();
      ((PrivilegePresenter) mPresenter).onDetached();
    } else if (exclusiveRebatesLayout != null && exclusiveRebatesLayout.getId() == view.getId()) {
      ActivitiesConfig activitiesConfig = FawSdkManager.getInstance().getActivitiesConfig();
      // With no cached config, only a load is started and no dialog opens here. The rebates dialog
      // opens from onMessageEvent once the success event arrives.
      if (activitiesConfig == null) {
        FawSdkManager.getInstance().loadActivitiesConfig();
      } else {
        // With a cached config, the rebates dialog opens at once on that config while a background
        // load refreshes it.
        ThreadPoolManager.getInstance().execute(() ->
            FawSdkManager.getInstance().loadActivitiesConfig());
        showExclusiveRebates();
      }
    } else {
      super.onClick(view);
    }
  }

  @Override
  public void onMessageEvent(BaseMessageEvent event) {
    // Only the two config-load codes are consumed here. Any other event, including other channel
    // codes, falls through to the base handler.
    if (event instanceof ChannelEvent) {
      Logger.debug("Privilege onMessageEvent --> " + event);
      ChannelCode channelCode = (ChannelCode) event.getCode();
      if (channelCode == ChannelCode.LOAD_ACTIVITIES_CONFIG_SUCCESS) {
        showExclusiveRebates();
        return;
      } else if (channelCode == ChannelCode.LOAD_ACTIVITIES_CONFIG_FAILED) {
        // On failure the panel stays open and shows the event's data as text.
        toastMessage(String.valueOf(event.getData()));
        return;
      }
    }
    super.onMessageEvent(event);
  }

  @Override
  public void initVipLevel(int vipLevel) {
    // Posted to the UI thread because it sets the background view. Levels 1 to 10 map to
    // faw_floating_view_level_N, and any other value, such as 0, uses faw_floating_view_normal.
    mActivity.runOnUiThread(() -> {
      try {
        switch (vipLevel) {
          case 1:
            Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_1")).into(backgroundImg);
            break;
          case 2:
            Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_2")).into(backgroundImg);
            break;
          case 3:
            Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_3")).into(backgroundImg);
            break;
          case 4:
            Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_4")).into(backgroundImg);
            break;
          case 5:
            Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_5")).into(backgroundImg);
            break;
          case 6:
            Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_6")).into(backgroundImg);
            break;
          case 7:
            Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_7")).into(backgroundImg);
            break;
          case 8:
            Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_8")).into(backgroundImg);
            break;
          case 9:
            Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_9")).into(backgroundImg);
            break;
          case 10:
            Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_10")).into(backgroundImg);
            break;
          default:
            Glide.with(mActivity).load(loadDrawable("faw_floating_view_normal")).into(backgroundImg);
            break;
        }
      } catch (Exception e) {
        // A failed drawable lookup or image load is only logged, so the panel keeps its previous
        // background.
        Logger.error(e);
      }
    });
  }

  @Override
  public void showExclusiveRebates() {
    // Run on the UI thread because it is reached from onMessageEvent as well as from a click. The
    // rebates dialog is shown before this panel detaches.
    mActivity.runOnUiThread(() -> {
      ExclusiveRebatesDialog exclusiveRebatesDialog = new ExclusiveRebatesDialog(mActivity);
      exclusiveRebatesDialog.show();
      ((PrivilegePresenter) mPresenter).onDetached();
    });
  }
}
