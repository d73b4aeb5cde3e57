/*
 * Shows a grid or list of exchange amounts held as strings and highlights the selected one. Each
 * tap sends the row position to the item-click listener. The adapter's packet type picks which
 * badge a row may show: a first-reward badge for types 0, 2 and 3, or a remaining-count and level
 * badge read from a JSON login config for type 4. The setters only store values, so rows reflect
 * them only once they are rebound.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.interfaces.listener.IRecyclerItemClickListener;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.recycler.BaseRecyclerViewAdapter;
import com.garnelin.ui.recycler.BaseRecyclerViewHolder;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

import org.json.JSONObject;

public class RedPacketExchangeAdapter extends BaseRecyclerViewAdapter {
    public final IRecyclerItemClickListener itemClickListener;
    /**
     * Index of the highlighted row, which starts at 0 so the first amount is selected until
     * changed.
     */
    public int selectPosition;

    public String firstReward;
    /**
     * Picks the badge logic in onBindViewHolder. Any value other than 0, 2, 3 or 4 leaves all
     * badges hidden.
     */
    public int packetType = 0;
    public String loginConfig;

    public RedPacketExchangeAdapter(Context context, List<String> exchangePacketModels, IRecyclerItemClickListener itemClickListener) {
        super(context, exchangePacketModels);
        this.itemClickListener = itemClickListener;
        this.selectPosition = 0;
    }

    /**
     * Does not redraw anything, so the old and new selected rows change only once they are bound
     * again.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setFirstReward(String firstReward) {
        this.firstReward = firstReward;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public void setLoginConfig(String loginConfig) {
        this.loginConfig = loginConfig;
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        public LinearLayoutCompat dataLayout;
        public AppCompatTextView amountTv, redIsDueTv, firstRewardTv, levelTv;

        public ViewHolder(Context context, View root) {
            super(context, root);
        }

        @Override
        public final void initData() {

        }

        @Override
        public final void initView() {
            dataLayout = (LinearLayoutCompat) rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_data_layout"));
            amountTv = (AppCompatTextView) rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_amount_tv"));
            redIsDueTv = (AppCompatTextView) rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_redisdue_tv"));
            firstRewardTv = (AppCompatTextView) rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_first_reward_tv"));
            levelTv = (AppCompatTextView) rootView.findViewById(ResourceHelper.getViewId(mContext, "faw_level_tv"));
        }
    }

    @Override
    public final BaseRecyclerViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext,
                LayoutInflater.from(mContext).inflate(loadLayout("faw_item_exchange_red_packet"), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The listener passes only the position. Choosing which row to select is left to the
        // listener, which may then call setSelectPosition.
        viewHolder.dataLayout.setOnClickListener(view -> {
            itemClickListener.onItemClick(position);
        });
        // Each item is an amount string, and the yuan unit is added after it. "10" shows as "10元".
        viewHolder.amountTv.setText(mDataList.get(position) + "元");
        if (selectPosition == position) {
            viewHolder.dataLayout.setBackgroundResource(ResourceHelper.getDrawableId(mContext, "faw_bg_rcc_s1_exchange_packet_select_5"));
            viewHolder.amountTv.setTextColor(Color.parseColor("#E23D3D"));
        } else {
            viewHolder.dataLayout.setBackgroundResource(ResourceHelper.getDrawableId(mContext, "faw_bg_rcc_s1_exchange_packet_unselect_5"));
            viewHolder.amountTv.setTextColor(Color.parseColor("#7F7F7F"));
        }

        // All three badges are hidden first so that a recycled holder does not keep the badges of
        // its previous row. The switch below then shows only the ones that apply.
        viewHolder.redIsDueTv.setVisibility(View.GONE);
        viewHolder.firstRewardTv.setVisibility(View.GONE);
        viewHolder.levelTv.setVisibility(View.GONE);

        switch (packetType) {
            case 0:
            case 2:
            case 3:
                // The first-reward badge matches by string equality, so "10" and "10.0" count as
                // different amounts.
                if (firstReward.equals(mDataList.get(position))) {
                    viewHolder.firstRewardTv.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                viewHolder.redIsDueTv.setVisibility(View.VISIBLE);
                viewHolder.levelTv.setVisibility(View.VISIBLE);
                try {
                    // For type 4 the config is a JSON object keyed by amount. For example
                    // {"10":{"num":"3","level":"2"}} gives "（剩余3次）" and "LV:2" for the row "10". A
                    // missing num or level turns into an empty string.
                    JSONObject jsonObject = new JSONObject(loginConfig);
                    // If the amount key is missing or the JSON does not parse, the exception is
                    // logged and the badge texts are not set, even though both badges were already
                    // made visible.
                    JSONObject item = jsonObject.getJSONObject((String) mDataList.get(position));
                    String num = item.optString("num");
                    String level = item.optString("level");

                    viewHolder.redIsDueTv.setText("（剩余" + num + "次）");
                    viewHolder.levelTv.setText("LV:" + level);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
        }
    }


    /**
     * Uses the position as the stable id, so an item's id changes whenever items before it are
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
