/*
 * Renders two activity sections inside a frame driven by RedPacketFloatingPresenter. The coupon
 * section switches between an apply button, a registered image and an ended image, and the timed
 * section shows an amount and a status tip. The two change methods store incoming status in public
 * fields on the caller's thread, then post the view updates to the UI thread. onClick reads the
 * same fields to choose between a toast, a rule dialog, a coupon application or opening the coupon
 * screen. initView must have run before a posted update executes, since those updates touch the
 * views it looks up.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.weal;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.UiManager;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class WealFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements WealContract.View {
    public LinearLayoutCompat ruleLayout;
    public AppCompatButton applyButton;
    public AppCompatImageView successImage;
    public AppCompatImageView endingImage;
    public AppCompatTextView eventsDetailsText;

    /**
     * Coupon state is written by changeCouponActivityStatus and read by both the posted update and
     * onClick. Until the first call it is false, false and null, so a tap on apply then goes
     * straight to applyCoupon.
     */
    public boolean couponEnded;
    public boolean couponRegistered;
    public String couponRule;

    public LinearLayoutCompat amountLayout;
    public AppCompatTextView timedRuleText;
    public AppCompatTextView amountText;
    public AppCompatTextView timedTipText;

    /**
     * Timed state is written by changeTimedActivityStatus. timedEnded decides whether the rule
     * text toasts or opens timedRule.
     */
    public boolean timedEnded;
    public String timedAmount;
    public String timedRule;

    public WealFrame(Activity activity, RedPacketFloatingPresenter redPacketFloatingPresenter) {
        super(activity, redPacketFloatingPresenter);
    }

    @Override
    public void changeCouponActivityStatus(boolean ended, String imageUrl, boolean isRegistration, String registrationRule) {
        this.couponEnded = ended;
        this.couponRegistered = isRegistration;
        this.couponRule = registrationRule;
        // The image URL is bound to no view in this class; it is only written to a cache through
        // SharedPreferencesUtils, under fixed names.
        SharedPreferencesUtils.saveCacheData(mActivity , "Base5aw" , "CouponContentImageUrl",imageUrl);
        // Fields are assigned before posting, and the posted block reads the fields, not the
        // parameters, so if two calls are queued, each block shows the latest stored state.
        mActivity.runOnUiThread(()->{
            // Three cases: ended shows only the ending image; open and registered shows the
            // details plus the success image; open and unregistered shows the details plus the
            // apply button. ruleLayout stays visible in all of them.
            if (couponEnded) {
                applyButton.setVisibility(View.GONE);
                successImage.setVisibility(View.GONE);
                eventsDetailsText.setVisibility(View.GONE);

                endingImage.setVisibility(View.VISIBLE);
            }else {
                eventsDetailsText.setVisibility(View.VISIBLE);
                if (couponRegistered) {
                    applyButton.setVisibility(View.GONE);
                    successImage.setVisibility(View.VISIBLE);
                }else {
                    applyButton.setVisibility(View.VISIBLE);
                    successImage.setVisibility(View.GONE);
                }

                endingImage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void changeTimedActivityStatus(boolean ended, String redPacketValue, String timedRule) {
        this.timedEnded = ended;
        this.timedAmount = redPacketValue;
        this.timedRule = timedRule;
        // Same order as the coupon update: state is stored first, then rendering runs on the UI
        // thread.
        mActivity.runOnUiThread(this::updateTimedView);
    }

    private void updateTimedView() {
        // Without extraData on the SDK manager, the amount is hidden and a tip about having no
        // character is shown whatever timedEnded says; the ended flag only picks the tip once
        // extraData exists.
        if (FawSdkManager.getInstance().extraData==null) {
            amountLayout.setVisibility(View.GONE);
            timedTipText.setText("暂无角色，请进入游戏后查看红包活动");
        }else {
            amountLayout.setVisibility(View.VISIBLE);
            if (timedEnded) {
                timedTipText.setText("活动已结束！");
            }else {
                timedTipText.setText("活动火热进行中...");
            }
            // The amount string is shown exactly as received, with no formatting.
            amountText.setText(timedAmount);
        }
    }

    @Override
    public final int initLayoutId() {
        // Layouts and view ids are resolved by name through loadLayout and loadId, so renaming a
        // resource means changing these strings.
        return loadLayout("faw_frame_weal");
    }

    @Override
    public final void initView() {

        //coupon
        ruleLayout = (LinearLayoutCompat) rootView.findViewById(loadId("faw_rule_layout"));
        applyButton = (AppCompatButton) rootView.findViewById(loadId("faw_apply_btn"));
        successImage = (AppCompatImageView) rootView.findViewById(loadId("faw_coupon_registration_success_img"));
        eventsDetailsText = (AppCompatTextView) rootView.findViewById(loadId("faw_view_events_details_tv"));
        endingImage = (AppCompatImageView) rootView.findViewById(loadId("faw_coupon_activity_ending_img"));

        //timed
        timedRuleText = (AppCompatTextView) rootView.findViewById(loadId("faw_timed_packing_rule_tv"));
        amountLayout = (LinearLayoutCompat) rootView.findViewById(loadId("faw_amount_layout"));
        amountText = (AppCompatTextView) rootView.findViewById(loadId("faw_amount_tv"));
        timedTipText = (AppCompatTextView) rootView.findViewById(loadId("faw_timed_tip_tv"));

        // All four clickable views use this frame as their listener, and onClick tells them apart
        // by id.
        ruleLayout.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        eventsDetailsText.setOnClickListener(this);

        timedRuleText.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        rootPresenter.initWealData(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch first checks that its view was looked up, then compares ids; clicks that
        // match no branch go to super.onClick.
        if (ruleLayout!=null && v.getId()==ruleLayout.getId()) {
            if (couponEnded) {
                toastMessage("福利活动已结束");
            }else {
                UiManager.getInstance().showRuleDetails("活动规则" , couponRule);
            }
        }else if (applyButton!=null && v.getId() == applyButton.getId()) {
            if (couponEnded) {
                toastMessage("福利活动已结束");
            }else {
                if (couponRegistered) {
                    toastMessage("福利活动已报名");
                }else {
                    rootPresenter.applyCoupon(this);
                }
            }
        }else if (eventsDetailsText!=null && v.getId()==eventsDetailsText.getId()) {
            if (couponEnded) {
                toastMessage("福利活动已结束");
            }else {
                // Opens the coupon screen, then detaches the shared presenter.
                UiManager.getInstance().showCouponApply();
                rootPresenter.onDetached();
            }
        }else if (timedRuleText!=null && v.getId()==timedRuleText.getId()) {
            // This branch tests timedEnded only; extraData plays no part here.
            if (timedEnded) {
                toastMessage("活动已结束");
            }else {
                UiManager.getInstance().showRuleDetails("活动规则" , timedRule);
            }
        }else {
            super.onClick(v);
        }
    }
}
