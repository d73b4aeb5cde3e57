/*
 * Shows a list of VIP red-packet models as cards, one per row: the award amount, a remaining-count
 * label, a description with bracketed text highlighted, and a status button styled by the packet's
 * state. The button hands the row index and model to the receiver callback, and only the last row
 * shows the tip line under the list.
 */
package com.fenvatro.sdk.ui.adapter.rebates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.interfaces.callback.IVipPacketReceiverCallback;
import com.fenvatro.sdk.models.packet.VipPacketModel;
import com.garnelin.ui.recycler.BaseRecyclerViewAdapter;
import com.garnelin.ui.recycler.BaseRecyclerViewHolder;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.StringUtils;

import java.util.List;

public class ExclusiveRebatesAdapter extends BaseRecyclerViewAdapter {
    /**
     * Receives claim requests. Each bound row's status button calls this with the row index and
     * that row's model.
     */
    public final IVipPacketReceiverCallback packetReceiverCallback;

    public ExclusiveRebatesAdapter(Context context,
                                   List<VipPacketModel> redPackets,
                                   IVipPacketReceiverCallback packetReceiverCallback) {
        super(context, redPackets);
        this.packetReceiverCallback = packetReceiverCallback;
    }

    /**
     * Caches the card's views. They are looked up by resource name, through loadId or
     * ResourceHelper, instead of through generated ids.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {
        public AppCompatImageView redPacketImg;
        public AppCompatTextView amountTv;
        public AppCompatTextView remainNumberTv;
        public AppCompatTextView descTv;
        public AppCompatButton statusBtn;
        public AppCompatTextView tipTv;

        public ViewHolder(Context context, View root) {
            super(context, root);
        }

        /**
         * Glide loads the fixed red-packet artwork by its drawable id into redPacketImg, so
         * initView must already have assigned that field.
         */
        @Override
        public final void initData() {
            Glide.with(mContext).load(ResourceHelper.getDrawableId(mContext, "faw_exclusive_rebates_red_packet")).into(redPacketImg);
        }

        @Override
        public final void initView() {
            redPacketImg = (AppCompatImageView) rootView.findViewById(loadId("faw_red_packet_img"));
            amountTv = (AppCompatTextView) rootView.findViewById(loadId("faw_red_packet_amount_tv"));
            remainNumberTv = (AppCompatTextView) rootView.findViewById(loadId("faw_red_packet_remain_number_tv"));
            descTv = (AppCompatTextView) rootView.findViewById(loadId("faw_red_packet_desc_tv"));
            statusBtn = (AppCompatButton) rootView.findViewById(loadId("faw_red_packet_status_btn"));
            tipTv = (AppCompatTextView) rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_list_tip_tv"));
        }
    }

    /**
     * Inflates the card layout into the parent without attaching it, which is the form
     * RecyclerView expects for a new holder.
     */
    @Override
    public final BaseRecyclerViewHolder initViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mContext,
                LayoutInflater.from(mContext).inflate(loadLayout("faw_item_exclusive_rebates"), parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VipPacketModel packet = (VipPacketModel) mDataList.get(i);
        viewHolder.amountTv.setText(packet.getAwardAmount());
        // Wraps the remaining count in fixed label text. For a remaining count of 3 this shows
        // "剩余3个".
        viewHolder.remainNumberTv.setText("剩余" + packet.getRemainCount() + "个");
        // markTextInBrackets gets the description along with "[" and "]" as the markers of the
        // span to mark.
        viewHolder.descTv.setText(StringUtils.markTextInBrackets(packet.getDesc(), "[", "]"));
        // States 0 to 4 each set the button's text, white text colour, background and enabled
        // flag. Only state 2 enables the button, so only that state lets a tap reach the callback.
        switch (packet.getState()) {
            case 0:
                viewHolder.statusBtn.setText("未达到");
                viewHolder.statusBtn.setTextColor(loadColor("faw_white"));
                viewHolder.statusBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_fall_short_red_packet_30"));
                viewHolder.statusBtn.setEnabled(false);
                break;
            case 1:
                viewHolder.statusBtn.setText("已领取");
                viewHolder.statusBtn.setTextColor(loadColor("faw_white"));
                viewHolder.statusBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_received_red_packet_30"));
                viewHolder.statusBtn.setEnabled(false);
                break;
            case 2:
                viewHolder.statusBtn.setText("领取");
                viewHolder.statusBtn.setTextColor(loadColor("faw_white"));
                viewHolder.statusBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_theme_red_packet_30"));
                viewHolder.statusBtn.setEnabled(true);
                break;
            case 3:
                viewHolder.statusBtn.setText("已过期");
                viewHolder.statusBtn.setTextColor(loadColor("faw_white"));
                viewHolder.statusBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_expired_red_packet_30"));
                viewHolder.statusBtn.setEnabled(false);
                break;
            case 4:
                viewHolder.statusBtn.setText("已抢光");
                viewHolder.statusBtn.setTextColor(loadColor("faw_white"));
                viewHolder.statusBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_run_out_red_packet_30"));
                viewHolder.statusBtn.setEnabled(false);
                break;
        }

        // The listener is attached on every bind, whatever the state. A disabled button does not
        // deliver clicks, so the enabled flag set above decides whether the callback runs.
        viewHolder.statusBtn.setOnClickListener(view -> {
            packetReceiverCallback.receiverRedPacket(i, packet);
        });

        // Both branches set visibility because holders are recycled. If the GONE branch were
        // dropped, a tip shown on the last row could reappear on an earlier row that reuses that
        // holder.
        if (i == mDataList.size() - 1) {
            viewHolder.tipTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tipTv.setVisibility(View.GONE);
        }

    }
}
