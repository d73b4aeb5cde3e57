/*
 * Shows a dialog with an animated image and a line of text, using a layout, view ids and an
 * animation drawable resolved from string names. initView fills the two view fields from rootView,
 * and initData then starts the animation and sets the text, so initData relies on initView having
 * run first. The presenter is created in initPresenter and holds no loading logic of its own.
 */
package com.zennerel.extension.common.ui.loading;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.extension.common.ui.base.p.PBaseDialog;

public class PLoadingDialog extends PBaseDialog<PLoadingPresenter> implements PLoadingContract.View {

    private ImageView loadingImg;
    private TextView loadingTv;
    /**
     * Text to show; null leaves the layout's own text, and an empty string is replaced in
     * initData.
     */
    private String message;

    /**
     * 默认的加载提示语
     * @param activity
     */
    public PLoadingDialog(Activity activity) {
        this(activity, "加载中...");
    }

    /**
     * 加载中，提示语
     * @param activity
     * @param tvContent
     */
    public PLoadingDialog(Activity activity,String tvContent) {
        super(activity);
        message = tvContent;
    }

    @Override
    protected PLoadingPresenter initPresenter() {
        return new PLoadingPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        // 加载中，布局还是以p布局为主
        return loadLayout("common_dialog_loading_p");
    }

    @Override
    protected void initView() {
        loadingImg = rootView.findViewById(loadId("common_loading_img"));
        loadingTv = rootView.findViewById(loadId("common_loading_tv"));
    }

    @Override
    protected void initData() {

        if (loadingImg != null){
            AnimationDrawable animationDrawable = (AnimationDrawable) mActivity.getResources().getDrawable(loadDrawable("common_anim_loading"));
            loadingImg.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }

        if (message != null){
            if (message.isEmpty()){
                message = "加载中....";
            }
            loadingTv.setText(message);
        }




    }
}
