/*
 * Dialog that shows the current account's stored real name and ID card number so the user can
 * confirm them before a red-packet withdrawal. BaseDialog hooks build it: initView binds the views
 * by resource name, and initData, which relies on those bound views, fills them from
 * FawSdkManager's userAccount. Confirming stores a true flag in the shared-preferences cache and
 * then detaches the presenter. Closing only detaches, and tapping the tip also opens the WeChat
 * check screen through UiManager.
 */
package com.fenvatro.sdk.ui.realname.confirm;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.account.UserAccount;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

/**
 * 红包提现 实名认证信息确认
 */
public class RealNameConfirmDialog extends BaseDialog implements RealNameConfirmContract.View {

    public RealNameConfirmDialog(Activity activity) {
        super(activity);
    }

    public AppCompatTextView titleText;
    public AppCompatImageView closeImage;
    public AppCompatTextView nameText;
    public AppCompatTextView idCardText;
    public AppCompatButton confirmButton;
    public AppCompatTextView tipText;

    /**
     * Returns a presenter tied to this dialog and its host activity.
     */
    @Override
    public final IPBasePresenter initPresenter() {
        return new RealNameConfirmPresenter(mActivity, this);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_real_name_confirm");
    }

    /**
     * All three clickable views route to the onClick below, which tells them apart by view id.
     */
    @Override
    public final void initView() {
        titleText = rootView.findViewById(loadId("faw_title_tv"));
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        nameText = rootView.findViewById(loadId("faw_name_tv"));
        idCardText = rootView.findViewById(loadId("faw_id_card_tv"));
        confirmButton = rootView.findViewById(loadId("faw_confirm_btn"));
        tipText = rootView.findViewById(loadId("faw_tip_tv"));
        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        tipText.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        titleText.setText("红包提现信息确认");
        // The account is read when the dialog fills its data, so the texts show whatever
        // userAccount holds at that moment.
        UserAccount user = FawSdkManager.getInstance().userAccount;
        nameText.setText(user.getRealName());
        idCardText.setText(user.getIdCard());
    }

    @Override
    public void onClick(android.view.View view) {
        if (closeImage != null && view.getId() == closeImage.getId()) {
            mPresenter.onDetached();
            return;
        }
        if (confirmButton != null && view.getId() == confirmButton.getId()) {
            // Records the confirmation as true under this cache name and key before detaching.
            SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isExchangeConfirmRealName", true);
            mPresenter.onDetached();
            return;
        }
        if (tipText != null && view.getId() == tipText.getId()) {
            // Opens the WeChat check screen, then detaches this dialog's presenter.
            UiManager.getInstance().showWeChatCheck();
            mPresenter.onDetached();
        }

        // Any click not matched above goes to BaseDialog's own handler.
        super.onClick(view);
    }
}
