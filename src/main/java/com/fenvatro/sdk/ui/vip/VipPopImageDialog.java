/*
 * Dialog that shows a single image: it inflates its layout, finds the image view, then loads an
 * image URL cached in shared preferences, using a bundled drawable if loading fails. Taps outside
 * and the back key both cancel it.
 */
package com.fenvatro.sdk.ui.vip;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class VipPopImageDialog extends BaseDialog implements IVipPopImageContract.View {
    public AppCompatImageView imageView;

    public VipPopImageDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_vip_pop_img");
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new VipPopImagePresenter(mActivity, this);
    }

    @Override
    public final void initView() {
        imageView = rootView.findViewById(loadId("faw_content_img"));
    }

    @Override
    public final void initData() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        String vipPopContentImageUrl = SharedPreferencesUtils.loadCacheData(mActivity, "Base5aw", "VipPopContentImageUrl", "");
        Glide.with(mActivity).load(vipPopContentImageUrl).error(loadDrawable("faw_vip_pop_content")).into(imageView);

        // Written synchronously in initData while Glide loads asynchronously, so the flag is
        // already false even if the image later fails or the dialog is closed at once.
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw", "isNeedShowVipPopDialog", false);
    }
}
