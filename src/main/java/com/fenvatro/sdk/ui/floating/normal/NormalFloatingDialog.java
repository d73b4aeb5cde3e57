/*
 * Shows the logged-in account's floating panel. The dialog fills in the user name, a VIP badge
 * chosen from the account's VIP status, and a four-column grid of function entries, then handles
 * clicks on its own controls. The presenter comes from initPresenter and is also handed to the
 * grid adapter, so grid entries act through the same presenter as the dialog. Closing, switching
 * account and opening the VIP page each end with the presenter's onDetached. Both initData and
 * changeVipStatus read the current login account from ChannelManager.
 */
package com.fenvatro.sdk.ui.floating.normal;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.SqlManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.ui.FunctionModel;
import com.fenvatro.sdk.ui.adapter.NormalFloatingFunctionRecyclerAdapter;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NormalFloatingDialog extends PBaseDialog<NormalFloatingPresenter> implements NormalFloatingContract.View {
    private TextView usernameTv;
    private TextView switchAccountTv;
    private ImageView closeImg;
    private LinearLayoutCompat realNameStateLayout;
    /**
     * Clickable VIP row: changeVipStatus disables it for status 1 and enables it for statuses 2
     * and 3.
     */
    private LinearLayoutCompat vipStateLayout;
    /**
     * Inner badge container; only its visibility and background change, and it gets no click
     * listener.
     */
    private LinearLayoutCompat vipState2Layout;
    private TextView vipStatusTv;
    private ImageView vipArrowImg;
    private ImageView vipStatusImg;

    private RecyclerView functionRecyle;
    private NormalFloatingFunctionRecyclerAdapter mRecyclerAdapter;
    /**
     * Entries shown in the grid, rebuilt on every initData call; their order here is the display
     * order.
     */
    private List<FunctionModel> functionModelList;

    public NormalFloatingDialog(Activity mActivity) {
        super(mActivity);
    }

    @Override
    protected NormalFloatingPresenter initPresenter() {
        // Passing this dialog lets the presenter reach the view through the contract's View
        // interface.
        return new NormalFloatingPresenter(mActivity, this);
    }


    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_floating_view");
    }

    @Override
    protected void initView() {
        usernameTv = (TextView) rootView.findViewById(loadId("faw_username_tv"));
        switchAccountTv = (TextView) rootView.findViewById(loadId("faw_switch_account_tv"));
        closeImg = (ImageView) rootView.findViewById(loadId("faw_close_img"));
        realNameStateLayout = (LinearLayoutCompat) rootView.findViewById(loadId("faw_real_name_state_layout"));
        vipStateLayout = (LinearLayoutCompat) rootView.findViewById(loadId("faw_vip_status_layout"));
        vipState2Layout = (LinearLayoutCompat) rootView.findViewById(loadId("faw_vip_status2_layout"));
        vipStatusTv = (TextView) rootView.findViewById(loadId("faw_vip_status_tv"));
        vipArrowImg = (ImageView) rootView.findViewById(loadId("faw_vip_arrow_img"));
        vipStatusImg = (ImageView) rootView.findViewById(loadId("faw_vip_status_img"));
        functionRecyle = (RecyclerView) rootView.findViewById(loadId("faw_function_rv"));
        // These four views get this dialog as their listener; onClick matches them by id and
        // passes any other view to the base class.
        usernameTv.setOnClickListener(this);
        switchAccountTv.setOnClickListener(this);
        closeImg.setOnClickListener(this);

        vipStateLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Relies on initView having already bound usernameTv and the VIP views, since both are
        // written here.
        UserAccount userAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        usernameTv.setText(userAccount.getUserName());
        changeVipStatus();

        SdkConfigInfo sdkConfigInfo = ChannelManager.getInstance().getConfigInfo();
        // Built fresh each time: Account first, then OfficialAccounts only when a customer-service
        // WeChat account is configured, then the four fixed entries. With that account set there
        // are six entries, which the 4-column grid lays out as a row of four and a row of two;
        // without it, five entries give rows of four and one.
        functionModelList = new ArrayList<>();
        functionModelList.add(FunctionModel.Account);
        if (!TextUtils.isEmpty(sdkConfigInfo.getCustomerServiceWeChatAccount()))
            functionModelList.add(FunctionModel.OfficialAccounts);
        functionModelList.add(FunctionModel.CustomerServer);
        functionModelList.add(FunctionModel.Forum);
        functionModelList.add(FunctionModel.Gift);
        functionModelList.add(FunctionModel.Notice);
        functionRecyle.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // The adapter receives the presenter rather than the dialog, so taps on grid entries are
        // handled through the presenter.
        mRecyclerAdapter = new NormalFloatingFunctionRecyclerAdapter(mActivity, mPresenter, functionModelList);
        functionRecyle.setAdapter(mRecyclerAdapter);
    }

    @Override
    public void onClick(final android.view.View component) {
        // Each branch null-checks its field and compares view ids. Tapping the name copies it to
        // the clipboard and shows a confirmation toast.
        if (usernameTv != null && component.getId() == usernameTv.getId()) {
            CommonFunctionUtils.copyText(mActivity, usernameTv.getText().toString());
            toastMessage("账号复制成功");
        } else if (switchAccountTv != null && component.getId() == switchAccountTv.getId()) {
            // The current user name is read and its auto-login flag cleared in storage before
            // logout is requested; only after that is the presenter detached.
            SqlManager.getInstance().updateAccountAutoLoginState(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), false);
            ChannelManager.getInstance().logoutCurrentAccount();
            mPresenter.onDetached();
        } else if (closeImg != null && component.getId() == closeImg.getId()) {
            // Closing detaches the presenter first, then calls showFloat(true) to bring the
            // floating button back.
            mPresenter.onDetached();
            FloatViewManager.getInstance().showFloat(true);
        } else if (vipStateLayout != null && component.getId() == vipStateLayout.getId()) {
            // Opens the web page keyed "vip" before detaching the presenter.
            UiManager.getInstance().showFloatWeb(mActivity, "vip", true);
            mPresenter.onDetached();
        } else {
            // Clicks on any other view fall through to the base dialog's handler.
            super.onClick(component);
        }
    }

    private void changeVipStatus() {
        // Statuses 1, 2 and 3 each set every VIP view explicitly. Any other value matches no case
        // and leaves the views as the layout inflated them.
        switch (ChannelManager.getInstance().getCurrentLoginAccount().getVipStatus()) {
            case 1:
                // Status 1 hides the badge container, text and arrow, disables the row, and shows
                // only the enabled diamond icon.
                vipState2Layout.setVisibility(android.view.View.GONE);
                vipStatusTv.setVisibility(android.view.View.GONE);
                vipArrowImg.setVisibility(android.view.View.GONE);
                vipStateLayout.setEnabled(false);
                vipStatusImg.setImageResource(loadDrawable("faw_diamond_vip_enable"));
                break;
            case 2:
                // Status 2 shows everything including the arrow and makes the row clickable. It
                // uses the a6a8aa outline with matching text color and the "去认证" label.
                vipState2Layout.setVisibility(android.view.View.VISIBLE);
                vipStatusTv.setVisibility(android.view.View.VISIBLE);
                vipArrowImg.setVisibility(android.view.View.VISIBLE);
                vipStateLayout.setEnabled(true);
                vipState2Layout.setBackgroundResource(loadDrawable("faw_bg_rcc_s1_a6a8aa_5"));
                vipStatusTv.setTextColor(Color.parseColor("#A6A8AA"));
                vipStatusTv.setText("去认证");
                vipStatusImg.setImageResource(loadDrawable("faw_diamond_vip_enable"));
                break;
            case 3:
                // Status 3 is like status 2, but it hides the arrow and uses the themed highlight
                // background, the "已认证" label and the faw_diamond_vip icon.
                vipState2Layout.setVisibility(android.view.View.VISIBLE);
                vipStatusTv.setVisibility(android.view.View.VISIBLE);
                vipArrowImg.setVisibility(android.view.View.GONE);
                vipStateLayout.setEnabled(true);
                vipState2Layout.setBackgroundResource(loadDrawable("faw_bg_rcc_s1_theme_high_light_5"));
                vipStatusTv.setTextColor(Color.parseColor("#1593D5"));
                vipStatusTv.setText("已认证");
                vipStatusImg.setImageResource(loadDrawable("faw_diamond_vip"));
                break;
        }
    }

    @Override
    protected int initDialogWidth() {
        // Landscape gets a 320dp-wide dialog and portrait 300dp, converted to pixels.
        if (ScreenUtils.isScreenLandscape(mActivity))
            return DimensionsUtils.dp2px(320);
        else
            return DimensionsUtils.dp2px(300);
    }
}
