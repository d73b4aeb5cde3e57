/*
 * Renders one received-packet record: a fixed title, the record time formatted from a seconds
 * timestamp, the amount with a leading plus sign, and a status label whose text, colour and tap
 * behaviour depend on the numeric status.
 */
package com.fenvatro.sdk.ui.viewHolder.receivePacketDetails;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.garnelin.ui.recyclerView.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReceivePacketDetailsContentViewHolder extends BaseViewHolder<ReceivePacketInfo> {

    public AppCompatTextView titleTv;
    public AppCompatTextView timeTv;
    public AppCompatTextView amountTv;
    public AppCompatTextView statusTv;
    public AppCompatImageView statusImg;

    public ReceivePacketDetailsContentViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initView() {
        titleTv = itemView.findViewById(loadId("faw_title_tv"));
        timeTv = itemView.findViewById(loadId("faw_time_tv"));
        amountTv = itemView.findViewById(loadId("faw_amount_tv"));
        statusTv = itemView.findViewById(loadId("faw_status_tv"));
        statusImg = itemView.findViewById(loadId("faw_status_img"));
    }

    @Override
    public void bind(int position, ReceivePacketInfo data) {
        titleTv.setText("红包兑换");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = data.getTime();
        // getTime must hold a decimal number of seconds; null or non-numeric text makes parseLong
        // throw NumberFormatException out of bind.
        long longTime = Long.parseLong(timeStr);
        // Seconds are scaled to the milliseconds Date expects, e.g. "1700000000" becomes
        // 1700000000000; the pattern formats in the device's default time zone.
        String dateTime = sdf.format(new Date(longTime * 1000));
        timeTv.setText(dateTime);
        amountTv.setText("+ " + data.getAmount());

        // Only status 2 installs a listener, so the old one is cleared first to keep a reused row
        // from toasting a previous record's message.
        statusTv.setOnClickListener(null);
        // Statuses 0, 3 and 4 share the pending label; a value outside 0 to 4 matches no case and
        // leaves the label and image as they were before this bind.
        switch (data.getStatus()) {
            case 0:
            case 3:
            case 4:
                statusImg.setVisibility(View.GONE);
                statusTv.setText("审核中");
                statusTv.setTextColor(Color.parseColor("#3AA0E9"));
                break;
            case 1:
                statusImg.setVisibility(View.GONE);
                statusTv.setText("成功");
                statusTv.setTextColor(Color.parseColor("#666666"));
                break;
            case 2:
                statusImg.setVisibility(View.VISIBLE);
                statusTv.setText("失败");
                statusTv.setTextColor(Color.parseColor("#E23D3D"));
                statusTv.setOnClickListener(v -> toastMessage(data.getMessage()));
                statusImg.setOnClickListener(v -> toastMessage(data.getMessage()));
                break;
        }
    }
}
