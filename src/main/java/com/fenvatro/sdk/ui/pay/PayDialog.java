/*
 * Lists an order's payment channels as radio buttons, shows its product name and price, and passes
 * the chosen channel to a PayPresenter that it creates. Each button's checked listener writes the
 * selectedChannel field, and the pay button reads it. The first button is checked after the list
 * is built, so a channel is set whenever the list is non-empty. Closing detaches the presenter and
 * reports a cancel result for orders not flagged insideRecharge, while paying with no channel
 * reports a failure instead. Opening the dialog and pressing pay each send a tracking event when
 * the tracker is ready.
 */
package com.fenvatro.sdk.ui.pay;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fenvatro.sdk.EventTrackerHolder;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.FawCode;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.BaseDialog;
import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;
import com.zennerel.extension.payment.models.OrderInfo;
import com.sdk.pay.models.PayChannel;

/**
 * 支付渠道选择
 */
public class PayDialog extends BaseDialog
        implements PayContract.View {

    public AppCompatImageView closeImage;
    public RadioGroup channelGroup;
    public AppCompatTextView productNameView;
    public AppCompatTextView amountView;
    public AppCompatButton payButton;

    /**
     * Null until a radio button is checked; a null value at pay time ends the flow with a failure
     * result.
     */
    public PayChannel selectedChannel;

    /**
     * The dialog changes this order by writing the chosen pay channel into it before handing it to
     * the presenter.
     */
    public final OrderInfo orderInfo;

    public PayDialog(Activity activity, OrderInfo orderInfo) {
        super(activity);
        this.orderInfo = orderInfo;
    }

    @Override
    public final IPBasePresenter initPresenter() {
        return new PayPresenter(mActivity, this);
    }

    @Override
    public final int initLayoutId() {
        return loadLayout("faw_dialog_pay");
    }

    @Override
    public final void initView() {
        closeImage = rootView.findViewById(loadId("faw_close_img"));
        channelGroup = rootView.findViewById(loadId("faw_group_pay_channels_rg"));
        productNameView = rootView.findViewById(loadId("faw_product_name_tv"));
        amountView = rootView.findViewById(loadId("faw_amount_tv"));
        payButton = rootView.findViewById(loadId("faw_pay_btn"));

        closeImage.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // 埋点：进入支付确认页
        EventTrackerHolder trackerHolder = EventTrackerHolder.INSTANCE;
        // When the tracker is not ready, tracking is skipped with a warning and the dialog still
        // opens.
        if (trackerHolder.isReady()) {
            trackerHolder.eventTrackManager.trackEventOpenPaymentPage();
        } else {
            Logger.warn("埋点失败，EventTrackManager 未初始化");
        }

        productNameView.setText(orderInfo.getProductName());
        // The price is shown with the yuan sign appended, so a price of 6 displays as 6元.
        amountView.setText(orderInfo.getPrice() + "元");

        // Creates one radio button per channel in list order; the channel object itself is stored
        // as the button's tag.
        for (PayChannel channel : orderInfo.getPayChannelList()) {
            RadioButton radioButton = new RadioButton(mActivity);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT, DimensionsUtils.dp2px(50)
            );

            // Reads the channel back from the tag set below; only a check, never an uncheck,
            // updates selectedChannel.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedChannel = (PayChannel) buttonView.getTag();
                    Logger.debug("selected payChannel = " + selectedChannel);
                }
            });

            radioButton.setTextSize(12);
            radioButton.setText(channel.getName());
            radioButton.setTextColor(Color.parseColor("#444444"));
            radioButton.setGravity(Gravity.CENTER_VERTICAL);

            // Only the two known channel names map to an icon name; any other name keeps an empty
            // resource name.
            String resName = "";
            switch (channel.getName()) {
                case "支付宝":
                    resName = "faw_alipay";
                    break;

                case "微信支付":
                    resName = "faw_wechat_pay";
                    break;
            }

            Logger.debug("pay ===> resName : " + resName);
            // 动态获取图片资源，找不到资源时不显示左侧图片
            Drawable leftDrawable;
            // loadDrawable returns -1 when the named drawable is not found, and the button then
            // has no left icon.
            if (loadDrawable(resName) == -1) {
                leftDrawable = null;
            } else {
                leftDrawable = ContextCompat.getDrawable(mActivity, loadDrawable(resName));
            }
            // setCompoundDrawables uses each drawable's own bounds, so both icons are sized here
            // to 20dp square before being attached.
            if (leftDrawable != null) {
                leftDrawable.setBounds(0, 0,
                        DimensionsUtils.dp2px(20), DimensionsUtils.dp2px(20));
            }

            // The right drawable is a selector that acts as the visible check mark, because the
            // default button drawable is removed below.
            Drawable rightDrawable = ContextCompat.getDrawable(mActivity, loadDrawable("faw_selector_pay_channel"));
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0,
                        DimensionsUtils.dp2px(20), DimensionsUtils.dp2px(20));
            }

            // Radio button 文字左侧图片，右侧图片单选框
            radioButton.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
            radioButton.setCompoundDrawablePadding(DimensionsUtils.dp2px(10));
            radioButton.setButtonDrawable(null);

            radioButton.setBackgroundColor(Color.TRANSPARENT);
            radioButton.setTag(channel);

            // 竖屏按钮左右有边距
            if (ScreenUtils.isScreenPortrait(mActivity)) {
                layoutParams.leftMargin = DimensionsUtils.dp2px(20);
                layoutParams.rightMargin = DimensionsUtils.dp2px(20);
            } else {
                layoutParams.leftMargin = DimensionsUtils.dp2px(10);
                layoutParams.rightMargin = DimensionsUtils.dp2px(10);
            }

            channelGroup.addView(radioButton, layoutParams);
        }

        // Checking the first button fires its listener, so selectedChannel starts as the first
        // channel; with an empty list it stays null.
        if (channelGroup.getChildCount() > 0) {
            ((RadioButton) channelGroup.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (closeImage != null && view.getId() == closeImage.getId()) {
            ((PayPresenter) mPresenter).onDetached();

            // Orders flagged insideRecharge close without a result; other orders notify the SDK
            // caller with COM_PAY_CANCEL.
            if (!orderInfo.isInsideRecharge()) {
                FawSdkManager.getInstance().onResult(
                        FawCode.COM_PAY_CANCEL, "支付取消"
                );
            }
        } else if (payButton != null && view.getId() == payButton.getId()) {
            // 埋点：开始支付
            EventTrackerHolder trackerHolder = EventTrackerHolder.INSTANCE;
            if (trackerHolder.isReady()) {
                trackerHolder.eventTrackManager.trackEventStartPayment();
            } else {
                Logger.warn("埋点失败，EventTrackManager 未初始化");
            }

            Logger.debug("Current PayChannel : " + selectedChannel);

            PayChannel channel = selectedChannel;
            // Nothing here unchecks a button, so the channel is null only when the order had no
            // channels.
            if (channel == null) {
                ((PayPresenter) mPresenter).onDetached();

                FawSdkManager.getInstance().onResult(
                        FawCode.COM_PAY_FAIL, "支付渠道错误"
                );
            } else {
                // The chosen channel is written into the order, where PayPresenter reads its value
                // for the payChannel parameter.
                orderInfo.setPayChannel(channel);
                ((PayPresenter) mPresenter).pay(mActivity, orderInfo);
            }
        } else {
            super.onClick(view);
        }
    }

    // 高度铺满
    @Override
    public final int initDialogHeight() {
        // -1 is the value of LayoutParams.MATCH_PARENT.
        return -1;
    }

    // 宽度铺满
    @Override
    public final int initDialogWidth() {
        // -1 is the value of LayoutParams.MATCH_PARENT.
        return -1;
    }
}
