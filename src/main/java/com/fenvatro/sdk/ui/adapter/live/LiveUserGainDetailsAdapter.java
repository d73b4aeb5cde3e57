/*
 * Lists a user's received packet records with a title, claim time, amount and review status, and
 * puts a load-more tip under the last row. It builds on a base recycler adapter that supplies the
 * context, the data list and layout lookup by name. The view holder resolves its views in
 * initView. The tip's text, and whether tapping it calls the load-more callback, come from two
 * fields that updateTipsStatus sets and that are read whenever the last row is bound.
 */
package com.fenvatro.sdk.ui.adapter.live;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.interfaeces.ILoadMoreCallback;
import com.garnelin.ui.recycler.BaseRecyclerViewAdapter;
import com.garnelin.ui.recycler.BaseRecyclerViewHolder;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveUserGainDetailsAdapter extends BaseRecyclerViewAdapter {
    public final ILoadMoreCallback loadMoreCallback;
    /**
     * Load-more stays enabled, with the default prompt text, until updateTipsStatus changes these
     * fields.
     */
    public boolean loadMoreEnabled = true;
    public String tipsText = "点击加载更多数据~";


    public LiveUserGainDetailsAdapter(Context context, List<ReceivePacketInfo> data, ILoadMoreCallback callback) {
        super(context, data);
        this.loadMoreCallback = callback;
    }

    @Override
    public final BaseRecyclerViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(loadLayout("faw_item_live_packet_user_gain"), parent, false));
    }

    /**
     * This only stores the values and nothing is redrawn here. They appear the next time the last
     * row is bound.
     */
    public void updateTipsStatus(boolean enable, String text) {
        loadMoreEnabled = enable;
        tipsText = text;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from initViewHolder, and the call delegates to the
        // typed overload below.
        ViewHolder h = (ViewHolder) holder;
        onBindViewHolder(h, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {

        // List elements must be ReceivePacketInfo for this cast to succeed.
        ReceivePacketInfo info = (ReceivePacketInfo) mDataList.get(position);
        Logger.debug("Receive Packet Info : " + info);


        holder.titleText.setText(position + "," + info.getName());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time arrives as a string of seconds; for example, "120" gives 120000 ms.
        // Long.parseLong throws NumberFormatException on null or non-numeric text.
        long time = Long.parseLong(info.getTime());
        holder.timeText.setText(sdf.format(new Date(time * 1000)));

        // For example, an amount of 8 shows as "+ 8".
        holder.amountText.setText("+ " + info.getAmount());

        // The listener is cleared before the switch so a holder reused from a failed row does not
        // keep that row's toast under another status.
        holder.statusText.setOnClickListener(null);
        switch (info.getStatus()) {
            case 1:
                holder.statusImage.setVisibility(View.GONE);
                holder.statusText.setText("成功");
                holder.statusText.setTextColor(Color.parseColor("#666666"));
                break;

            case 2:
                // Only status 2 shows the image, and both it and the text toast the record's
                // message. The other statuses hide the image, so a listener left on it from an
                // earlier bind cannot be tapped.
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.statusText.setText("失败");
                holder.statusText.setTextColor(Color.parseColor("#E23D3D"));

                holder.statusText.setOnClickListener(v -> {
                    Toast.makeText(mContext, info.getMessage(), Toast.LENGTH_LONG).show();
                });

                holder.statusImage.setOnClickListener(v -> {
                    Toast.makeText(mContext, info.getMessage(), Toast.LENGTH_LONG).show();
                });
                break;

            // Statuses 0, 3 and 4 share one display.
            case 0:
            case 3:
            case 4:
                holder.statusImage.setVisibility(View.GONE);
                holder.statusText.setText("审核中");
                holder.statusText.setTextColor(Color.parseColor("#3AA0E9"));
                break;
        }


        // For example, with 10 items the tip appears at position 9. An empty list binds no rows,
        // so no tip is shown.
        if (position == mDataList.size() - 1) {
            holder.listTipText.setVisibility(View.VISIBLE);
            holder.listTipText.setText(tipsText);

            Logger.debug("当前数据长度 : " + getItemCount());

            // The listener is cleared first so that turning load-more off also takes effect on a
            // recycled holder that had a listener.
            holder.listTipText.setOnClickListener(null);
            if (loadMoreEnabled) {
                holder.listTipText.setOnClickListener((v -> {
                    loadMoreCallback.callLoadMore();
                }));

            }
        } else {
            holder.listTipText.setVisibility(View.GONE);
        }
    }


    /**
     * Its view fields are assigned in initView rather than in the constructor, so they stay null
     * until initView runs.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {
        public AppCompatTextView titleText;
        public AppCompatTextView timeText;
        public AppCompatTextView amountText;
        public AppCompatTextView statusText;
        public AppCompatTextView listTipText;
        public AppCompatImageView statusImage;

        public ViewHolder(Context context, View view) {
            super(context, view);
        }

        @Override
        public final void initData() {
            // This sets a default title, and onBindViewHolder also sets titleText on each bind.
            titleText.setText("领取主播红包");
        }

        @Override
        public final void initView() {
            titleText = rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_title_tv"));
            timeText = rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_time_tv"));
            amountText = rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_amount_tv"));
            statusText = rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_status_tv"));
            statusImage = rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_status_img"));
            listTipText = rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_list_tip_tv"));
        }
    }
}
