/*
 * Backs an AdapterView list of red packet records and draws each RedPacketInfo as a row with its
 * time, its amount after a plus sign, and a colored status. Rows are recycled through the
 * ViewHolder kept in each view's tag, so getView rewrites on every call each field it sets. Only
 * failed records (status 2) show the status image, and tapping their status area shows the
 * record's message in a long toast.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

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

    public RedPacketDetailAdapter(Context context, List<RedPacketInfo> dataList) {
        mContext = context;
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
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse: inflate one and store a new holder as
        // its tag; otherwise the tag already holds the holder made when that view was inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceHelper.getLayoutId(mContext, "faw_item_red_packet_detail"), parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RedPacketInfo detail = dataList.get(position);
        viewHolder.timeTv.setText(detail.getTime());
        // The amount is concatenated as it is, so an amount of 5.00 reads +5.00.
        viewHolder.amountTv.setText("+" + detail.getAmount());
        // Recycled rows must not keep the failure listener of another item
        viewHolder.statusLayout.setOnClickListener(null);
        switch (detail.getStatus()) {
            // Statuses 0, 3 and 4 are all shown as under review, in blue, with the image hidden.
            case 0:
            case 3:
            case 4:
                viewHolder.statusImg.setVisibility(View.GONE);
                viewHolder.statusTv.setText("审核中");
                viewHolder.statusTv.setTextColor(Color.parseColor("#3AA0E9"));
                break;
            case 1:
                viewHolder.statusImg.setVisibility(View.GONE);
                viewHolder.statusTv.setText("成功");
                viewHolder.statusTv.setTextColor(Color.parseColor("#666666"));
                break;
            case 2:
                viewHolder.statusImg.setVisibility(View.VISIBLE);
                viewHolder.statusTv.setText("失败");
                viewHolder.statusTv.setTextColor(Color.parseColor("#E23D3D"));
                // The lambda captures this position's record, so the toast shows that record's
                // message.
                viewHolder.statusLayout.setOnClickListener(v -> {
                    Logger.debug("失败原因弹窗");
                    Toast.makeText(mContext, detail.getMessage(), Toast.LENGTH_LONG).show();
                });
                break;
        }
        return convertView;
    }

    /**
     * An inner class, so it can use the adapter's context to resolve view ids by name.
     */
    class ViewHolder {

        public TextView titleTv;
        public TextView timeTv;
        public TextView amountTv;
        private final LinearLayout statusLayout;
        public TextView statusTv;
        public ImageView statusImg;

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
