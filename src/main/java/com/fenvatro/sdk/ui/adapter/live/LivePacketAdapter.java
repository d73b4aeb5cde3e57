/*
 * Shows live-stream red packets with the anchor's avatar, name, packet name, title and level
 * requirement, and drives each row by its packet status. Status 0 rows run a per-holder countdown
 * to the packet's end time, and they pass taps to the callback's click only when no countdown is
 * running. Status 1 rows are masked, stop any countdown and pass taps to showDetail. When a
 * countdown finishes, the holder clears its timer and asks the adapter to rebind every row, so
 * each remaining time is computed again. The packet list and the callback are held by reference
 * from the caller.
 */
package com.fenvatro.sdk.ui.adapter.live;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.sql.redPacket.SqlLiveRedPacketModel;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.TimeUtils;

import java.util.List;

/**
 * 直播红包列表
 */
public class LivePacketAdapter extends RecyclerView.Adapter<LivePacketAdapter.ViewHolder> {
    public final List<SqlLiveRedPacketModel> packets;
    public final Activity activity;
    /**
     * click receives taps on claimable rows and showDetail receives taps on opened ones.
     */
    public final ILivePacketClickCallback callback;

    public LivePacketAdapter(Activity activity, List<SqlLiveRedPacketModel> packets, ILivePacketClickCallback callback) {
        this.activity = activity;
        this.packets = packets;
        this.callback = callback;

    }

    @Override
    public int getItemCount() {
        return packets.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SqlLiveRedPacketModel model = packets.get(position);
        Logger.debug("LiveRedPacketModel : " + model);

        switch (model.getStatus()) {
            case 0:
                holder.statusImage.setImageResource(ResourceHelper.getDrawableId(activity, "faw_live_packet_normal"));
                //运行倒计时
                holder.runTimer(model);

                // The timer check runs at tap time, not at bind time. Once onFinish clears
                // countTimer, this same listener lets the tap through to callback.click.
                holder.rewardLayout.setOnClickListener(v -> {
                    //如果倒计时正在进行中
                    if (null != holder.countTimer) {
                        Toast.makeText(activity, "倒计时结束才能领取", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    callback.click(model);
                });
                break;
            case 1:
                holder.statusImage.setImageResource(ResourceHelper.getDrawableId(activity, "faw_live_packet_open"));
                // A recycled holder may still carry a countdown from a status 0 row. Cancelling it
                // stops that countdown's ticks from writing into this row's time text.
                if (null != holder.countTimer) {
                    holder.countTimer.cancel();
                }
                holder.countTimer = null;
                // INVISIBLE rather than GONE keeps the row's layout space while the countdown is
                // hidden.
                holder.timeLayout.setVisibility(View.INVISIBLE);

                // This replaces any claim listener the holder carried from a previous binding.
                holder.rewardLayout.setOnClickListener(v -> callback.showDetail(model));
                break;
            default:
                //ignore
                break;
        }

        // For example, level 3 gives 等级≥3级.
        holder.levelText.setText("等级≥" + model.getLevel() + "级");
        // The mask shows only for status 1 and is hidden for every other status, so recycled rows
        // do not keep it.
        holder.maskingView.setVisibility(model.getStatus() == 1 ? View.VISIBLE : View.GONE);

        // Glide.with(activity) ties the image request to the activity's lifecycle.
        Glide.with(this.activity).load(model.getAnchorAvatar()).into(holder.avatarImage);
        holder.anchorNameText.setText(model.getAnchorName());
        holder.anchorTypeText.setText(model.getName());
        // TextUtils.isEmpty treats null and an empty title alike, and both fall back to the
        // default greeting.
        if (TextUtils.isEmpty(model.getTitle())) {
            holder.titleText.setText("恭喜发财，大吉大利");
        } else {
            holder.titleText.setText(model.getTitle());
        }
    }

    @NonNull
    @Override
    public LivePacketAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.activity).inflate(ResourceHelper.getLayoutId(activity, "faw_item_live_reward"), parent, false));
    }

    /**
     * It is non-static so the timer callback can read activity and call the adapter's
     * notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null means no countdown is running. Both the claim listener and runTimer rely on that.
         */
        public CountTimeUtils countTimer;
        public final ConstraintLayout rewardLayout;
        public final View maskingView;
        public final AppCompatImageView statusImage;
        public final AppCompatImageView avatarImage;
        public final AppCompatTextView anchorNameText;
        public final AppCompatTextView anchorTypeText;
        public final LinearLayoutCompat timeLayout;
        public final AppCompatTextView timeText;
        public final AppCompatTextView titleText;
        public final AppCompatTextView levelText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rewardLayout = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_reward_layout"));
            maskingView = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_content_layout_masking"));
            statusImage = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_live_packet_status_img"));
            avatarImage = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_anchor_avatar_img"));
            anchorNameText = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_anchor_name_tv"));
            anchorTypeText = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_anchor_type_tv"));
            timeLayout = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_time_layout"));
            timeText = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_time_tv"));
            titleText = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_live_packet_title_tv"));
            levelText = itemView.findViewById(ResourceHelper.getViewId(activity, "tv_level"));

            // The time row starts hidden, and runTimer shows it only when time remains.
            timeLayout.setVisibility(View.INVISIBLE);
        }

        /**
         * 初始化并运行计时器
         */
        public void runTimer(SqlLiveRedPacketModel model) {
            // The old timer is cancelled before a new one is made, so a recycled holder never has
            // two timers writing to the same text.
            if (null != countTimer) {
                countTimer.cancel();
            }

            // Seconds, to match getEndTime, which this subtraction treats as seconds.
            long currentTime = System.currentTimeMillis() / 1000;

            // For example, an end of 1060 with a current time of 1000 gives a diff of 60 and a
            // 60000 ms countdown.
            long diff = model.getEndTime() - currentTime;

            // Zero or negative means the packet's end time has passed, so no timer is started and
            // the click listener sees null.
            if (diff > 0) {

                countTimer = new CountTimeUtils(diff * 1000, new ICountDownListener() {
                    @Override
                    public void onTick(long time) {
                        timeText.setText("倒计时:" + TimeUtils.formatTime(time));
                    }

                    @Override
                    public void onFinish() {
                        // The timer is cleared before the rebind so both runTimer and later taps
                        // see no running countdown.
                        countTimer = null;
                        // Every row is rebound. This row's runTimer then finds diff ≤ 0 and hides
                        // the time layout.
                        notifyDataSetChanged();
                    }
                });

                countTimer.start();

                timeLayout.setVisibility(View.VISIBLE);
            } else {
                countTimer = null;
                timeLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface ILivePacketClickCallback {

        void click(SqlLiveRedPacketModel model);

        void showDetail(SqlLiveRedPacketModel model);
    }
}
