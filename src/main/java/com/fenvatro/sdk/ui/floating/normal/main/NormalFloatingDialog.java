/*
 * Main floating menu dialog showing the signed-in user, a VIP level panel and a grid of function
 * entries. initView binds the views and click targets. initData fills the user header and function
 * grid from FawSdkManager, then asks the presenter for VIP data, and the presenter calls back into
 * initVipLevel to draw the level-specific images. Header clicks copy the username, switch account
 * or open the privilege screen; the last two also detach the presenter. Outside taps cancel the
 * dialog and detach the presenter as well.
 */
package com.fenvatro.sdk.ui.floating.normal.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.SqlDataManager;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.account.VipInfo;
import com.fenvatro.sdk.models.ui.NormalFloatingFunctionModel;
import com.fenvatro.sdk.ui.adapter.NormalFloatingFunctionAdapter;
import com.fenvatro.sdk.ui.widget.recyclerView.NormalFloatingFunctionRecyclerView;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.ArrayList;

public class NormalFloatingDialog extends BaseDialog implements NormalFloatingContract.View {

    /**
     * View references are null until initView runs, which is why onClick checks each one before
     * comparing ids.
     */
    public AppCompatImageView backgroundImg, userPortraitImg, switchAccountImg, vipTitleImg, displayStandImg, privilegeStateImg;
    public TextView usernameTv, privilegeTipTv, privilegeNewTv;
    /**
     * Custom RecyclerView for the function grid; its divider and layout manager are set in
     * initData.
     */
    public NormalFloatingFunctionRecyclerView functionRv;

