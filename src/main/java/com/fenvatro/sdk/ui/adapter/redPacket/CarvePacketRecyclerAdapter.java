/*
 * Shows red-packet records loaded from the local database when the adapter is built, with one card
 * per packet. Reward types 12 and 13 get a title badge, a title that is either permanent or
 * limited to a number of days, and state-based packet artwork. Other types show their name and
 * remote reward image. Each card's description has bracket markup turned into red HTML, and its
 * status button shows a countdown or a state label. The button sends the row index and model to
 * the receiver callback.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.SqlDataManager;
import com.fenvatro.sdk.interfaces.callback.IRedPacketReceiverCallback;
import com.fenvatro.sdk.models.sql.redPacket.SqlRedPacketModel;
import com.fenvatro.sdk.utils.Logger;
import com.garnelin.ui.recycler.BaseRecyclerViewAdapter;
import com.garnelin.ui.recycler.BaseRecyclerViewHolder;

import java.util.concurrent.TimeUnit;

public class CarvePacketRecyclerAdapter extends BaseRecyclerViewAdapter {
    public final IRedPacketReceiverCallback packetReceiverCallback;

    public CarvePacketRecyclerAdapter(Context context, IRedPacketReceiverCallback packetReceiverCallback) {
        // Takes its data as a snapshot from SqlDataManager at construction, so later database
        // changes reach the list only through a new adapter or a changed data list.
        super(context, SqlDataManager.getInstance().getAllRedPackets());
        this.packetReceiverCallback = packetReceiverCallback;
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
        public AppCompatImageView titleImg;
        public AppCompatTextView titleTv;
        public AppCompatTextView packetTitleTv;
        public AppCompatImageView redPacketImg;
        public AppCompatTextView descTv;
        public AppCompatButton statusBtn;

        public ViewHolder(Context context, View root) {
            super(context, root);
        }

        @Override
        public final void initData() {

        }

        @Override
        public final void initView() {
            titleImg = (AppCompatImageView) rootView.findViewById(loadId("img_title"));
            titleTv = (AppCompatTextView) rootView.findViewById(loadId("tv_title"));
            packetTitleTv = (AppCompatTextView) rootView.findViewById(loadId("tv_packet_title"));
            redPacketImg = (AppCompatImageView) rootView.findViewById(loadId("img_red_packet"));
            descTv = (AppCompatTextView) rootView.findViewById(loadId("tv_desc"));
            statusBtn = (AppCompatButton) rootView.findViewById(loadId("btn_packet_status"));
        }
    }

    @Override
    public final BaseRecyclerViewHolder initViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mContext,
                LayoutInflater.from(mContext).inflate(loadLayout("faw_item_red_packet_carve"), parent, false));
        return viewHolder;
    }

    /**
     * Truncates to whole days and whole hours, with a minimum of one hour. For a gap of
     * 106,200,000 ms, days is 1 and the remaining 19,800,000 ms gives 5 hours, so the result is
     * "1天5小时". An exact two days gives "2天", and 40 minutes gives "1小时". If end is at or before
     * now, the ended label is returned.
     */
    public static String calculateCountdown(long currentTime, long endTime) {
        if (endTime <= currentTime) {
            return "倒计时结束";
        } else {
            long countdownMillis = endTime - currentTime;
            long days = TimeUnit.MILLISECONDS.toDays(countdownMillis);
            // Hours count only what is left after the whole days are taken away, so they stay in
            // the range 0 to 23.
            long hours = TimeUnit.MILLISECONDS.toHours(countdownMillis - TimeUnit.DAYS.toMillis(days));
            if (days > 0) {
                return days + "天" + (hours > 0 ? hours + "小时" : "");
            } else {
                return hours >= 1 ? hours + "小时" : "1小时";
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SqlRedPacketModel packetModel = (SqlRedPacketModel) mDataList.get(i);

        Logger.debug("Crave And Limit RedPacketModel : " + packetModel);

        // Reward types 12 and 13 use the badge layout. In it a limit date of "0" means a permanent
        // split, and any other value is shown as a number of days.
        int awardType = packetModel.getRewardType();
        if (awardType == 12 || awardType == 13) {
            viewHolder.titleImg.setVisibility(View.VISIBLE);
            if (packetModel.getLimitDate().equals("0")) {
                viewHolder.titleImg.setImageResource(loadDrawable("faw_packet_gift"));
                viewHolder.titleTv.setText("永久瓜分");
            } else {
                viewHolder.titleImg.setImageResource(loadDrawable("faw_limited_discount"));
                viewHolder.titleTv.setText("限时" + packetModel.getLimitDate() + "天");
            }
            // States 0, 2, 3 and 4 share the normal artwork, and state 1 uses the received
            // artwork.
            switch (packetModel.getState()) {
                case 0:
                    Glide.with(mContext).load(loadDrawable("faw_carve_packet_normal")).into(viewHolder.redPacketImg);
                    break;
                case 1:
                    Glide.with(mContext).load(loadDrawable("faw_carve_packet_receiver")).into(viewHolder.redPacketImg);
                    break;
                case 2:
                case 3:
                case 4:
                    Glide.with(mContext).load(loadDrawable("faw_carve_packet_normal")).into(viewHolder.redPacketImg);
                    break;
            }
        } else {
            viewHolder.titleImg.setVisibility(View.GONE);
            // Without the badge, the title is the packet name, and the image comes from the reward
            // image URL through Glide.
            viewHolder.titleTv.setText(packetModel.getName());
            Glide.with(mContext).load(packetModel.getRewardImg()).into(viewHolder.redPacketImg);
        }

        viewHolder.packetTitleTv.setText(packetModel.getName());
        String originalDesc = packetModel.getDesc();
        // Turns the description into HTML. For example "Get [5] coins" becomes "Get <font
        // color=#E23D3D>5</font> coins", and each CRLF becomes a line break.
        String modifiedString = originalDesc.replaceAll("\\[", "<font color=#E23D3D>")
                .replaceAll("\\]", "</font>").replaceAll("\\r\\n", "<br>");

        switch (packetModel.getState()) {
            case 0:
                if (packetModel.getEndTime() != null) {
                    // The end time is stored as a string of epoch seconds, so it is multiplied by
                    // 1000 before being compared with the millisecond clock.
                    String endTime = calculateCountdown(System.currentTimeMillis(), Long.parseLong(packetModel.getEndTime()) * 1000);
                    viewHolder.statusBtn.setText(endTime);
                } else {
                    viewHolder.statusBtn.setText("未达到");
                }
                // In state 0 the button is disabled and shows red text whether it holds a
                // countdown or the not-reached label.
                viewHolder.statusBtn.setEnabled(false);
                viewHolder.statusBtn.setTextColor(Color.parseColor("#E23D3D"));
                viewHolder.statusBtn.setBackgroundResource(loadDrawable("faw_bg_rcc_s2_e23d3d_c20"));
                break;
            case 1:
                // Gift type 1 keeps the original description
                if (packetModel.getGift() == 2) {
                    // Gift 2 shows the amount with no unit, and any gift other than 1 or 2 adds
                    // the yuan unit after the amount.
                    modifiedString = "打开获得了<font color=#E23D3D>" + packetModel.getAwardAmount() + "</font>";
                } else if (packetModel.getGift() != 1) {
                    modifiedString = "打开获得了<font color=#E23D3D>" + packetModel.getAwardAmount() + "</font>元";
                }
                viewHolder.statusBtn.setText("已领取");
                viewHolder.statusBtn.setTextColor(loadColor("faw_white"));
                viewHolder.statusBtn.setBackgroundResource(loadDrawable("faw_bg_rc_solid_6a6a6a_c20"));
                viewHolder.statusBtn.setEnabled(false);
                break;
            case 2:
                viewHolder.statusBtn.setText("领取");
                viewHolder.statusBtn.setTextColor(loadColor("faw_white"));
                viewHolder.statusBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_cc1d1d_ee8136_c20"));
                viewHolder.statusBtn.setEnabled(true);
                break;
            case 3:
                viewHolder.statusBtn.setText("已结束");
                viewHolder.statusBtn.setTextColor(loadColor("faw_white"));
                viewHolder.statusBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_230e00_f7c78d_c20"));
                viewHolder.statusBtn.setEnabled(false);
                break;
            case 4:
                viewHolder.statusBtn.setText("已抢光");
                viewHolder.statusBtn.setTextColor(loadColor("faw_white"));
                viewHolder.statusBtn.setBackgroundResource(loadDrawable("faw_bg_rc_gradient_230e00_f7c78d_c20"));
                viewHolder.statusBtn.setEnabled(false);
                break;
        }
        String finalModifiedString = modifiedString;
        // Clicks reach the callback only in state 2, the one state that leaves the button enabled.
        viewHolder.statusBtn.setOnClickListener(view -> {
            packetReceiverCallback.receiverRedPacket(i, packetModel);
        });
        Spanned spanned;
        // API 24 and higher need the mode flag on Html.fromHtml, and older releases only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(finalModifiedString, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(finalModifiedString);
        }
        viewHolder.descTv.setText(spanned);
    }
}
