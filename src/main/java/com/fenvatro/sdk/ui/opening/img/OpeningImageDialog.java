/*
 * Shows a full-screen opening dialog whose picture is loaded from the extension string, and closes
 * it by itself unless the user acts first. At data init it marks the opening as shown, loads the
 * image with Glide, and starts the presenter's timer. Each tick of the timer comes back through
 * countDown. Tapping the image or the close button detaches the presenter, and that also stops the
 * timer.
 */
package com.fenvatro.sdk.ui.opening.img;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class OpeningImageDialog extends PBaseDialog<OpeningImagePresenter> implements OpeningImageContract.View {

    /**
     * Passed straight to Glide as the image source, so it must be something Glide can load.
     */
    private final String extension;
    private ImageView closeImg, openImg;
    private TextView countDownTv;

    public OpeningImageDialog(Activity activity, String extension) {
        super(activity);
        this.extension = extension;
    }

    @Override
    protected OpeningImagePresenter initPresenter() {
        return new OpeningImagePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_opening_img");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        openImg = rootView.findViewById(loadId("faw_open_img"));
        countDownTv = rootView.findViewById(loadId("faw_count_down_tv"));
        openImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        /**
         * 已经展示过开场弹窗
         * */
        boolean isAlreadyShow = true;
        // Uses the same preference file and the same per-user key as the text opening dialog, so
        // showing either one sets the flag. After that, the extension is loaded into the open
        // image, and only then is the countdown started.
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isAlreadyShowOpening-" + ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), isAlreadyShow);
        /**
         * 加载图片
         * */
        Glide.with(mActivity).load(extension).into(openImg);
        /**
         * 启动自动关闭
         * */
        mPresenter.startCountDown();
    }

    @Override
    public void onClick(View v) {
        // Tapping the image opens the red packet floating view and keeps the floating icon hidden.
        if (openImg != null && v.getId() == openImg.getId()) {
            FloatViewManager.getInstance().hideFloat();
            UiManager.getInstance().showRedPacketFloating(mActivity);
            mPresenter.onDetached();
        } else if (closeImg != null && v.getId() == closeImg.getId()) {
            // Closing, whether by this button or by the timer finishing, brings the floating icon
            // back.
            FloatViewManager.getInstance().showFloat(true);
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void show() {
        super.show();
        // The icon is hidden after the base show, matching the text opening dialog.
        FloatViewManager.getInstance().hideFloat();
    }

    @Override
    protected int initDialogWidth() {
        // Unlike the text variant, the width is also set to the screen size, so the image fills
        // the whole screen.
        return DimensionsUtils.getPhoneWidthPixels(mActivity);
    }

    @Override
    protected int initDialogHeight() {
        return DimensionsUtils.getPhoneHeightPixels(mActivity);
    }

    @Override
    public void countDown(long second) {
        // For example, a tick of 7 shows "7s自动关闭".
        mActivity.runOnUiThread(() -> countDownTv.setText(second + "s自动关闭"));
    }
}
