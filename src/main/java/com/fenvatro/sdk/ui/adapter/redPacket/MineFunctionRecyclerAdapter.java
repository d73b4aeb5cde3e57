/*
 * Fills a RecyclerView with one row per MineFunction entry, and the entry's enum value picks the
 * row's icon, label and click action. The activity passed in inflates the rows and looks up
 * layout, view and drawable ids by name through ResourceHelper. Each screen a row opens is shown
 * on that activity. Clicks go to UiManager or TreatyManager, and the VIP and logout rows also call
 * onDetached on the shared presenter. The list is kept as given, so a caller that changes it must
 * notify the adapter itself.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.MineFunction;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

import java.util.List;

/**
 * SDK功能列表
 */
public class MineFunctionRecyclerAdapter extends RecyclerView.Adapter<MineFunctionRecyclerAdapter.ViewHolder> {

    /**
     * Inflates rows, resolves resource ids by name, and hosts every screen or dialog that a row
     * opens.
     */
    private final Activity mActivity;
    /**
     * Presenter of the floating panel; rows that move to another screen call its onDetached.
     */
    private final RedPacketFloatingPresenter mPresenter;
    /**
     * Held by reference; its order is the row order and its size is the item count.
     */
    private final List<MineFunction> dataList;

    public MineFunctionRecyclerAdapter(Activity activity, RedPacketFloatingPresenter presenter, List<MineFunction> dataList) {
        mActivity = activity;
        mPresenter = presenter;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout id is resolved by name each time a holder is created; attachToRoot is
        // false because RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity, "faw_red_packet_item_function"), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the enum value chooses icon, label and listener, so the same value listed twice
        // gives two identical rows.
        MineFunction event = dataList.get(position);
        Logger.debug("Position : " + position + " , Function : " + event);
        switch (event) {
            case CustomerServer:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_red_bag_customer_service"));
                holder.functionTv.setText("客服中心");
                // Each branch replaces the listener on contentLayout, so a recycled holder takes
                // the action of the entry now bound rather than its previous one.
                holder.contentLayout.setOnClickListener(v -> UiManager.getInstance().showRedPacketServiceOnline(mActivity));
                break;
            case VIP:
                // The VIP status is read from the logged-in account at bind time, so a change
                // shows only after the row is rebound. Any status other than 1, 2 or 3 is shown as
                // status 1.
                switch (ChannelManager.getInstance().getCurrentLoginAccount().getVipStatus()) {
                    default:
                    case 1:
                        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_red_bag_vip_enable"));
                        holder.functionTv.setText("认证VIP资格");
                        // Status 1 only logs the click and opens nothing.
                        holder.contentLayout.setOnClickListener(v -> Logger.debug("当前用户未达标"));
                        break;
                    case 2:
                        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_red_bag_vip_enable"));
                        holder.functionTv.setText("认证专属VIP");
                        // Statuses 2 and 3 differ only in icon and label: both open the web page
                        // keyed "vip", then detach the presenter.
                        holder.contentLayout.setOnClickListener(v -> {
                            UiManager.getInstance().showFloatWeb(mActivity, "vip", true);
                            mPresenter.onDetached();
                        });
                        break;
                    case 3:
                        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_red_bag_vip"));
                        holder.functionTv.setText("专属vip");
                        holder.contentLayout.setOnClickListener(v -> {
                            UiManager.getInstance().showFloatWeb(mActivity, "vip", true);
                            mPresenter.onDetached();
                        });
                        break;
                }
                break;
            case UserTreaty:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_red_bag_user_treaty"));
                holder.functionTv.setText("用户协议");
                holder.contentLayout.setOnClickListener(v -> TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_TREATY));
                break;
            case UserPrivacy:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_red_bag_user_privacy"));
                holder.functionTv.setText("隐私政策");
                holder.contentLayout.setOnClickListener(v -> TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_PRIVACY));
                break;
            case UserInfoManifest:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_red_bag_user_info_manifest"));
                holder.functionTv.setText("个人信息收集清单");
                holder.contentLayout.setOnClickListener(v -> TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_INFO_MANIFEST));
                break;
            case DataSharing:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_red_bag_data_sharing"));
                holder.functionTv.setText("第三方信息数据共享");
                holder.contentLayout.setOnClickListener(v -> TreatyManager.getInstance().showTreaty(mActivity, TreatyType.DATA_SHARING));
                break;
            case UserLogout:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_red_bag_user_logout"));
                holder.functionTv.setText("帐号注销");
                holder.contentLayout.setOnClickListener(v -> {
                    // Here the presenter is detached before the logout screen is shown, the
                    // reverse of the order in the VIP rows.
                    mPresenter.onDetached();
                    UiManager.getInstance().showAccountLogout(mActivity);
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Not static, so its constructor can use the adapter's activity to resolve the ids of the
     * click area, icon and label by name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout contentLayout;
        private final ImageView functionImg;
        private final TextView functionTv;

        public ViewHolder(View view) {
            super(view);
            contentLayout = view.findViewById(ResourceHelper.getViewId(mActivity,"faw_content_layout"));
            functionImg = view.findViewById(ResourceHelper.getViewId(mActivity,"faw_function_img"));
            functionTv = view.findViewById(ResourceHelper.getViewId(mActivity,"faw_function_tv"));
        }
    }
}
