/*
 * Binds a list of gain records to rows that show a user's name, amount, claim time and a marker
 * for the best amount. The adapter keeps the caller's list by reference, so the item count and the
 * bound data follow whatever that list holds when RecyclerView asks for them. Rows are inflated
 * from a layout looked up by name at runtime, and the view holder resolves its views by name the
 * same way.
 */
package com.fenvatro.sdk.ui.adapter.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveAnchorGainDetailsAdapter extends RecyclerView.Adapter<LiveAnchorGainDetailsAdapter.ViewHolder> {
    public final Activity activity;
    /**
     * This is the caller's list as given, not a copy, so outside changes need a RecyclerView
     * notify call before the rows reflect them.
     */
    public final List<LiveAnchorGainDetailModel.GainUser> gainUsers;

    public LiveAnchorGainDetailsAdapter(Activity activity, List<LiveAnchorGainDetailModel.GainUser> users) {
        this.activity = activity;
        this.gainUsers = users;
    }

    @Override
    public int getItemCount() {
        return gainUsers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveAnchorGainDetailModel.GainUser gainUser = gainUsers.get(position);

        holder.nameText.setText(gainUser.getName());
        // The amount is concatenated with the 元 unit, so an amount of 5 shows as 5元 in the amount
        // type's own string form.
        holder.amountText.setText(gainUser.getAmount() + "元");

        // A new formatter is built on each bind, and it uses the device's default locale and time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getTime() is treated as seconds and multiplied into the milliseconds Date expects; for
        // example, 90 becomes 90000. The long literal keeps the product in long arithmetic.
        holder.timeText.setText(sdf.format(new Date(gainUser.getTime() * 1000L)));

        boolean isBest = gainUser.isBest();
        // Both branches set visibility, so a recycled holder never keeps the marker from an
        // earlier row. GONE collapses the marker's space for rows that are not best.
        holder.bestAmountLayout.setVisibility(isBest ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(ResourceHelper.getLayoutId(activity, "faw_item_live_packet_anchor_gain"), parent, false));
    }


    /**
     * It is non-static so it can use the adapter's activity to resolve view ids by name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameText;
        public final AppCompatTextView amountText;
        public final LinearLayoutCompat bestAmountLayout;
        public final AppCompatTextView timeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AppCompatImageView portraitImage = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_user_portrait_img"));
            nameText = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_name_tv"));
            amountText = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_amount_tv"));
            bestAmountLayout = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_best_amount_layout"));
            timeText = itemView.findViewById(ResourceHelper.getViewId(activity, "faw_time_tv"));
        }
    }
}
