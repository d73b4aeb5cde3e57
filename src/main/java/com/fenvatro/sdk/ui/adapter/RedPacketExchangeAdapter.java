/*
 * Lists the exchange amounts, given as strings, for a ListView or GridView. Each row shows the
 * amount with a yuan suffix, and the row at selectPosition is styled as selected. When packetType
 * is 3, a row whose string equals firstReward also shows a first-reward tag. The setters only
 * change fields, so the caller has to refresh the view afterwards for the new values to show.
 */
package com.fenvatro.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class RedPacketExchangeAdapter extends BaseAdapter {


    private final Context mContext;
    private final List<String> dataList;

    /**
     * The selection starts at 0, so the first option is shown as selected until setSelectPosition
     * is called.
     */
    private int selectPosition;

    // 类型 3 时显示首次奖励标签
    private int packetType = 0;

    /**
     * This must be set to a non-null value before packetType becomes 3, because getView then calls
     * equals on it.
     */
    private String firstReward;

    public RedPacketExchangeAdapter(Context mContext, List<String> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.selectPosition = 0;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceHelper.getLayoutId(mContext, "faw_item_exchange_red_packet"), parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each entry is shown as text with a unit suffix, for example "10" becomes "10元".
        viewHolder.amountTv.setText(dataList.get(position) + "元");
        // The tag is hidden first because recycled views may still have it visible from an earlier
        // row.
        viewHolder.firstRewardTv.setVisibility(View.GONE);
        // The match is an exact string comparison: a firstReward of "6" matches the entry "6" but
        // not "6.0". && skips the comparison for any other packetType.
        if (packetType == 3 && firstReward.equals(dataList.get(position))) {
            viewHolder.firstRewardTv.setVisibility(View.VISIBLE);
        }
        // The selected row gets the select background and red text. Every other row is reset to
        // the unselect background and grey text, which also clears the styling left on reused
        // views.
        if (selectPosition == position) {
            viewHolder.amountTv.setBackgroundResource(ResourceHelper.getDrawableId(mContext, "faw_bg_rcc_s1_exchange_packet_select_5"));
            viewHolder.amountTv.setTextColor(Color.parseColor("#E23D3D"));
        } else {
            viewHolder.amountTv.setBackgroundResource(ResourceHelper.getDrawableId(mContext, "faw_bg_rcc_s1_exchange_packet_unselect_5"));
            viewHolder.amountTv.setTextColor(Color.parseColor("#7F7F7F"));
        }

        return convertView;
    }

    /**
     * 设置选择的项目
     *
     * @param position
     */
    public void setSelectPosition(int position) {
        // This only records the index. Call notifyDataSetChanged afterwards so the old and new
        // rows are drawn again.
        this.selectPosition = position;
    }


    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }


    /**
     * The value is compared against the list entries as they stand, so it must use the same text
     * format as those entries.
     */
    public void setFirstReward(String firstReward) {
        this.firstReward = firstReward;
    }

    class ViewHolder {

        public TextView amountTv;

        public TextView firstRewardTv;


        public ViewHolder(View view) {
            amountTv = view.findViewById(ResourceHelper.getViewId(mContext, "faw_amount_tv"));
            firstRewardTv = view.findViewById(ResourceHelper.getViewId(mContext, "faw_first_reward_tv"));
        }
    }
}
