/*
 * Holds the name text view for a timed packet list row, looking it up by resource name once in the
 * constructor; the context is used only for that lookup.
 */
package com.fenvatro.sdk.ui.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennerel.extension.common.utils.ResourceHelper;

public class TimedPacketViewHolder extends RecyclerView.ViewHolder {

    public AppCompatTextView nameTv;

    public TimedPacketViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        nameTv = itemView.findViewById(ResourceHelper.getViewId(context, "faw_name_tv"));
    }

}
