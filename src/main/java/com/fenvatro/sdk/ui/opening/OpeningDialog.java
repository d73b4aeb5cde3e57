/*
 * Shows a full-height opening dialog for the red packet offer. The extension string comes in
 * through the constructor and is handed to the presenter, which parses it and calls back into
 * showAmount to fill both texts. While the dialog is up the floating icon is hidden. Tapping open
 * switches to the red packet floating view, and tapping close brings the floating icon back.
 */
package com.fenvatro.sdk.ui.opening;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class OpeningDialog extends PBaseDialog<OpeningPresenter> implements OpeningContract.View {

    /**
     * Raw extension text from the constructor; only the presenter reads its contents.
     */
    private final String extension;
    private ImageView openImg, closeImg;
    private TextView titleTv, amountTv;

    public OpeningDialog(Activity activity, String extension) {
        super(activity);
        this.extension = extension;
    }

    @Override
    protected OpeningPresenter initPresenter() {
        return new OpeningPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_opening");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        amountTv = rootView.findViewById(loadId("faw_amount_tv"));
        openImg = rootView.findViewById(loadId("faw_open_img"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));

        openImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The shown-once flag is written as soon as data init runs, under a key made from the
        // current account's user name, so it is set even if neither button is tapped; this needs a
        // logged-in account to read the name from.
        boolean isAlreadyShow = true;
        /**
         * 已经展示过开场弹窗
         * */
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isAlreadyShowOpening-" + ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), isAlreadyShow);
        /**
         * 处理扩展信息
         * */
        mPresenter.initExtension(extension);
    }

    @Override
    public void onClick(View v) {
        // The view id is compared against each image, and ids that match neither fall through to
        // the base class handler.
        if (openImg != null && v.getId() == openImg.getId()) {
            // The floating icon stays hidden here, because the red packet floating view takes its
            // place.
            FloatViewManager.getInstance().hideFloat();
            UiManager.getInstance().showRedPacketFloating(mActivity);
            mPresenter.onDetached();
        } else if (closeImg != null && v.getId() == closeImg.getId()) {
            // Only the close path brings the floating icon back.
            FloatViewManager.getInstance().showFloat(true);
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void show() {
        super.show();
        // Hiding the float after super.show() keeps the icon out of view for as long as the dialog
        // is up.
        FloatViewManager.getInstance().hideFloat();
    }

    @Override
    protected int initDialogHeight() {
        // Only the height is set to the full screen; the width is left to the base dialog.
        return DimensionsUtils.getPhoneHeightPixels(mActivity);
    }

    @Override
    public void showAmount(String amount) {
        // The text is posted through runOnUiThread so the presenter can call this method from any
        // thread. For example, amount "8.8" gives the title "创建角色可领取\n8.8元红包" and the button text
        // "领取8.8元".
        mActivity.runOnUiThread(() -> {
            titleTv.setText("创建角色可领取\n" + amount + "元红包");
            amountTv.setText("领取" + amount + "元");
        });
    }
}