    public NormalFloatingDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initDialogWidth() {
        // Landscape gets half the screen width, and portrait gets the full width less 30dp. For
        // example, a 2400px-wide landscape screen gives 1200px, and a 1080px portrait screen where
        // dp2px maps 30dp to 90px gives 1080 - 90 = 990px.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.getPhoneWidthPixels(mActivity) / 2;
        } else {
            return DimensionsUtils.getPhoneWidthPixels(mActivity) - DimensionsUtils.dp2px(30);
        }
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_floating_view_normal");
    }

    @Override
    public final void initView() {
        backgroundImg = rootView.findViewById(loadId("faw_floating_background_img"));
        usernameTv = rootView.findViewById(loadId("faw_username_tv"));
        userPortraitImg = rootView.findViewById(loadId("faw_user_portrait_img"));
        switchAccountImg = rootView.findViewById(loadId("faw_switch_account_img"));
        vipTitleImg = rootView.findViewById(loadId("faw_vip_title_img"));
        displayStandImg = rootView.findViewById(loadId("faw_display_stand_img"));
        privilegeStateImg = rootView.findViewById(loadId("faw_privilege_state_img"));
        privilegeTipTv = rootView.findViewById(loadId("faw_privilege_tip_tv"));
        privilegeNewTv = rootView.findViewById(loadId("faw_privilege_new_tv"));
        functionRv = rootView.findViewById(loadId("faw_function_rv"));

        // The title, stand, background and tip views get no listener; only these four header views
        // route clicks into onClick.
        userPortraitImg.setOnClickListener(this);
        usernameTv.setOnClickListener(this);
        switchAccountImg.setOnClickListener(this);
        privilegeStateImg.setOnClickListener(this);
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new NormalFloatingPresenter(mActivity, this);
    }

    @Override
    public final void initData() {
        // Touching outside or pressing back cancels the dialog, and the cancel listener makes that
        // path end in the same onDetached call as the switch-account and privilege clicks.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnCancelListener(dialog -> {
            Logger.debug("onCancel --> dialog:" + dialog);
            ((NormalFloatingPresenter) mPresenter).onDetached();
        });

        // userAccount and, below, sdkConfig are dereferenced without null checks, so the dialog
        // expects FawSdkManager to hold both before it is shown.
        UserAccount userAccount = FawSdkManager.getInstance().userAccount;
        usernameTv.setText(userAccount.getUserName());
        // An empty or null profile value falls back to the bundled channel_float_view drawable;
        // otherwise Glide loads the profile value.
        if (TextUtils.isEmpty(userAccount.getProfile())) {
            Glide.with(mActivity).load(loadDrawable("channel_float_view")).into(userPortraitImg);
        } else {
            Glide.with(mActivity).load(userAccount.getProfile()).into(userPortraitImg);
        }

        SdkConfigInfo sdkConfig = FawSdkManager.getInstance().sdkConfig;
        // The grid always holds Account, CustomerServer, Gift and Notice in that order.
        // OfficialAccounts is inserted second only when a customer service WeChat account is
        // configured. With four columns that gives one full row, or a fifth item wrapping onto a
        // second row.
        ArrayList<NormalFloatingFunctionModel> functionList = new ArrayList<>();
        functionList.add(NormalFloatingFunctionModel.Account);
        if (!TextUtils.isEmpty(sdkConfig.getCustomerServiceWeChatAccount())) {
            functionList.add(NormalFloatingFunctionModel.OfficialAccounts);
        }
        functionList.add(NormalFloatingFunctionModel.CustomerServer);
        functionList.add(NormalFloatingFunctionModel.Gift);
        functionList.add(NormalFloatingFunctionModel.Notice);
        functionRv.setDividerDecoration(null);
        functionRv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // The adapter receives the same presenter instance. The presenter's initData, called last,
        // leads to initVipLevel, so every view it touches is already bound and the grid is built
        // before VIP data arrives.
        functionRv.setAdapter(new NormalFloatingFunctionAdapter(mActivity, functionList, (NormalFloatingPresenter) mPresenter));

        ((NormalFloatingPresenter) mPresenter).initData();
    }

    @Override
    public void initVipLevel(VipInfo vipInfo) {
        // Work is posted with runOnUiThread so callers on any thread can update the views; it runs
        // inline when the caller is already on the UI thread.
        mActivity.runOnUiThread(() -> {
            // Any exception, including one from a null vipInfo, is logged here instead of escaping
            // the posted runnable.
            try {
                int vipLevel = vipInfo.getVipLevel();
                // Level 0 hides the title, the stand and the new-privilege tag, puts getExp() into
                // the tip text and disables the privilege button. Any other level shows the title
                // and stand, shows the new tag only when isFirstQualify is true, hides the tip and
                // enables the button.
                if (vipLevel == 0) {
                    vipTitleImg.setVisibility(View.INVISIBLE);
                    displayStandImg.setVisibility(View.GONE);
                    privilegeNewTv.setVisibility(View.GONE);
                    privilegeTipTv.setText("还需充值" + vipInfo.getExp() + "点成长值升级");
                    privilegeStateImg.setEnabled(false);
                } else {
                    vipTitleImg.setVisibility(View.VISIBLE);
                    displayStandImg.setVisibility(View.VISIBLE);
                    privilegeNewTv.setVisibility(vipInfo.isFirstQualify() ? View.VISIBLE : View.GONE);
                    privilegeTipTv.setVisibility(View.GONE);
                    privilegeStateImg.setEnabled(true);
                }
                // Levels 1 to 10 each load four drawables whose names end in the level number into
                // the title, stand, privilege and background images; for level 3 these are
                // faw_vip_title_3, faw_display_stand_3, faw_privilege_3 and
                // faw_floating_view_level_3.
                switch (vipInfo.getVipLevel()) {
                    case 1: {
                        Glide.with(mActivity).load(loadDrawable("faw_vip_title_1")).into(vipTitleImg);
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_1")).into(displayStandImg);
                        Glide.with(mActivity).load(loadDrawable("faw_privilege_1")).into(privilegeStateImg);
                        Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_1")).into(backgroundImg);
                        break;
                    }
                    case 2: {
                        Glide.with(mActivity).load(loadDrawable("faw_vip_title_2")).into(vipTitleImg);
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_2")).into(displayStandImg);
                        Glide.with(mActivity).load(loadDrawable("faw_privilege_2")).into(privilegeStateImg);
                        Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_2")).into(backgroundImg);
                        break;
                    }
                    case 3: {
                        Glide.with(mActivity).load(loadDrawable("faw_vip_title_3")).into(vipTitleImg);
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_3")).into(displayStandImg);
                        Glide.with(mActivity).load(loadDrawable("faw_privilege_3")).into(privilegeStateImg);
                        Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_3")).into(backgroundImg);
                        break;
                    }
                    case 4: {
                        Glide.with(mActivity).load(loadDrawable("faw_vip_title_4")).into(vipTitleImg);
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_4")).into(displayStandImg);
                        Glide.with(mActivity).load(loadDrawable("faw_privilege_4")).into(privilegeStateImg);
                        Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_4")).into(backgroundImg);
                        break;
                    }
                    case 5: {
                        Glide.with(mActivity).load(loadDrawable("faw_vip_title_5")).into(vipTitleImg);
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_5")).into(displayStandImg);
                        Glide.with(mActivity).load(loadDrawable("faw_privilege_5")).into(privilegeStateImg);
                        Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_5")).into(backgroundImg);
                        break;
                    }
                    case 6: {
                        Glide.with(mActivity).load(loadDrawable("faw_vip_title_6")).into(vipTitleImg);
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_6")).into(displayStandImg);
                        Glide.with(mActivity).load(loadDrawable("faw_privilege_6")).into(privilegeStateImg);
                        Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_6")).into(backgroundImg);
                        break;
                    }
                    case 7: {
                        Glide.with(mActivity).load(loadDrawable("faw_vip_title_7")).into(vipTitleImg);
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_7")).into(displayStandImg);
                        Glide.with(mActivity).load(loadDrawable("faw_privilege_7")).into(privilegeStateImg);
                        Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_7")).into(backgroundImg);
                        break;
                    }
                    case 8: {
                        Glide.with(mActivity).load(loadDrawable("faw_vip_title_8")).into(vipTitleImg);
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_8")).into(displayStandImg);
                        Glide.with(mActivity).load(loadDrawable("faw_privilege_8")).into(privilegeStateImg);
                        Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_8")).into(backgroundImg);
                        break;
                    }
                    case 9: {
                        Glide.with(mActivity).load(loadDrawable("faw_vip_title_9")).into(vipTitleImg);
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_9")).into(displayStandImg);
                        Glide.with(mActivity).load(loadDrawable("faw_privilege_9")).into(privilegeStateImg);
                        Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_9")).into(backgroundImg);
                        break;
                    }
                    case 10: {
                        Glide.with(mActivity).load(loadDrawable("faw_vip_title_10")).into(vipTitleImg);
                        Glide.with(mActivity).load(loadDrawable("faw_display_stand_10")).into(displayStandImg);
                        Glide.with(mActivity).load(loadDrawable("faw_privilege_10")).into(privilegeStateImg);
                        Glide.with(mActivity).load(loadDrawable("faw_floating_view_level_10")).into(backgroundImg);
                        break;
                    }
                    // Level 0 and any level outside 1 to 10 only set the privilege and background
                    // images. A level of 11 therefore makes the title and stand visible above, but
                    // this call loads no image into them.
                    case 0:
                    default: {
                        Glide.with(mActivity).load(loadDrawable("faw_privilege_enable")).into(privilegeStateImg);
                        Glide.with(mActivity).load(loadDrawable("faw_floating_view_normal")).into(backgroundImg);
                        break;
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the portrait is consumed without any action
        if (userPortraitImg != null && v.getId() == userPortraitImg.getId()) {
            return;
        }

        // Copies the displayed username text rather than re-reading the account, then shows a
        // toast; the dialog stays open.
        if (usernameTv != null && v.getId() == usernameTv.getId()) {
            CommonFunctionUtils.copyText(mActivity, usernameTv.getText().toString());
            toastMessage("账号复制成功");
            return;
        }

        if (switchAccountImg != null && v.getId() == switchAccountImg.getId()) {
            // The auto-login flag for the current username is cleared through SqlDataManager
            // before logout is called, and the presenter is detached last.
            SqlDataManager.getInstance().updateAutoLogin(FawSdkManager.getInstance().userAccount.getUserName(), false);
            FawSdkManager.getInstance().logout();
            ((NormalFloatingPresenter) mPresenter).onDetached();
            return;
        }

        if (privilegeStateImg != null && v.getId() == privilegeStateImg.getId()) {
            // The privilege screen is requested from UiManager before this menu's presenter is
            // detached.
            UiManager.getInstance().showPrivilege();
            ((NormalFloatingPresenter) mPresenter).onDetached();
            return;
        }

        // Any other click goes to BaseDialog.
        super.onClick(v);
    }
}
