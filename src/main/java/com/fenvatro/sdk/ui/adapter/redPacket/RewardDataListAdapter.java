/*
 * Adapter for a ListView that shows one row per string in dataList, using each entry's nickName
 * and amount. Every entry must be a JSON object string, and it is parsed again each time its row
 * is drawn. The list is kept by reference, not copied.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

import org.json.JSONObject;

import java.util.List;

/**
 * Lists who received an anchor packet. Each item is one JSON entry of the packet's gain list.
 */
public class RewardDataListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> dataList;

    public RewardDataListAdapter(Context context, List<String> dataList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a row only when there is none to reuse; recycled rows keep their views and
            // are filled again below.
            convertView = LayoutInflater.from(mContext).inflate(ResourceHelper.getLayoutId(mContext, "faw_item_reward"), parent, false);
        }
        TextView nameTv = convertView.findViewById(ResourceHelper.getViewId(mContext, "faw_name_tv"));
        TextView amountTv = convertView.findViewById(ResourceHelper.getViewId(mContext, "faw_amount_tv"));
        try {
            JSONObject item = new JSONObject(dataList.get(position));
            // optString returns an empty string for a missing key. For example,
            // {"nickName":"A","amount":"1.5"} shows "A" and "1.5元", while a missing amount shows
            // just "元".
            nameTv.setText(item.optString("nickName"));
            amountTv.setText(item.optString("amount") + "元");
        } catch (Exception e) {
            // A string that is not valid JSON is logged, and the row is still returned.
            Logger.error(e);
        }
        return convertView;
    }
}
