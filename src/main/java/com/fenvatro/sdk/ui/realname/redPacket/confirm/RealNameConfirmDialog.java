/*
 * Shows the logged-in account's real name and ID card for confirmation before a red-packet
 * withdrawal, with close, confirm and tip actions. The dialog creates its own
 * RealNameConfirmPresenter, and each action detaches that presenter. Confirming also stores a flag
 * in shared preferences. The dialog's width depends on screen orientation.
 */
package com.fenvatro.sdk.ui.realname.redPacket.confirm;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class RealNameConfirmDialog extends PBaseDialog<RealNameConfirmContract.Presenter> implements RealNameConfirmContract.View {

    private TextView titleTv;
    private ImageView closeImg;
    private TextView nameTv;
    private TextView idCardTv;
    private Button confirmBtn;
    private TextView tipTv;

    public RealNameConfirmDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected RealNameConfirmContract.Presenter initPresenter() {
        // Called by the base dialog to get its presenter; the dialog passes itself in as the view.
        return new RealNameConfirmPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_real_name_confirm");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        nameTv = rootView.findViewById(loadId("faw_name_tv"));
        idCardTv = rootView.findViewById(loadId("faw_id_card_tv"));
        confirmBtn = rootView.findViewById(loadId("faw_confirm_btn"));
        tipTv = rootView.findViewById(loadId("faw_tip_tv"));
        closeImg.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        tipTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("红包提现信息确认");
        // Reads the current login account from ChannelManager, so the dialog relies on a login
        // having happened. The name and ID card are shown straight from that account, with no
        // masking.
        UserAccount currentLoginAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        nameTv.setText(currentLoginAccount.getRealName());
        idCardTv.setText(currentLoginAccount.getIdCard());
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            mPresenter.onDetached();
            return;
        }
        if (confirmBtn != null && v.getId() == confirmBtn.getId()) {
            // Saves true under isExchangeConfirmRealName in the "Base5aw" cache before detaching,
            // so the confirmation is recorded even though the dialog closes right after.
            SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isExchangeConfirmRealName", true);
            mPresenter.onDetached();
            return;
        }
        if (tipTv != null && v.getId() == tipTv.getId()) {
            // Opens the WeChat check screen first, then detaches this dialog's presenter.
            UiManager.getInstance().showWeChatCheck(mActivity);
            mPresenter.onDetached();
        }
        super.onClick(v);
    }

    @Override
    protected int initDialogWidth() {
        // Landscape gets 400 dp and portrait 340 dp, and DimensionsUtils.dp2px converts the chosen
        // value to pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }

}
