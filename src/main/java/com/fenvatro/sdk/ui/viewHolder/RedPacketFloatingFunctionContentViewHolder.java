/*
 * Binds one entry of the red packet floating menu from a RedPacketFloatingFunctionModel value.
 * Each case sets an icon, a label, the unread badge and a click listener that opens a screen
 * through UiManager. Customer service reads CustomerServiceManager's unread count, and the VIP
 * entry reads the current account's VIP status, both at bind time. Only VIP statuses 2 and 3 and
 * account logout also call the presenter's onDetached, after opening their screen; the other
 * entries leave the presenter untouched.
 */
package com.fenvatro.sdk.ui.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvatro.sdk.CustomerServiceManager;
import com.fenvatro.sdk.FawSdkManager;
import com.fenvatro.sdk.models.ui.RedPacketFloatingFunctionModel;
import com.fenvatro.sdk.models.ui.pass.reset.ResetPassConfig;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.utils.Logger;
import com.fenvatro.sdk.UiManager;
import com.garnelin.ui.recyclerView.BaseViewHolder;
import com.zennerel.extension.treaty.models.TreatyType;

public class RedPacketFloatingFunctionContentViewHolder extends BaseViewHolder<RedPacketFloatingFunctionModel> {

    public ConstraintLayout contentLayout;
    public AppCompatImageView functionImg;
    public AppCompatTextView unReadMessageTv;
    public AppCompatTextView functionTv;
    /**
     * Used only by the VIP and logout listeners, which call onDetached once their screen is shown.
     */
    public final RedPacketFloatingPresenter presenter;

    public RedPacketFloatingFunctionContentViewHolder(@NonNull View itemView, Context context, RedPacketFloatingPresenter presenter) {
        super(itemView, context);
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        contentLayout = itemView.findViewById(loadId("faw_content_layout"));
        functionImg = itemView.findViewById(loadId("faw_function_img"));
        unReadMessageTv = itemView.findViewById(loadId("faw_unread_message_tv"));
        functionTv = itemView.findViewById(loadId("faw_function_tv"));
    }

    @Override
    public void bind(int position, RedPacketFloatingFunctionModel data) {
        // Each case resets the badge as well as the icon, label and listener, because holders are
        // recycled. A value with no case here keeps whatever the previous item set.
        switch (data) {
            case CustomerServer:
                functionImg.setImageResource(loadDrawable("faw_red_bag_customer_service"));
                // Read once per bind: 5 unread shows "5", while zero or less hides the badge until
                // the row is bound again.
                int unReadCount = CustomerServiceManager.getInstance().unreadCount;
                if (unReadCount > 0) {
                    unReadMessageTv.setVisibility(View.VISIBLE);
                    unReadMessageTv.setText(String.valueOf(unReadCount));
                } else {
                    unReadMessageTv.setVisibility(View.GONE);
                }
                functionTv.setText("客服中心");
                contentLayout.setOnClickListener(v -> {
                    UiManager.getInstance().showCustomerServiceUi();
                });
                break;

            case VIP:
                unReadMessageTv.setVisibility(View.GONE);
                // The status comes from FawSdkManager's current account, so a status change shows
                // only after this row is rebound.
                int vipStatus = FawSdkManager.getInstance().userAccount.getVipStatus();
                // Any status other than 1, 2 or 3 is shown as status 1.
                switch (vipStatus) {
                    default:
                    case 1: // vip账号未达标
                        functionImg.setImageResource(loadDrawable("faw_red_bag_vip_enable"));
                        functionTv.setText("认证VIP资格");
                        // For status 1 (not yet qualified), the listener only writes a debug log,
                        // so the tap opens nothing.
                        contentLayout.setOnClickListener(v -> {
                            Logger.debug("当前用户未达标");
                        });
                        break;
                    case 2: // vip账号达标
                        // Status 2 (qualified) and status 3 (verified) differ only in icon and
                        // label; both open the VIP authentication screen.
                        functionImg.setImageResource(loadDrawable("faw_red_bag_vip_enable"));
                        functionTv.setText("认证专属VIP");
                        contentLayout.setOnClickListener(v -> {
                            UiManager.getInstance().showVipAuth();
                            presenter.onDetached();
                        });
                        break;
                    case 3: // vip账号验证通过
                        functionImg.setImageResource(loadDrawable("faw_red_bag_vip"));
                        functionTv.setText("专属vip");
                        contentLayout.setOnClickListener(v -> {
                            UiManager.getInstance().showVipAuth();
                            presenter.onDetached();
                        });
                        break;
                }
                break;

            case UserTreaty:
                // The four agreement entries all call showTreaty and differ only in TreatyType,
                // icon and label: user treaty, privacy policy, personal information collection
                // list and third-party data sharing.
                functionImg.setImageResource(loadDrawable("faw_red_bag_user_treaty"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("用户协议");
                contentLayout.setOnClickListener(v -> {
                    UiManager.getInstance().showTreaty(TreatyType.USER_TREATY);
                });
                break;

            case UserPrivacy:
                functionImg.setImageResource(loadDrawable("faw_red_bag_user_privacy"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("隐私政策");
                contentLayout.setOnClickListener(v -> {
                    UiManager.getInstance().showTreaty(TreatyType.USER_PRIVACY);
                });
                break;

            case UserInfoManifest:
                functionImg.setImageResource(loadDrawable("faw_red_bag_user_info_manifest"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("个人信息收集清单");
                contentLayout.setOnClickListener(v -> {
                    UiManager.getInstance().showTreaty(TreatyType.USER_INFO_MANIFEST);
                });
                break;

            case DataSharing:
                functionImg.setImageResource(loadDrawable("faw_red_bag_data_sharing"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("第三方信息数据共享");
                contentLayout.setOnClickListener(v -> {
                    UiManager.getInstance().showTreaty(TreatyType.DATA_SHARING);
                });
                break;

            case UserLogout:
                functionImg.setImageResource(loadDrawable("faw_red_bag_user_logout"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("帐号注销");
                contentLayout.setOnClickListener(v -> {
                    // Logout opens the account logout screen before calling onDetached, the same
                    // order as the VIP entries.
                    UiManager.getInstance().showAccountLogout();
                    presenter.onDetached();
                });
                break;

            case Coupon:
                // Coupon and gift share the same action: both open the gift list through
                // showGiftList.
                functionImg.setImageResource(loadDrawable("faw_red_bag_coupon"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("优惠劵");
                contentLayout.setOnClickListener(v -> {
                    UiManager.getInstance().showGiftList();
                });
                break;

            case Gift:
                functionImg.setImageResource(loadDrawable("faw_red_bag_gift"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("礼包");
                contentLayout.setOnClickListener(v -> {
                    UiManager.getInstance().showGiftList();
                });
                break;

            case EditPass:
                functionImg.setImageResource(loadDrawable("faw_red_edit_pass"));
                unReadMessageTv.setVisibility(View.GONE);
                functionTv.setText("修改密码");
                contentLayout.setOnClickListener(v -> {
                    // The user name is read when the row is tapped, not when it is bound, so the
                    // reset password screen gets the account current at that moment.
                    String userName = FawSdkManager.getInstance().userAccount.getUserName();
                    UiManager.getInstance().showResetPass(new ResetPassConfig(userName));
                });
                break;
        }
    }
}
