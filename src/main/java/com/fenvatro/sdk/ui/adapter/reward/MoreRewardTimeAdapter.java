/*
 * Lists durations in minutes, each as a row with a label and an image that is checked only for the
 * value equal to selectedTime. A tap anywhere on a row hands its Integer to
 * IRewardTimeClickCallback. selectedTime changes only through setSelectTime, and rows reflect the
 * change when they are bound again.
 */
package com.fenvatro.sdk.ui.adapter.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnelin.ui.recycler.BaseRecyclerViewAdapter;
import com.garnelin.ui.recycler.BaseRecyclerViewHolder;

import java.util.List;

public class MoreRewardTimeAdapter extends BaseRecyclerViewAdapter {
    public final IRewardTimeClickCallback clickCallback;
    /**
     * Starts at 0, so before setSelectTime is called no row is checked unless the list holds a 0.
     */
    public int selectedTime;

    public MoreRewardTimeAdapter(Context context, List<Integer> dataList, IRewardTimeClickCallback clickCallback) {
        super(context, dataList);

        this.clickCallback = clickCallback;
    }

    @Override
    public final BaseRecyclerViewHolder<?> initViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(loadLayout("faw_item_reward_time"), parent, false));
    }

    public void setSelectTime(int selectedTime) {
        this.selectedTime = selectedTime;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Integer item = (Integer) mDataList.get(position);
        // The whole row layout takes the tap, not just the label; setting it on each bind keeps a
        // reused holder tied to the item it currently shows.
        viewHolder.contentLayout.setOnClickListener(v -> clickCallback.click(item));
        // The label is the number followed by the Chinese word for minutes, so 30 becomes "30分钟".
        viewHolder.nameTv.setText(item + "分钟");

        // item is an Integer and selectedTime an int, so == unboxes item and compares values; with
        // selectedTime 15, only the row for 15 gets the checked drawable and a null entry would
        // throw here.
        viewHolder.selectImg.setImageResource(item == selectedTime ? loadDrawable("faw_anchor_send_checked")
                : loadDrawable("faw_anchor_send_unchecked"));
    }

    /**
     * Receives the minutes value of the tapped row.
     */
    public interface IRewardTimeClickCallback {
        void click(Integer integer);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder<String> {
        public LinearLayoutCompat contentLayout;
        public AppCompatImageView selectImg;
        public AppCompatTextView nameTv;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public final void initView() {
            // contentLayout is the click target and selectImg the check mark; initData stays empty
            // because rows are filled in onBindViewHolder.
            contentLayout = rootView.findViewById(loadId("faw_content_layout"));
            selectImg = rootView.findViewById(loadId("faw_select_img"));
            nameTv = rootView.findViewById(loadId("faw_reward_name_tv"));
        }

        @Override
        public final void initData() {

        }
    }
}
