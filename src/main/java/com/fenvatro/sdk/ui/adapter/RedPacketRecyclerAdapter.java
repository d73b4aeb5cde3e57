/*
 * Shows a RecyclerView list of red packets. Each row has a title, a description, an icon and a
 * status button. packetType, set through setPacketType, chooses where the title comes from and
 * whether a level tag or a remaining count is shown. Each packet's state chooses which of the two
 * layouts is visible (unopened or received) and how the button is styled. The button is enabled
 * only for state 2. Its click listener passes the row position and packet to the callback, which
 * decides how to claim the packet.
 */
package com.fenvatro.sdk.ui.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.interfaces.callback.IRedPacketReceiverCallback;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class RedPacketRecyclerAdapter extends RecyclerView.Adapter<RedPacketRecyclerAdapter.ViewHolder> {


    private final Activity mActivity;
    private final List<RedPacketInfo> dataList;

    /**
     * Called when the status button is clicked. Because the button is disabled in every state
     * except 2, and disabled views do not fire click listeners, the callback runs only for packets
     * that can still be claimed.
     */
    private final IRedPacketReceiverCallback mCallback;

    /**
     * 0.普通红包
     * 2.显示剩余数量
     */
    private int packetType = 0;

    public RedPacketRecyclerAdapter(Activity activity, List<RedPacketInfo> dataList, IRedPacketReceiverCallback callback) {
        this.mActivity = activity;
        this.dataList = dataList;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public RedPacketRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is looked up by name. attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity, "faw_item_red_packet"), parent, false);
        return new RedPacketRecyclerAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RedPacketRecyclerAdapter.ViewHolder holder, int position) {
        // Each bind hides the remaining count and level views and sets the description first. This
        // way a recycled holder does not keep them from its last row, and the switches below only
        // need to turn on what they use.
        RedPacketInfo redPacketInfo = dataList.get(position);

        // 剩余数量
        holder.remainCountTv.setVisibility(View.GONE);

        // 描述内容
        holder.descTv.setText(redPacketInfo.getPacketDesc());

        // 等级需求
        holder.levelTv.setVisibility(View.GONE);

        // With type 0 the title is the packet name and the level tag may show. With type 2 the
        // title is the award and the remaining count shows, for example 3 gives "剩余3个". Any other
        // type leaves the title and icon from the holder's last bind.
        switch (packetType) {
            case 0:
                holder.titleTv.setText(redPacketInfo.getPacketName());
                // A null or empty level condition keeps the tag hidden. A condition of "10" shows
                // as "LV:10".
                if (redPacketInfo.getLevelCondition() == null || redPacketInfo.getLevelCondition().isEmpty()) {
                    holder.levelTv.setVisibility(View.GONE);
                } else {
                    holder.levelTv.setVisibility(View.VISIBLE);
                    holder.levelTv.setText("LV:" + redPacketInfo.getLevelCondition());
                }
                holder.unreceiverImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_packet_normal"));
                break;
            case 2:
                holder.titleTv.setText(redPacketInfo.getPacketAward());
                holder.unreceiverImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_lighting_red_packet"));
                holder.remainCountTv.setVisibility(View.VISIBLE);
                holder.remainCountTv.setText("剩余" + redPacketInfo.getRemainCount() + "个");
                break;
        }

        // States 0, 2, 3 and 4 show the unopened layout with different button text and
        // backgrounds. State 1 swaps in the received layout with the amount. An unknown state
        // leaves the layouts and button as they were from the last bind.
        switch (redPacketInfo.getPacketState()) {
            case 0: // 未达到
                holder.unReceiverLayout.setVisibility(View.VISIBLE);
                holder.receiverLayout.setVisibility(View.GONE);
                holder.statusBtn.setText("未达到");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_fall_short_red_packet_30"));
                holder.statusBtn.setEnabled(false);

                break;
            case 1: // 已领取
                holder.unReceiverLayout.setVisibility(View.GONE);
                holder.receiverLayout.setVisibility(View.VISIBLE);
                // A null reward type is treated like type 1: the amount gets a "￥" prefix and the
                // description ends in "元". Type 2 omits the unit and the prefix.
                if (redPacketInfo.getPacketRewardType() != null) {
                    // Null is checked first because a switch on a null Integer throws when it
                    // unboxes. A type other than 1 or 2 leaves receiverAmountTv unchanged and
                    // keeps the packet description set above.
                    switch (redPacketInfo.getPacketRewardType()) {
                        case 1:
                            // For an award of "8" the amount reads "￥8", and the description puts
                            // 8 in red through the font tag.
                            holder.receiverAmountTv.setText("￥" + redPacketInfo.getPacketAward());
                            holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>" + redPacketInfo.getPacketAward() + "</font>元"));
                            break;
                        case 2:
                            holder.receiverAmountTv.setText(redPacketInfo.getPacketAward());
                            holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>" + redPacketInfo.getPacketAward() + "</font>"));
                            break;
                    }
                } else {
                    holder.receiverAmountTv.setText("￥" + redPacketInfo.getPacketAward());
                    holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>" + redPacketInfo.getPacketAward() + "</font>元"));
                }
                holder.statusBtn.setText("已领取");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_received_red_packet_30"));
                holder.statusBtn.setEnabled(false);

                break;
            case 2: //未领取
                holder.unReceiverLayout.setVisibility(View.VISIBLE);
                holder.receiverLayout.setVisibility(View.GONE);
                holder.statusBtn.setText("领取");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_theme_red_packet_30"));
                // This is the only state that enables the button, which makes it the only one
                // whose click reaches mCallback.
                holder.statusBtn.setEnabled(true);
                break;
            case 3: // 已过期
                holder.unReceiverLayout.setVisibility(View.VISIBLE);
                holder.receiverLayout.setVisibility(View.GONE);
                holder.statusBtn.setText("已过期");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_expired_red_packet_30"));
                holder.statusBtn.setEnabled(false);
                break;
            case 4:// 已抢光
                holder.unReceiverLayout.setVisibility(View.VISIBLE);
                holder.receiverLayout.setVisibility(View.GONE);
                holder.statusBtn.setText("已抢光");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_run_out_red_packet_30"));
                holder.statusBtn.setEnabled(false);

                break;
        }

        // The listener is set for every state, but disabled buttons do not fire it. The position
        // is the value captured at this bind, so after inserts or removals the adapter must be
        // notified for the callback's index to match dataList again.
        holder.statusBtn.setOnClickListener(view -> {
            mCallback.receiverRedPacket(position, redPacketInfo);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    /**
     * The holder is an inner class because it resolves every view id by name through the adapter's
     * Activity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout unReceiverLayout;
        public ImageView unreceiverImg;
        public TextView levelTv;
        public ConstraintLayout receiverLayout;
        public TextView receiverAmountTv;
        public TextView titleTv;
        public TextView remainCountTv;
        public TextView descTv;

        public Button statusBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // unReceiverLayout and receiverLayout are switched against each other by packet state.
            // Only one of them is visible after a bind with a known state.
            unReceiverLayout = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_unreceiver_layout"));
            unreceiverImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_unreceiver_img"));
            levelTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_red_packet_level_tv"));

            receiverLayout = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_receiver_layout"));
            receiverAmountTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_receiver_amount_tv"));

            titleTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_packet_title_tv"));
            remainCountTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_reward_number_tv"));

            descTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_reward_desc_tv"));
            statusBtn = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_red_packet_status_btn"));

        }
    }
}
