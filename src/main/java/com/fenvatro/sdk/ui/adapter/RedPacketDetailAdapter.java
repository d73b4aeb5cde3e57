/*
 * Fills a ListView with red packet records, one row per RedPacketInfo, showing the time, a "+"
 * signed amount and a status. getView reuses each convertView through the ViewHolder stored in its
 * tag, so each row is inflated only once. The status code sets the status text, its color, whether
 * the status image shows and whether the status area reacts to taps. A tap is possible only for
 * status 2, and it shows the record's message in a long Toast.
 */
package com.fenvatro.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class RedPacketDetailAdapter extends BaseAdapter {


    private final Context mContext;
    private final List<RedPacketInfo> dataList;

    public RedPacketDetailAdapter(Context mContext, List<RedPacketInfo> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids change whenever rows are inserted or removed
        // ahead of a given item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new view is inflated only when the ListView has no recycled one to give. Its holder is
        // stored in the tag so that later calls can fetch the child views without looking them up
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceHelper.getLayoutId(mContext, "faw_item_red_packet_detail"), parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RedPacketInfo exchangeInfo = dataList.get(position);
        viewHolder.timeTv.setText(exchangeInfo.getTime());
        // The amount is joined as text, so an amount of 5 shows as "+5".
        viewHolder.amountTv.setText("+" + exchangeInfo.getAmount());
        // The listener is cleared first because a recycled view may still carry the listener from
        // a status 2 row. Only case 2 sets it again.
        viewHolder.statusLayout.setOnClickListener(null);
        // Codes 0, 3 and 4 share the pending display, 1 is success and 2 is rejected. Any other
        // code leaves the image visibility, text and color from whatever row used this view last.
        switch (exchangeInfo.getStatus()) {
            case 0: //待审核
            case 3:
            case 4:
                viewHolder.statusImg.setVisibility(View.GONE);
                viewHolder.statusTv.setText("审核中");
                viewHolder.statusTv.setTextColor(Color.parseColor("#3AA0E9"));
                break;
            case 1: // 已发放
                viewHolder.statusImg.setVisibility(View.GONE);
                viewHolder.statusTv.setText("成功");
                viewHolder.statusTv.setTextColor(Color.parseColor("#666666"));
                break;
            case 2: // 已驳回
                // Only the rejected state shows the status image, which marks the status area as
                // tappable.
                viewHolder.statusImg.setVisibility(View.VISIBLE);
                viewHolder.statusTv.setText("失败");
                viewHolder.statusTv.setTextColor(Color.parseColor("#E23D3D"));
                // The lambda captures this row's record, so the Toast shows the message of the
                // record bound at this position.
                viewHolder.statusLayout.setOnClickListener(view -> {
                    Logger.log("失败原因弹窗");
                    Toast.makeText(mContext, exchangeInfo.getMessage(), Toast.LENGTH_LONG).show();
                });
                break;
        }
        return convertView;
    }

    class ViewHolder {

        public TextView timeTv;

        public TextView titleTv;

        public TextView amountTv;

        private final LinearLayout statusLayout;

        public TextView statusTv;

        public ImageView statusImg;

        /**
         * All view ids are resolved by name through the adapter's context, which is why this
         * holder is an inner class.
         */
        public ViewHolder(View view) {
            titleTv = view.findViewById(ResourceHelper.getViewId(mContext, "faw_title_tv"));
            timeTv = view.findViewById(ResourceHelper.getViewId(mContext, "faw_time_tv"));
            amountTv = view.findViewById(ResourceHelper.getViewId(mContext, "faw_amount_tv"));
            statusLayout = view.findViewById(ResourceHelper.getViewId(mContext, "faw_status_layout"));
            statusTv = view.findViewById(ResourceHelper.getViewId(mContext, "faw_status_tv"));
            statusImg = view.findViewById(ResourceHelper.getViewId(mContext, "faw_status_img"));
        }
    }
}
