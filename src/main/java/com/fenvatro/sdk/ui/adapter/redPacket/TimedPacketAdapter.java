/*
 * Shows timed packets as a list that seems endless. It reports Integer.MAX_VALUE items and maps
 * each position back onto the real list by remainder, so the packets repeat in order. For example,
 * with 3 packets, position 7 shows index 1. An empty list returns early and leaves the holder
 * unchanged. Each bound row only sets its name text.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.packet.timed.TimedPacketDetailModel;
import com.fenvatro.sdk.ui.viewHolder.TimedPacketViewHolder;
import com.zennerel.extension.common.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class TimedPacketAdapter extends RecyclerView.Adapter<TimedPacketViewHolder> {

    public final Context context; // 上下文
    public final List<TimedPacketDetailModel> packets; // 数据列表

    // 构造函数
    public TimedPacketAdapter(Context context, List<TimedPacketDetailModel> packets) {
        this.context = context;
        this.packets = packets;
    }

    // 绑定 ViewHolder
    @Override
    public void onBindViewHolder(TimedPacketViewHolder holder, int position) {
        if (packets.isEmpty()) return;

        // 处理位置的循环逻辑
        int actualPosition = position % packets.size();
        TimedPacketDetailModel model = packets.get(actualPosition);
        Logger.debug("TimedPacketDetailModel : " + model);

        // 设置名称
        holder.nameTv.setText(model.getName());
    }

    // 创建 ViewHolder
    @Override
    public TimedPacketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(ResourceHelper.getLayoutId(context, "faw_item_timed_packet"), parent, false);
        return new TimedPacketViewHolder(itemView, context);
    }

    // 获取总项目数
    @Override
    public int getItemCount() {
        // Because the count never depends on the list, a layout can keep scrolling past the last
        // packet and the names wrap around.
        return Integer.MAX_VALUE; // 用于无限滚动
    }
}
